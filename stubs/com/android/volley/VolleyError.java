/*
 * Stand-in for Volley's VolleyError: networkResponse is the HTTP response, null when none came.
 */
package com.android.volley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        // The message is "HTTP " and the status, e.g. "HTTP 404"; Volley's own constructor sets no
        // message.
        super("HTTP " + response.statusCode);
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
