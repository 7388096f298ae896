/*
 * Serializable holder for a user's profile. Counters default to zero, status to -1 and text fields
 * to empty strings. Only the image URL setter has logic.
 */
package app.profile2;

import java.io.Serializable;

public class UserInfo implements Serializable  {

	public String username = "";
	public String email = "";
    public String imageUrl = "";
    public String mobile = "";

	public int status = -1;

	public String description = "";
	public Long likes = 0L;
	public Long followers = 0L;
	public Long following = 0L;
	public Long posts = 0L;
	public Long views = 0L;
	public Long points = 0L;

	public boolean verified = false;
	public String location = "";
	public String imageType = "image";
	public String dob = "";

	// Relative image names are resolved against the user uploads folder.
	public void setImageUrl(String aUrl){

		// A substring test: any value containing "https" anywhere is kept as given; for example
		// "a.png" gets the uploads prefix.
		if(aUrl.contains("https")){
			imageUrl = aUrl;
		} else {
			imageUrl = "https://media.example/uploads/users/" + aUrl;
		}
	}
}
