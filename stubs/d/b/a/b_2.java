/*
 * Stand-in for Glide (d.b.a.b_2): b(context) the shared instance, whose g gives the request
 * manager (d.b.a.i) for an activity. Images load through the Volley stand-in's queue.
 */
package d.b.a;

import android.app.Activity;
import android.content.Context;

import com.android.volley.RequestQueue;

public class b_2 {
    private static b_2 instance;
    public final Retriever g = new Retriever();
    private final RequestQueue queue = new RequestQueue();

    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public final class Retriever {
        public i c(Activity activity) {
            return new i(queue);
        }
    }
}
