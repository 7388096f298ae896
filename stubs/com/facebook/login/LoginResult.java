/*
 * Stand-in for Facebook's LoginResult: the access token and user id.
 */
package com.facebook.login;

public class LoginResult {
    /**
     * The token is a plain string; the SDK's result carries an AccessToken plus granted and denied
     * permissions.
     */
    public final String token;
    public final String userId;

    public LoginResult(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }
}
