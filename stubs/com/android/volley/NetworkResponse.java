/*
 * Stand-in for Volley's NetworkResponse: the HTTP status.
 */
package com.android.volley;

public class NetworkResponse {
    /**
     * Holds only the status code; Volley's NetworkResponse also carries the body data and headers.
     */
    public final int statusCode;

    public NetworkResponse(int statusCode) {
        this.statusCode = statusCode;
    }
}
