/*
 * Stand-in for Glide's RequestManager: setDefaultRequestOptions sets the default options, load(url)
 * starts a request.
 */
package com.bumptech.glide;

import com.android.volley.RequestQueue;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    private final RequestQueue queue;
    private RequestOptions defaults;

    public RequestManager(RequestQueue queue) {
        this.queue = queue;
    }

    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        defaults = options;
        return this;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(queue, url, defaults);
    }
}
