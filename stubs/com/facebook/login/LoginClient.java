/*
 * Stand-in for Facebook's LoginClient; Request is a login request.
 */
package com.facebook.login;

import java.util.Collection;

public class LoginClient {
    public static class Request {
        final Collection<String> permissions;

        Request(Collection<String> permissions) {
            this.permissions = permissions;
        }
    }
}
