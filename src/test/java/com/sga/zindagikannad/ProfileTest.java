/*
 * Checks the profile screen under Robolectric against the stub backend: opening it from a feed
 * post, its two post tabs, following while signed in or signed out, a refused token, and reloading
 * one's own profile. Each test starts signed out. signIn sets the shared UserSession fields
 * directly, and open builds UserProfileActivity with the same extras that PostAdapter's tap sends.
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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sga.zindagikannad.activities.SettingActivity;

import app.profile.ProfilePostsFragment;
import app.profile.UserProfileFragment;
import app.profile2.UserInfo;
import app.profile2.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public Backend backend = new Backend();

    private UserProfileActivity activity;

    @Before
    public void signedOut() {
        // UserSession is a shared static, so without this reset one test's sign-in would carry
        // into the next.
        UserSession.setInstance(new UserSession());
    }

    private UserProfileFragment open(Intent intent) {
        activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // UserProfileActivity adds the fragment at android.R.id.content, so it is looked up there.
        return (UserProfileFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private UserProfileFragment open(String uid, int isFrom) {
        UserInfo post = new UserInfo();
        post.mobile = "Asha M";
        post.email = uid;
        // Mirrors PostAdapter's extras: the post, the uid parsed as an int, and isFrom.
        return open(new Intent().putExtra("post", post).putExtra("uid", Integer.parseInt(uid)).putExtra("isFrom", isFrom));
    }

    private static void signIn(String token, String userId) {
        UserSession.instance.verified = true;
        UserSession.instance.token = token;
        UserSession.instance.userId = userId;
    }

    private static int shown(ProfilePostsFragment page) {
        return ((RecyclerView) page.getView()).getCount();
    }

    @Test
    public void postTapOpensAuthorsProfileWithBothTabs() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_videosRecyclerView);
        Backend.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // getNextStartedActivity hands out each started intent once, so the second tap below is
        // read as a fresh intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The first stub post's author has uid 2. With no session user id isFrom is 1; once the id
        // is "3", the second post, whose author has that id, gives 0.
        assertEquals(2, intent.getIntExtra("uid", 0));
        assertEquals(1, intent.getIntExtra("isFrom", 0));
        UserSession.instance.userId = "3";
        list.getChildAt(1).performClick();
        assertEquals(0, shadowOf(home).getNextStartedActivity().getIntExtra("isFrom", 1));

        UserProfileFragment profile = open(intent);
        // Waits until the profile picture is a drawable not created from a resource, meaning a
        // network image has been set.
        Backend.waitFor(() -> shadowOf(profile.profileImage.getDrawable()).getCreatedFromResId() == -1);
        assertEquals("Asha M", profile.nameView.getText().toString());
        // The user name is the display name with its space removed and @ in front.
        assertEquals("@AshaM", profile.userNameView.getText().toString());
        assertEquals(View.GONE, profile.settingsIcon.getVisibility());
        assertEquals(View.GONE, profile.editButton.getVisibility());
        // pageListeners holds the two ProfilePostsFragments in creation order, tab 0 then tab 1.
        // Only tab 0, selected at start, has loaded.
        ProfilePostsFragment posts = (ProfilePostsFragment) profile.pageListeners.get(0);
        ProfilePostsFragment liked = (ProfilePostsFragment) profile.pageListeners.get(1);
        Backend.waitFor(() -> shown(posts) == 17);
        assertFalse(liked.loaded);

        ((View) profile.tabLayout.getTabAt(1).getCustomView().getParent()).performClick();
        // Selecting tab 1 through its tab view makes the liked page load its single post and
        // become the shown page.
        Backend.waitFor(() -> shown(liked) == 1 && liked.getView().isShown());
        assertEquals(1, profile.viewPager.getCurrentItem());
        assertFalse(posts.getView().isShown());
        assertEquals("p1", liked.posts.get(0).username);

        // The toolbar home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followWhenVerifiedThenReloadShowsTheCounts() throws Exception {
        signIn("token-a", "1");
        UserProfileFragment profile = open("2", 1);
        // A verified session lets the follow request go straight to the backend, and success hides
        // the button.
        profile.followButton.performClick();
        Backend.waitFor(() -> profile.followButton.getVisibility() == View.GONE);

        // Shown again, so that hiding it after the reload can only come from the reloaded profile
        // data.
        profile.followButton.setVisibility(View.VISIBLE);
        profile.onActivityResult(444, Activity.RESULT_OK, null);
        Backend.waitFor(() -> profile.followersCountView.getText().toString().equals("59"));
        assertEquals("80", profile.followingCountView.getText().toString());
        assertEquals("17", profile.postCountView.getText().toString());
        assertEquals("Asha M", profile.nameView.getText().toString());
        assertEquals(View.GONE, profile.followButton.getVisibility());
        assertEquals(View.GONE, profile.statusView.getVisibility());
        // Reloading another user's profile leaves the session's about text empty.
        assertEquals("", UserSession.instance.about);
    }

    @Test
    public void followWhenUnverifiedSignsUpFirst() throws Exception {
        UserProfileFragment profile = open("2", 1);
        profile.followButton.performClick();
        // While unverified, following opens the sign-up screen for result 333 with isFinish set,
        // so that screen closes itself after sign-in.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(333, request.requestCode);
        assertEquals(SettingsMasterActivity.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra("isFinish", false));

        signIn("token-b", "1");
        // Delivering RESULT_OK after signing in makes the fragment retry the follow, which then
        // hides the button.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        Backend.waitFor(() -> profile.followButton.getVisibility() == View.GONE);
    }

    @Test
    public void refusedTokenClearsSessionAndOpensSignUp() throws Exception {
        UserProfileFragment profile = open("2", 1);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE).edit()
                .putString("userDetails", "{\"token\":\"old\"}").commit();
        // A verified session with a null token reaches the backend, which refuses it. The app must
        // then clear the saved userDetails and the session, open sign-up and leave the follow
        // button visible.
        signIn(null, "1");
        profile.followButton.performClick();
        Backend.waitFor(() -> !UserSession.instance.verified);
        assertNull(context.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE).getString("userDetails", null));
        assertEquals(SettingsMasterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, profile.followButton.getVisibility());
    }

    @Test
    public void ownProfileReloadSavesTheSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The session is saved before opening, and opening the profile loads its token into
        // UserSession.
        context.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE).edit()
                .putString("userDetails", "{\"token\":\"token-c\",\"verified\":true,\"userId\":\"1\"}").commit();
        UserProfileFragment profile = open("1", 0);
        assertEquals("token-c", UserSession.instance.token);
        // isFrom 0 marks one's own profile, so settings and edit are shown, and settings opens
        // SettingActivity.
        assertEquals(View.VISIBLE, profile.settingsIcon.getVisibility());
        assertEquals(View.VISIBLE, profile.editButton.getVisibility());
        profile.settingsIcon.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After this reload the session must take the server's name, location and picture. The
        // stored userDetails must be rewritten with the new username and about text while keeping
        // the token.
        profile.onActivityResult(555, Activity.RESULT_OK, null);
        Backend.waitFor(() -> "@ravi_k".equals(UserSession.instance.name));
        assertEquals("120", profile.followersCountView.getText().toString());
        assertEquals("Coffee and cinema", profile.statusView.getText().toString());
        assertEquals("Bengaluru", UserSession.instance.location);
        assertEquals("user1.png", UserSession.instance.profileUrl);
        JSONObject saved = new JSONObject(context.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE)
                .getString("userDetails", null));
        assertEquals("@ravi_k", saved.getString("username"));
        assertEquals("Bengaluru photographer", saved.getString("about"));
        assertEquals("token-c", saved.getString("token"));
    }
}
