/*
 * Shows SignUpFragment as the whole content and reads from the "isFinish" extra, defaulting to
 * false, whether to finish after sign-in. The fragment is added only on a fresh start, since after
 * recreation the fragment manager restores it.
 */
package com.sga.zindagikannad;

import android.app.Activity;
import android.os.Bundle;

import app.profile.SignUpFragment;

/**
 * Holds the sign-up screen. Opened with "isFinish", it finishes once the user has signed in.
 */
public class SettingsMasterActivity extends Activity {
    public boolean finishOnLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishOnLogin = getIntent().getBooleanExtra("isFinish", false);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new SignUpFragment()).commit();
        }
    }
}
