/*
 * Stand-in for Facebook's LoginResult (com.facebook.login.v): the access token and user id.
 */
package com.facebook.login;

public class v {
    public final String token;
    public final String userId;

    public v(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }
}
