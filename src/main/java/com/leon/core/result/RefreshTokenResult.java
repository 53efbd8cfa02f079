/*
 * Answer of a token refresh. data carries a fresh token pair, the access token and the refresh
 * token, both as strings beside the BaseResult code and msg.
 */
package com.leon.core.result;

public class RefreshTokenResult extends BaseResult {

    private Token data;

    public Token getData() {
        return data;
    }

    public static class Token {

        private String token;
        private String refreshToken;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
