/*
 * Stand-in for the login manager's registered callback (com.facebook.login.r): hands an activity
 * result for the Login request code to the manager and the app's callback.
 */
package com.facebook.login;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.d_2;

public class r implements d_2.a {
    private final LoginManager manager;
    private final FacebookCallback<LoginResult> callback;

    public r(LoginManager manager, FacebookCallback<LoginResult> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return manager.onActivityResult(resultCode, data, callback);
    }
}
