/*
 * Stand-in for Volley's Response: its response and error listeners.
 */
package com.android.volley;

public class Response {
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public interface Listener<T> {
        void onResponse(T response);
    }
}
