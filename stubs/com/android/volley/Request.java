/*
 * Stand-in for Volley's Request: its method, URL and tag; getHeaders() gives the extra headers.
 */
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

public abstract class Request {
    /**
     * Only GET and POST exist here; Volley's Method also defines PUT, DELETE and others.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private Object tag;

    protected Request(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
