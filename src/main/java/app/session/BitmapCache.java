/*
 * In-memory LRU cache of bitmaps keyed by URL, used as Volley's image cache.
 */
package app.session;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache{
     public BitmapCache() {
        // Capacity is one eighth of the heap limit in KB; a 256 MB limit gives 32768 KB.
        super((int) (Runtime.getRuntime().maxMemory() / 1024) / 8);
    }
    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Integer division rounds bitmaps under 1 KB to zero.
        return (value.getRowBytes() * value.getHeight()) / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
