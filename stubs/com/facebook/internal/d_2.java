/*
 * Stand-in for Facebook's CallbackManagerImpl (com.facebook.internal.d_2): a maps request codes to
 * callbacks, c is the global map, b the log tag; b_2 lists the request codes (d() gives each).
 */
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing here runs the callbacks in a or c; the SDK's class dispatches activity results through
 * its maps.
 */
public class d_2 implements d.c.g {
    public static final String b = "CallbackManagerImpl";
    public static final Map<Integer, a> c = new HashMap<>();
    public final Map<Integer, a> a = new HashMap<>();

    public interface a {
        boolean a(int resultCode, Intent data);
    }

    public enum b_2 {
        Login, InAppPurchase;

        private static final int OFFSET = 0xface;

        public int d() {
            return OFFSET + ordinal();
        }
    }
}
