/*
 * Stand-in for Volley's ImageLoader over its ImageCache (by URL): a cached image is shown at once,
 * any other is fetched through the queue and cached.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;

import java.util.function.Consumer;

public class ImageLoader {
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    private final RequestQueue queue;
    private final ImageCache cache;

    public ImageLoader(RequestQueue queue, ImageCache cache) {
        this.queue = queue;
        this.cache = cache;
    }

    /**
     * Keys the cache by URL alone, unlike Volley, which adds the size and batches duplicate loads.
     */
    public void get(final String url, final Consumer<Bitmap> onLoaded) {
        Bitmap cached = cache.getBitmap(url);
        if (cached != null) {
            onLoaded.accept(cached);
            return;
        }
        queue.loadBitmap(url, bitmap -> {
            cache.putBitmap(url, bitmap);
            onLoaded.accept(bitmap);
        });
    }
}
