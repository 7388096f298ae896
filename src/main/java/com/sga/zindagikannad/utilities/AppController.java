/*
 * Keeps the Application instance reachable through getInstance. It lazily builds one request queue
 * and one image loader over that same queue, so every request and image load in the app shares one
 * queue and one bitmap cache. handleUnauthorized resets both the stored and the in-memory session.
 */
package com.sga.zindagikannad.utilities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sga.zindagikannad.SettingsMasterActivity;

import app.profile2.UserSession;
import app.session.BitmapCache;

/**
 * The Application: one request queue and one image loader for the whole app.
 */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue();
        }
        return requestQueue;
    }

    public void addToRequestQueue(JsonObjectRequest request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Because there is only one loader, an image loaded once is served from its
            // BitmapCache afterwards; FeedTest relies on this with the server stopped.
            imageLoader = new ImageLoader(getRequestQueue(), new BitmapCache());
        }
        return imageLoader;
    }

    /**
     * The server refused the saved session: it is cleared and the sign-up screen opens.
     */
    public void handleUnauthorized(Activity activity) {
        getSharedPreferences("keys_common_elements", MODE_PRIVATE).edit().remove("userDetails").apply();
        UserSession.setInstance(new UserSession());
        if (activity != null) {
            // Opened without "isFinish", so the sign-up screen stays open after sign-in. With a
            // null activity the session is still cleared, but nothing opens.
            activity.startActivity(new Intent(activity, SettingsMasterActivity.class));
        }
    }
}
