/*
 * Stand-in for Volley's VolleyLog (d.a.b.v).
 */
package d.a.b;

import android.util.Log;

public class v {
    public static void b(String message) {
        Log.e("Volley", message);
    }
}
