/*
 * Stand-in for Volley's JsonObjectRequest: a JSON body sent, a JSON object answered.
 */
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class JsonObjectRequest extends Request {
    /**
     * These fields are public so the queue can read them; Volley keeps them internal.
     */
    public final JSONObject body;
    public final Response.Listener<JSONObject> listener;
    public final Response.ErrorListener errorListener;

    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url);
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
