/*
 * Stand-in for Facebook's LoginButton: a tap starts the login for its fragment with the read
 * permissions it was given.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.internal.n;
import com.facebook.login.t;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions = new ArrayList<>();
    private Fragment fragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            t manager = getLoginManager();
            manager.i(permissions);
            manager.g(new t.c_2(new n(fragment)), manager.a(permissions));
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public t getLoginManager() {
        return t.b();
    }
}
