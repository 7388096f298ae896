/*
 * Shows a UserProfileFragment as the whole content and passes it the starting intent's extras
 * unchanged as its arguments. The fragment is added only on a fresh start, since a recreated
 * activity gets it back from its fragment manager.
 */
package com.sga.zindagikannad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.profile.UserProfileFragment;

/**
 * Holds UserProfileFragment, with this intent's extras ("post", "uid", "isFrom") as its arguments.
 */
public class UserProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            UserProfileFragment fragment = new UserProfileFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
