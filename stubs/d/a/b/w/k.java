/*
 * Stand-in for Volley's JsonObjectRequest (d.a.b.w.k): method 0 GET or 1 POST, the url, the JSON
 * body, the listeners; t() gives the extra headers.
 */
package d.a.b.w;

import d.a.b.q;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class k {
    public final int method;
    public final String url;
    public final JSONObject body;
    public final q.b_2<JSONObject> listener;
    public final q.a errorListener;
    public Object tag;

    public k(int method, String url, JSONObject body, q.b_2<JSONObject> listener, q.a errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Map<String, String> t() {
        return new HashMap<>();
    }
}
