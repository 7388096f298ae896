/*
 * Stand-in for Facebook's Validate (com.facebook.internal.y): b(object, name) the not-null check.
 */
package com.facebook.internal;

public class y {
    public static void b(Object object, String name) {
        if (object == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
