package app.session;

import android.graphics.Bitmap;
import android.util.LruCache;

import d.a.b.w.i;

public class BitmapCache extends LruCache<String, Bitmap> implements i.c_2{
     public BitmapCache() {
        // Capacity and sizeOf both count kilobytes, one eighth of max heap.
        super((int) (Runtime.getRuntime().maxMemory() / 1024) / 8);
    }
    @Override
    protected int sizeOf(String key, Bitmap value) {
        return (value.getRowBytes() * value.getHeight()) / 1024;
    }
}
