/*
 * Stand-in for Volley's ImageLoader (d.a.b.w.i) over its cache c_2 (get/put by URL): a cached
 * image is shown at once, any other is fetched through the queue and cached.
 */
package d.a.b.w;

import android.graphics.Bitmap;

import d.a.b.RequestQueue;

import java.util.function.Consumer;

public class i {
    public interface c_2 {
        Bitmap get(String url);

        Bitmap put(String url, Bitmap bitmap);
    }

    private final RequestQueue queue;
    private final c_2 cache;

    public i(RequestQueue queue, c_2 cache) {
        this.queue = queue;
        this.cache = cache;
    }

    public void get(final String url, final Consumer<Bitmap> onLoaded) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            onLoaded.accept(cached);
            return;
        }
        queue.loadBitmap(url, bitmap -> {
            cache.put(url, bitmap);
            onLoaded.accept(bitmap);
        });
    }
}
