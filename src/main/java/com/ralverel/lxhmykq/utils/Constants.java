/*
 * Integer codes for the four remote types that Remote switches on for its icons and text.
 */
package com.ralverel.lxhmykq.utils;

public class Constants {

    public static final int REMOTE_TYPE_KONG_TIAO = 1;
    public static final int REMOTE_TYPE_DIAO_DENG = 2;
    public static final int REMOTE_TYPE_DIAN_SHI = 3;
    public static final int REMOTE_TYPE_DIAN_FENG_SHAN = 4;
}
