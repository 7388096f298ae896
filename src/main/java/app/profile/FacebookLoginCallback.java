/*
 * Receives the result of a Facebook SDK login started from SignUpFragment. On success it builds a
 * verified UserSession, stores it in shared preferences, and can close the hosting activity;
 * cancel and error change no state.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.profile2.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final SignUpFragment fragment;

    public FacebookLoginCallback(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Saves the signed-in session in UserSession and under "userDetails", where SessionLoader
     * restores it. Opened from settings, the screen then finishes with RESULT_OK.
     */
    @Override
    public void onSuccess(LoginResult result) {
        // A new session object is built rather than the existing one being edited, so only token,
        // verified and userId are set before it goes to setInstance.
        UserSession session = new UserSession();
        session.setToken(result.token);
        session.verified = true;
        session.userId = result.userId;
        UserSession.setInstance(session);

        Activity activity = fragment.getActivity();
        try {
            JSONObject userDetails = new JSONObject();
            userDetails.put("token", session.token);
            userDetails.put("verified", true);
            userDetails.put("userId", session.userId);
            // putString replaces the whole userDetails string, so any other fields stored there
            // earlier are dropped; apply writes in the background.
            activity.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE).edit()
                    .putString("userDetails", userDetails.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // fromSettings is copied from the hosting activity in SignUpFragment.onCreateView; when it
        // is false the activity stays open after login.
        if (fragment.fromSettings) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Log.e("FacebookLoginCallback", "login failed", error);
    }

}
