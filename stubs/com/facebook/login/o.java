/*
 * Stand-in for Facebook's LoginClient (com.facebook.login.o); d_2 is a login request.
 */
package com.facebook.login;

import java.util.Collection;

public class o {
    public static class d_2 {
        final Collection<String> permissions;

        d_2(Collection<String> permissions) {
            this.permissions = permissions;
        }
    }
}
