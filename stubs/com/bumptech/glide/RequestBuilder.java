/*
 * Stand-in for Glide's RequestBuilder: into(view) shows the placeholder, then the image at the URL.
 * The cache strategy and the shaping (b, g) leave the image as it is.
 */
package com.bumptech.glide;

import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {
    private final RequestQueue queue;
    private final String url;
    private final RequestOptions options;

    RequestBuilder(RequestQueue queue, String url, RequestOptions options) {
        this.queue = queue;
        this.url = url;
        this.options = options;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder b() {
        return this;
    }

    public RequestBuilder g() {
        return this;
    }

    public void into(ImageView view) {
        if (options != null) {
            view.setImageResource(options.getPlaceholderId());
        }
        // Earlier loads into this view keep running and may land last; Glide cancels a view's
        // previous request.
        queue.loadBitmap(url, view::setImageBitmap);
    }
}
