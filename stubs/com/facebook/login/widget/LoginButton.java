/*
 * Stand-in for Facebook's LoginButton: a tap starts the login for its fragment with the read
 * permissions it was given.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.internal.FragmentWrapper;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions = new ArrayList<>();
    private Fragment fragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            LoginManager manager = getLoginManager();
            manager.validateReadPermissions(permissions);
            // Always starts a login and needs setFragment first; the SDK's button offers logout
            // when signed in and can use its activity without a fragment.
            manager.startLogin(new LoginManager.FragmentStartActivityDelegate(new FragmentWrapper(fragment)),
                    manager.createLoginRequest(permissions));
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public LoginManager getLoginManager() {
        return LoginManager.getInstance();
    }
}
