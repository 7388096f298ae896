/*
 * Stand-in for Glide: with(activity) gives a request manager for that activity. Images load
 * through the Volley stand-in's queue.
 */
package com.bumptech.glide;

import android.app.Activity;

import com.android.volley.RequestQueue;

public class Glide {
    private static final RequestQueue queue = new RequestQueue();

    public static RequestManager with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() " + "returns null (which usually occurs when getActivity() is called before the Fragment is attached " + "or after the Fragment is destroyed).");
        }
        // Gives a fresh manager on each call, not bound to the activity's lifecycle as Glide's is.
        return new RequestManager(queue);
    }
}
