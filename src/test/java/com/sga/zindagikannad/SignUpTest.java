/*
 * Robolectric tests of sign-in through SignUpFragment inside SettingsMasterActivity. Each test
 * opens the activity with an isFinish extra and takes the fragment from the content container. It
 * then checks the LoginActivity request the fragment starts and feeds a result back through the
 * shadow activity. This lets the session, the saved preferences and finishing be checked together.
 * The last test calls onActivityResult directly to show which registered handlers a result
 * reaches.
 */
package com.sga.zindagikannad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.internal.d_2;
import com.facebook.login.LoginActivity;

import app.profile.SignUpFragment;
import app.profile2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private SettingsMasterActivity activity;
    private SignUpFragment signUp;

    @Before
    public void signedOut() {
        // Each test starts signed out, because UserSession.instance is static and outlives a test.
        UserSession.setInstance(new UserSession());
    }

    /**
     * The first test shows that isFinish true sets signUp.fromSettings. The fragment is found in
     * android.R.id.content of the platform fragment manager.
     */
    private void open(boolean isFinish) {
        activity = Robolectric.buildActivity(SettingsMasterActivity.class,
                new Intent().putExtra("isFinish", isFinish)).setup().get();
        signUp = (SignUpFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Takes the next activity started for a result and checks that it targets LoginActivity with
     * the Login request code, so both sign-in tests share these checks.
     */
    private ShadowActivity.IntentForResult loginStarted() {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(d_2.b_2.Login.d(), request.requestCode);
        return request;
    }

    @Test
    public void signInThroughTheButtonSavesAVerifiedSessionAndFinishes() throws Exception {
        open(true);
        assertTrue(signUp.fromSettings);
        signUp.loginButton.performClick();
        ShadowActivity.IntentForResult request = loginStarted();
        // The button asks only for the email permission.
        assertEquals("[email]", request.intent.getStringArrayListExtra(LoginActivity.EXTRA_PERMISSIONS).toString());

        // Runs the real LoginActivity from the captured intent and clicks its first content child
        // to produce a result, which is then handed back to the settings activity as if
        // LoginActivity had returned.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent answer = shadowOf(login).getResultIntent();
        shadowOf(activity).receiveResult(request.intent, shadowOf(login).getResultCode(), answer);

        // The token is read from LoginActivity's answer, so the checks below tie both the
        // in-memory session and the saved JSON to that same token.
        String token = answer.getStringExtra(LoginActivity.EXTRA_TOKEN);
        assertTrue(UserSession.instance.verified);
        assertEquals(token, UserSession.instance.token);
        assertEquals("1", UserSession.instance.userId);
        JSONObject saved = new JSONObject(activity.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE)
                .getString("userDetails", null));
        assertEquals(token, saved.getString("token"));
        assertTrue(saved.getBoolean("verified"));
        assertEquals("1", saved.getString("userId"));
        // With isFinish true, a successful sign-in finishes the activity with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelledLoginFromTheIconChangesNothing() {
        open(false);
        signUp.facebookIcon.performClick();
        ShadowActivity.IntentForResult request = loginStarted();
        // The icon asks for public_profile instead of email.
        assertEquals("[public_profile]", request.intent.getStringArrayListExtra(LoginActivity.EXTRA_PERMISSIONS).toString());
        // A cancel with null data must leave the session unverified, nothing saved and the
        // activity open.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(UserSession.instance.verified);
        assertNull(UserSession.instance.token);
        assertNull(activity.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE).getString("userDetails", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resultsAreRoutedByRequestCode() throws Exception {
        open(false);
        List<String> calls = new ArrayList<>();
        d_2 callbacks = (d_2) signUp.callbackManager;
        // Although it is registered under 100, the assertions show this handler is not called for
        // request code 100.
        callbacks.a.put(100, (resultCode, data) -> calls.add("100"));
        // It is reached below only through purchase data in the intent, while the request code
        // stays 12345.
        callbacks.a.put(d_2.b_2.InAppPurchase.d(), (resultCode, data) -> calls.add("purchase"));
        // d_2.c is static, so the finally block clears it to keep this entry out of other tests.
        d_2.c.put(777, (resultCode, data) -> calls.add("global"));
        try {
            signUp.onActivityResult(100, Activity.RESULT_OK, null);
            // An unknown request code with a token extra reaches no handler and does not sign in,
            // as the verified check at the end confirms.
            signUp.onActivityResult(12345, Activity.RESULT_OK, new Intent().putExtra(LoginActivity.EXTRA_TOKEN, "t"));
            signUp.onActivityResult(777, Activity.RESULT_OK, null);
            assertEquals("[global]", calls.toString());

            // Every field is present except purchaseToken; such data is not dispatched, and
            // neither is the malformed "{".
            JSONObject purchase = new JSONObject().put("orderId", 1).put("packageName", 2).put("productId", 3)
                    .put("purchaseTime", 4).put("purchaseState", 5).put("developerPayload", 6);
            signUp.onActivityResult(12345, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", purchase.toString()));
            signUp.onActivityResult(12345, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{"));
            assertEquals("[global]", calls.toString());
            purchase.put("purchaseToken", 7);
            // Once purchaseToken is present, the purchase handler runs even though the request
            // code is 12345.
            signUp.onActivityResult(12345, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", purchase.toString()));
            assertEquals("[global, purchase]", calls.toString());
            assertFalse(UserSession.instance.verified);
        } finally {
            d_2.c.clear();
        }
    }
}
