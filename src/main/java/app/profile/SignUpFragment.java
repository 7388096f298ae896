/*
 * Shows the sign-up screen and routes login results back to a registered callback. onCreateView
 * loads the saved session, copies the finish-on-login flag and creates a new d_2 instance. It then
 * registers a FacebookLoginCallback in that instance under the Login request code. The icon click
 * starts a login through this fragment, so its result arrives in onActivityResult. That method
 * looks up an entry by request code, first in the instance's a field and then in the class-level c
 * field, and passes it the result code and intent.
 */
package app.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;
import com.facebook.internal.FragmentWrapper;
import com.facebook.internal.Validate;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginManager;
import com.facebook.login.r;
import com.facebook.login.widget.LoginButton;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.SettingsMasterActivity;

import app.session.SessionLoader;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends Fragment {
	
	public ImageView facebookIcon;
	/**
	 * Read by FacebookLoginCallback.onSuccess to decide whether the activity finishes after a
	 * successful login.
	 */
	public boolean fromSettings=false;
	
	/**
	 * Replaced on each onCreateView; onActivityResult casts it to d_2, so it must stay that type.
	 */
	public d.c.g callbackManager;
    public LoginButton loginButton;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 skips all handling here, so a result with that code never reaches a
		// login callback.
		if (requestCode != 100) {
			com.facebook.internal.d_2 callbackManagerImpl = (com.facebook.internal.d_2) callbackManager;

			// Stays false unless the intent carries INAPP_PURCHASE_DATA that parses as JSON and
			// has all seven keys; a parse error is logged and leaves it false.
			boolean activityResultResponse = false;
			if (data != null) {
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				if (purchaseData != null) {
					// Purchase data is not null, so just validate that it has all the necessary parameters
					try {
						JSONObject purchase = new JSONObject(purchaseData);

						boolean orderId = purchase.has("orderId");
						boolean authenticity = purchase.has("packageName");
						boolean productId = purchase.has("productId");
						boolean purchaseTime = purchase.has("purchaseTime");
						boolean purchaseState = purchase.has("purchaseState");
						boolean developerPayload = purchase.has("developerPayload");
						boolean purchaseToken = purchase.has("purchaseToken");

						activityResultResponse = orderId && authenticity && productId && purchaseTime && purchaseState
								&& developerPayload && purchaseToken;
					} catch (JSONException e) {
						Log.e(com.facebook.internal.d_2.b, "Error parsing intent data.", e);
					}
				}
			}

			// When the purchase data passes, the incoming request code is dropped and the
			// InAppPurchase code is used for both lookups instead.
			if (activityResultResponse) {
				requestCode = com.facebook.internal.d_2.b_2.InAppPurchase.d();
			}

			// Local callbacks are given priority.
			com.facebook.internal.d_2.a callback = (com.facebook.internal.d_2.a) callbackManagerImpl.a.get(requestCode);
			if (callback != null) {
				callback.a(resultCode, data);
			} else {
				// Check for a global handler
				com.facebook.internal.d_2.a globalCallback;
				// The class-level c field is read under a lock on d_2.class, while the instance's
				// a field is read without one.
				synchronized (com.facebook.internal.d_2.class) {
					globalCallback = (com.facebook.internal.d_2.a) com.facebook.internal.d_2.c.get(requestCode);
				}
				// If neither lookup finds an entry, the result is dropped with no log or error.
				if (globalCallback != null) {
					globalCallback.a(resultCode, data);
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_user_sign_up, container, false);
		SessionLoader.loadUserSession(getActivity());

		// When getActivity() is non-null it must be a SettingsMasterActivity, or the cast throws
		// ClassCastException. finishOnLogin is copied once per view creation.
		if (getActivity() != null)
            fromSettings = ((SettingsMasterActivity) getActivity()).finishOnLogin;

		Button phoneButton = view.findViewById(R.id.btn_mob);
		
		// A new instance per view creation. The login callback must go into this same instance
		// because onActivityResult reads from it.
		callbackManager=new com.facebook.internal.d_2();
		
        loginButton =view.findViewById(R.id.login_button);

		// If you are using in a fragment, call loginButton.setFragment(this);
       loginButton.setReadPermissions(Arrays.asList("email"));
       // setFragment makes the button start its login through this fragment, so the result arrives
       // in this fragment's onActivityResult rather than the activity's.
       loginButton.setFragment(SignUpFragment.this);

		// Callback registration
       com.facebook.login.widget.LoginButton loginButton1 = loginButton;
       d.c.g manager = callbackManager;
    FacebookLoginCallback callback=new FacebookLoginCallback(SignUpFragment.this);
       LoginManager loginManager = loginButton1.getLoginManager();
       // Only a d_2 instance is accepted; anything else throws FacebookException.
       if ( !( manager instanceof com.facebook.internal.d_2 ) ) {
           throw new FacebookException( "Unexpected CallbackManager, " + "please use the provided Factory." );
       } else {
          com.facebook.internal.d_2 callbackManagerImpl = (com.facebook.internal.d_2) manager;
           // Keyed by the Login request code, so only results that arrive with that code reach the
           // FacebookLoginCallback through onActivityResult.
           final int requestCode = com.facebook.internal.d_2.b_2.Login.d();
           final r loginCallback = new r(loginManager, callback);
           Validate.notNull(loginCallback, "callback");
           callbackManagerImpl.a.put(requestCode, loginCallback);
       }

           facebookIcon = view.findViewById(R.id.ic_fb);
        facebookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The icon uses the shared LoginManager with only public_profile, separate from
                // the button's manager and its email permission set above.
                LoginManager manager = LoginManager.getInstance();
                SignUpFragment signUpFragment=SignUpFragment.this;
                List permission= Arrays.asList("public_profile");
                FragmentWrapper fragmentWrapper = new FragmentWrapper(signUpFragment);
                manager.validateReadPermissions(permission);
                LoginClient.Request loginRequest = manager.createLoginRequest(permission);
                // The FragmentWrapper delegate starts the login activity from this fragment, so
                // the result returns through onActivityResult above and the entry registered
                // there.
                manager.startLogin(new LoginManager.FragmentStartActivityDelegate(fragmentWrapper), loginRequest);

            }
        });

		return view;
	}
}
