/*
 * Stand-in for Facebook's LoginManager (com.facebook.login.t). Sign-in is not rebuilt: g(...) starts
 * the stand-in LoginActivity for result under the Login request code, and the answer that comes
 * back is handed to the registered callback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.d_2;
import com.facebook.internal.n;

import d.c.k;
import d.c.m;

import java.util.ArrayList;
import java.util.Collection;

public class t {
    private static t instance;

    /** Start-activity delegate over a fragment wrapper. */
    public static class c_2 {
        private final n fragment;

        public c_2(n fragment) {
            this.fragment = fragment;
        }
    }

    public static synchronized t b() {
        if (instance == null) {
            instance = new t();
        }
        return instance;
    }

    /** Read permissions only: a publish or manage permission is refused. */
    public void i(Collection<String> permissions) {
        for (String permission : permissions) {
            if (permission.startsWith("publish") || permission.startsWith("manage")) {
                throw new m("Publish or manage permission: " + permission);
            }
        }
    }

    public o.d_2 a(Collection<String> permissions) {
        return new o.d_2(permissions);
    }

    public void g(c_2 delegate, o.d_2 request) {
        Intent intent = new Intent(delegate.fragment.getActivity(), LoginActivity.class);
        intent.putStringArrayListExtra(LoginActivity.EXTRA_PERMISSIONS, new ArrayList<>(request.permissions));
        delegate.fragment.startActivityForResult(intent, d_2.b_2.Login.d());
    }

    boolean onActivityResult(int resultCode, Intent data, k<v> callback) {
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(LoginActivity.EXTRA_TOKEN)) {
            callback.onSuccess(new v(data.getStringExtra(LoginActivity.EXTRA_TOKEN),
                    data.getStringExtra(LoginActivity.EXTRA_USER_ID)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new m("Login failed"));
        }
        return true;
    }
}
