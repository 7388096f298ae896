/*
 * Stand-in for Glide's RequestBuilder (d.b.a.h): A(view) shows the placeholder, then the image at
 * the URL. The cache strategy (e) and shaping (b, g) leave the image as it is.
 */
package d.b.a;

import android.widget.ImageView;

import com.android.volley.RequestQueue;

import d.b.a.m.u.k;
import d.b.a.q.f_2;

public class h {
    private final RequestQueue queue;
    private final String url;
    private final f_2 options;

    h(RequestQueue queue, String url, f_2 options) {
        this.queue = queue;
        this.url = url;
        this.options = options;
    }

    public h e(k strategy) {
        return this;
    }

    public h b() {
        return this;
    }

    public h g() {
        return this;
    }

    public void A(ImageView view) {
        if (options != null) {
            view.setImageResource(options.placeholder);
        }
        queue.loadBitmap(url, view::setImageBitmap);
    }
}
