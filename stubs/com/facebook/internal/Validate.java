/*
 * Stand-in for Facebook's Validate: notNull(object, name) the not-null check.
 */
package com.facebook.internal;

public class Validate {
    public static void notNull(Object object, String name) {
        if (object == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
