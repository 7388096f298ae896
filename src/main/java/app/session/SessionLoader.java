/*
 * Restores the session from private preferences. If no token is in memory, it parses the stored
 * user-details JSON, builds a new UserSession, installs it as the shared instance and lets
 * updateFromJson fill the identity fields. Every path returns true, and errors are only printed.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.profile2.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionLoader {
	public static boolean loaded = false;
	
	public static boolean loadUserSession(Context aContext){
		try{
			// Set before any check, so it turns true even when loading fails.
			SessionLoader.loaded = true;
			if(UserSession.instance.token!=null) return true;
			
			SharedPreferences pref = aContext.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE);
			
			String data = pref.getString("userDetails",null);
			JSONObject json = null;
			if(data!=null) {
                try {
                    json = new JSONObject(data);
                }catch(JSONException e) {e.printStackTrace();}
				
			}
			
			if(json!=null) {
				UserSession s = new UserSession();
				s.token = json.getString("token");

                if(json.has("verified")) s.verified = json.getBoolean("verified");
                if(json.has("username")) s.name = json.getString("username");

                if(json.has("profileStatus")) s.profileStatus = json.getString("profileStatus");
                if(json.has("about")) s.about = json.getString("about");
                if(json.has("location")) s.location = json.getString("location");
                if(json.has("dob")) s.dob = json.getString("dob");
                if(json.has("website")) s.website = json.getString("website");
                if(json.has("lang")) s.lang = json.getString("lang");

				// Installed first because updateFromJson reads the static instance and needs the
				// verified flag taken from this JSON.
				UserSession.instance = s;
				UserSession.updateFromJson(json);
			}
				
		}catch(Exception e){e.printStackTrace();}
		return true;
		
	}
}
