package app.profile;

import com.facebook.login.v;

/**
 * Holds the SignUpFragment it was created for; registered as the login callback there.
 */
public class FacebookLoginCallback implements d.c.k<v> {

    public final SignUpFragment fragment;

    public FacebookLoginCallback(SignUpFragment fragment) {
        this.fragment = fragment;
    }

}
