/*
 * Holds the current user's session in a public static singleton that callers may replace
 * wholesale. updateFromJson copies identity fields from JSON into whichever instance is current,
 * but only once it is verified. Other fields are set directly or through plain setters.
 */
package app.profile2;

import org.json.JSONObject;

public class UserSession  {


    public static UserSession instance = new UserSession();
    public static void setInstance(UserSession aInstance){instance = aInstance;}


    public static void updateFromJson(JSONObject aJson){
        try{
            // An early return on null or unverified leaves userId and profileUrl at their
            // defaults.
            UserSession s = UserSession.instance; if(aJson == null || !s.verified) return;
            // userId and profileUrl are required: getString throws if either is missing. The catch
            // only prints the error, so fields assigned before the failure stay set.
            s.userId = aJson.getString("userId");
            if(aJson.has("name")) s.name = aJson.getString("name");
            if(aJson.has("mob")) s.mob = aJson.getString("mob");
            s.profileUrl = aJson.getString("profileUrl");

        }catch (Exception e){
            e.printStackTrace();
        }

    }
	
	/**
	 * Null until a session is loaded; SessionLoader treats a non-null token as an already loaded
	 * session.
	 */
	public String token = null;
	
	public boolean verified = false;
	
	//user details
	public String userId = "";
	public String name = null;
	public String profileUrl = null;
	public String mob = null;

    public String notes = "";
    public String website = "";
    public String about = "";
    public String profileStatus = "";
    public String location = "";
    public String dob = "";
    public String lang = "";

    public UserSession(){
        lang = "kn";
    }



    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
}
