package com.leon.core.result;

/**
 * HttpUtils.wechatLogin hands the raw answer to its listener and reads only code and msg here.
 */
public class WechatLoginResult extends BaseResult {
}
