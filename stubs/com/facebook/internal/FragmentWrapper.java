/*
 * Stand-in for Facebook's FragmentWrapper: starts activities for a fragment.
 */
package com.facebook.internal;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FragmentWrapper {
    /**
     * Wraps only an androidx Fragment; Facebook's wrapper also accepts a platform
     * android.app.Fragment.
     */
    private final Fragment fragment;

    public FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public android.app.Activity getActivity() {
        return fragment.getActivity();
    }
}
