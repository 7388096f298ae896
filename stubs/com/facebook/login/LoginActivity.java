/*
 * Stand-in for the Facebook login screen. Sign-in is not rebuilt: "Log in" answers RESULT_OK with a
 * new access token for the demo user; going back answers RESULT_CANCELED.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import java.util.UUID;

public class LoginActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String DEMO_USER_ID = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button login = new Button(this);
        login.setText("Log in");
        // The permissions extra is never read, so any requested permissions give the same kind of
        // token and user id.
        login.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_TOKEN, UUID.randomUUID().toString())
                    .putExtra(EXTRA_USER_ID, DEMO_USER_ID));
            finish();
        });
        setContentView(login);
    }
}
