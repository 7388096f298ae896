/*
 * Stand-in for Volley's VolleyLog.
 */
package com.android.volley;

import android.util.Log;

public class VolleyLog {
    public static void e(String message) {
        // Logs the text as is, without Volley's format arguments or its thread and caller prefix.
        Log.e("Volley", message);
    }
}
