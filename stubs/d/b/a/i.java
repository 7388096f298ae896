/*
 * Stand-in for Glide's RequestManager (d.b.a.i): i(options) sets the default options, k(url) starts
 * a request.
 */
package d.b.a;

import com.android.volley.RequestQueue;

import d.b.a.q.f_2;

public class i {
    private final RequestQueue queue;
    private f_2 defaults;

    public i(RequestQueue queue) {
        this.queue = queue;
    }

    public i i(f_2 options) {
        defaults = options;
        return this;
    }

    public h k(String url) {
        return new h(queue, url, defaults);
    }
}
