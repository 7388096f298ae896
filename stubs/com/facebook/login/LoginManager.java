/*
 * Stand-in for Facebook's LoginManager. Sign-in is not rebuilt: startLogin starts
 * the stand-in LoginActivity for result under the Login request code, and the answer that comes
 * back is handed to the registered callback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.d_2;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FragmentWrapper;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    /** Start-activity delegate over a fragment wrapper. */
    public static class FragmentStartActivityDelegate {
        private final FragmentWrapper fragment;

        public FragmentStartActivityDelegate(FragmentWrapper fragment) {
            this.fragment = fragment;
        }
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Read permissions only: a publish or manage permission is refused. */
    public void validateReadPermissions(Collection<String> permissions) {
        for (String permission : permissions) {
            // Checks only these two prefixes; the SDK also refuses a few named publish permissions
            // such as ads_management.
            if (permission.startsWith("publish") || permission.startsWith("manage")) {
                throw new FacebookException("Publish or manage permission: " + permission);
            }
        }
    }

    public LoginClient.Request createLoginRequest(Collection<String> permissions) {
        return new LoginClient.Request(permissions);
    }

    public void startLogin(FragmentStartActivityDelegate delegate, LoginClient.Request request) {
        Intent intent = new Intent(delegate.fragment.getActivity(), LoginActivity.class);
        intent.putStringArrayListExtra(LoginActivity.EXTRA_PERMISSIONS, new ArrayList<>(request.permissions));
        delegate.fragment.startActivityForResult(intent, d_2.b_2.Login.d());
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(LoginActivity.EXTRA_TOKEN)) {
            // The token and user id go only to the callback; the SDK also stores the token as the
            // current access token.
            callback.onSuccess(new LoginResult(data.getStringExtra(LoginActivity.EXTRA_TOKEN),
                    data.getStringExtra(LoginActivity.EXTRA_USER_ID)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Login failed"));
        }
        return true;
    }
}
