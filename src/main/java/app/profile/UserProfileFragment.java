/*
 * Shows a user's profile header, a two-tab pager and follow and edit controls. onCreateView reads
 * the arguments (mode, user id and a serialized UserInfo), fills the header from that UserInfo
 * with fixed counts, and wires the pager, tabs and page listeners. onResume loads the avatar with
 * Glide. followUser and fetchUserProfile send Volley requests that carry the session token, and
 * their responses update the views. In modes other than 1, fetchUserProfile also copies the fields
 * into UserSession.instance and merges them into the userDetails JSON in shared preferences. Both
 * requests start only from the follow button or from onActivityResult after a RESULT_OK return.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.SettingsMasterActivity;
import com.sga.zindagikannad.activities.SettingActivity;
import com.sga.zindagikannad.utilities.AppController;

import app.adapters.ProfilePagerAdapter;
import app.profile2.UserInfo;
import app.profile2.UserSession;
import app.session.SessionLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ProfilePagerAdapter pagerAdapter;
    /**
     * Each entry is notified in list order by notifyPageSelected: on pager page changes, once
     * directly in onCreateView, and once more from a posted Runnable.
     */
    public List<ProfilePagerAdapter.PageListener> pageListeners = new ArrayList<>();

    //Arguments
    public int profileMode = 0;

    public ImageView settingsIcon;

    public JSONObject profileData;

    //View
    public NetworkImageView profileImage;
    public EmojiAppCompatTextView nameView;
    public EmojiAppCompatTextView statusView, aboutView, userNameView;
    public TextView followersCountView, followingCountView, postCountView, followButton, editButton;

    /**
     * Set only by a mode-1 fetchUserProfile response; the other branch shows the followers count
     * without storing it here.
     */
    public int followersCount = 0;

    //Arguments
    public int userId;
    /**
     * Deserialized from the "post" argument. onCreateView reads user.mobile and onResume reads user.imageUrl without
     * a null check, so that argument must be present.
     */
    public UserInfo user;

    /**
     * A public no-argument constructor lets the system recreate the fragment; its data comes from
     * the arguments bundle instead.
     */
    public UserProfileFragment() {

    }

    /**
     * Glide.with throws when getActivity() is null. Otherwise it loads user.imageUrl into
     * profileImage, with the launcher icon set on the request first.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Glide.with(getActivity()) ties the load to the activity's lifecycle, so it stops when
        // that activity is destroyed.
        RequestManager request = Glide.with(getActivity());
        request.setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.ic_launcher));
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so later
        // resumes can skip the network.
        RequestBuilder load = request.load(user.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).b().g();
        load.into(profileImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_profile_screen, container, false);
        SessionLoader.loadUserSession(getActivity());

        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getBoolean("isDirect", false);
            // isFrom defaults to 0, which shows the settings icon and edit button below; 1 adds a
            // toolbar with up navigation and limits fetchUserProfile to updating views.
            profileMode = bundle.getInt("isFrom", 0);
            // uid is sent as id by followUser and as the id query parameter by fetchUserProfile;
            // if it is absent, getInt gives 0.
            userId = bundle.getInt("uid");
            user = (UserInfo) bundle.getSerializable("post");

        }

        // The outer catch covers a failed cast to AppCompatActivity or a null activity; the error
        // is only printed and the rest of the view is still built.
        try {
            if (profileMode == 1) {
                Toolbar toolbar = view.findViewById(R.id.toolbar);
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
                getActivity().setTitle(null);
                try {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
                    // enable the options menu of this fragment
                    setHasOptionsMenu(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        settingsIcon = view.findViewById(R.id.ic_settings);
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileFragment.this.startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        profileImage = view.findViewById(R.id.nimg_profile);
        nameView = view.findViewById(R.id.lbl_name);
        nameView.setText(user.mobile);
        userNameView = view.findViewById(R.id.lbl_user_name);
        // The handle is the mobile value with spaces removed, e.g. "12 34" shows as "@1234"; a
        // later fetchUserProfile response replaces it with userName.
        String username = user.mobile.replace(" ", "");
        userNameView.setText("@" + username);
        statusView = view.findViewById(R.id.lbl_status_value);
        aboutView = view.findViewById(R.id.lbl_about_me_value);
        editButton = view.findViewById(R.id.lbl_edit);
        followButton = view.findViewById(R.id.lbl_follow);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unverified users are sent to SettingsMasterActivity under request code 333.
                // onActivityResult retries followUser(1) when that screen returns RESULT_OK.
                if (UserSession.instance.verified) {
                    followUser(1);
                } else {
                    Intent intent = new Intent(getActivity(), SettingsMasterActivity.class);
                    intent.putExtra("isFinish", true);
                    UserProfileFragment.this.startActivityForResult(intent, 333);
                }

            }
        });
        // Mode 0 shows the edit button and settings icon; any other value, not only 1, hides both.
        if (profileMode == 0) {
            editButton.setVisibility(View.VISIBLE);
            settingsIcon.setVisibility(View.VISIBLE);
        } else {
            settingsIcon.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        postCountView = view.findViewById(R.id.lbl_post_cnt);
        // These counts stay as fixed text until fetchUserProfile fills them from postCount,
        // followersCount and followingCount.
        postCountView.setText("100+");
        followersCountView = view.findViewById(R.id.lbl_followers_cnt);
        followingCountView = view.findViewById(R.id.lbl_following_cnt);
        followersCountView.setText("9");
        followingCountView.setText("18");

        profileData = new JSONObject();

        viewPager = view.findViewById(R.id.vp_master);

        // ViewPager raises a limit below 1 to 1, so one page on each side of the current one is
        // still kept.
        viewPager.setOffscreenPageLimit(0);

        pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected forwards to pageListeners; the other two ignore their events.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                notifyPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout = view.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter and rebuilds them when the adapter
        // reports a change, so the custom tab views are attached only after notifyDataSetChanged
        // below.
        tabLayout.setupWithViewPager(viewPager);
        // A listener already added is not added again, so each tab callback fires once per event.
        tabLayout.addOnTabSelectedListener(this);
        viewPager.setCurrentItem(0);
        // Position 0 is announced both directly below and later from this Runnable, so each
        // listener may receive position 0 more than once.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                notifyPageSelected(0);
            }
        });
        // tell the adapter's observers that the data set changed
        pagerAdapter.notifyDataSetChanged();

        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(R.drawable.ic_my_posts);
        tabs.add(R.drawable.ic_like_fill);
        notifyPageSelected(0);

        // Icons go to tabs in order: posts at 0, likes at 1. If getTabAt returns null, the
        // exception is caught and the loop stops, leaving the remaining tabs with default views.
        for (int i = 0; i < tabs.size(); i++) {
            try {
                View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_profile_posts_custom_tab, null);
                ImageView tabIcon = tabView.findViewById(R.id.ic_tab);
                tabIcon.setImageResource(tabs.get(i));
                tabLayout.getTabAt(i).setCustomView(tabView);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return view;
    }

    /**
     * An empty listener list makes this a no-op.
     */
    public final void notifyPageSelected(int i) {
        for (ProfilePagerAdapter.PageListener pageListener : pageListeners) {
            pageListener.onPageSelected(i);
        }
    }

    /**
     * Selecting a tab moves the pager to that tab's position.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager's onPageSelected then calls notifyPageSelected, so a tab tap reaches the page
        // listeners through the pager rather than from here.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results act: 333 comes from the follow button's sign-in detour and
        // retries following; 444 and 555 reload the profile. Any other code or a cancelled result
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 333) {
                followUser(1);
            } else if (requestCode == 444 || requestCode == 555) {
                fetchUserProfile();
            }
        }
    }

    /**
     * The up item triggers a back press when getActivity() is non-null. Always returns false, so the event
     * is never reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (getActivity() == null) {
                return false;
            }
            getActivity().onBackPressed();

        }
        return false;

    }

    public final void followUser(final int action) {
        // getString needs an attached fragment; called while detached, it throws before any
        // request is queued.
        String url = "https://backend.example/" + getString(R.string.follow_user);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);
            // action is sent as a string, e.g. 1 becomes "1", while id stays a number.
            jsonObject.put("action", "" + action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Volley runs both callbacks on the main thread, so the listeners can change views
        // directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response without a boolean error field throws JSONException, which is
                    // printed, and the button keeps its state. On success only action 1 (hide) and
                    // 2 (show) change the button.
                    if (!response.getBoolean("error")) {
                        if (action == 1) {
                            followButton.setVisibility(View.GONE);
                        } else if (action == 2) {
                            followButton.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("REQUEST_FOLLOWError: " + error);
                try {
                    NetworkResponse networkResponse = error.networkResponse;
                    // Only a 401 that has a network response goes to handleUnauthorized; other
                    // failures, such as timeouts with no response, are only logged.
                    if (networkResponse != null && networkResponse.statusCode == 401) {
                        //HTTP Status Code: 401 Unauthorized
                        AppController.getInstance().handleUnauthorized(UserProfileFragment.this.getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> d = new HashMap<String, String>();
                d.put("Content-Type", "application/json");
                // The token is read from UserSession.instance each time getHeaders runs, not when the
                // request object is created.
                d.put("Authorization", "Bearer " + UserSession.instance.token);
                return d;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, "REQUEST_FOLLOW");

    }

    public final void fetchUserProfile() {
        JSONObject jsonObject = new JSONObject();
        // The user is chosen by the id query parameter, e.g. userId 7 gives "?id=7" appended to
        // the profile path.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://backend.example/" + getString(R.string.get_user_profile) + "?id=" + userId, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A true error flag ends handling with no change; a missing userInfo object
                    // throws and is printed.
                    if (response.getBoolean("error"))
                        return;
                    JSONObject userInfo = response.getJSONObject("userInfo");
                    // Mode 1 only updates the views; any other mode also copies each field into
                    // UserSession.instance and into the stored userDetails JSON.
                    if (profileMode == 1) {
                        if (userInfo.has("profilePicture")) {
                            String profile = userInfo.getString("profilePicture");
                            // A value containing "https" is used as a full URL; any other value is
                            // treated as a file name under the uploads path, e.g. "a.jpg" becomes
                            // ".../uploads/users/a.jpg".
                            if (profile.contains("https")) {
                                profileImage.setImageUrl(profile, AppController.getInstance().getImageLoader());
                            } else {
                                profileImage.setImageUrl("https://backend.example/uploads/users/" + profile, AppController.getInstance().getImageLoader());
                            }
                        }
                        if (userInfo.has("userName")) {
                            String userName = userInfo.getString("userName");
                            userNameView.setText("@" + userName);
                        }
                        if (userInfo.has("profileHandlerName")) {
                            String profileHandlerName = userInfo.getString("profileHandlerName");
                            nameView.setText(profileHandlerName);
                        }
                        if (userInfo.has("profileStatus")) {
                            String status = userInfo.getString("profileStatus");
                            // An empty status hides the view instead of showing blank text; a
                            // non-empty one makes it visible again.
                            if (status.isEmpty()) {

                                statusView.setVisibility(View.GONE);
                            } else {
                                statusView.setVisibility(View.VISIBLE);
                                statusView.setText(status);

                            }

                        }
                        if (userInfo.has("about")) {
                            String about = userInfo.getString("about");
                            if (about.isEmpty()) {
                                aboutView.setVisibility(View.GONE);
                            } else {
                                aboutView.setVisibility(View.VISIBLE);
                                aboutView.setText(about);
                            }

                        }
                        String location = "";
                        if (userInfo.has("location")) {
                            location = userInfo.getString("location");
                            if (location.isEmpty())
                                location = "";

                        }
                        String website = "";
                        if (userInfo.has("website")) {
                            website = userInfo.getString("website");
                            if (website.isEmpty())
                                website = "";

                        }
                        if (userInfo.has("postCount"))
                            postCountView.setText("" + userInfo.getInt("postCount"));
                        if (userInfo.has("followersCount")) {
                            followersCount = userInfo.getInt("followersCount");
                            followersCountView.setText("" + followersCount);
                        }
                        if (userInfo.has("followingCount")) {
                            followingCountView.setText("" + userInfo.getInt("followingCount"));
                        }
                        // followed=true hides the follow button; false leaves its current
                        // visibility, so a button hidden earlier is not shown again.
                        if (userInfo.has("followed")) {
                            if (userInfo.getBoolean("followed")) {
                                followButton.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        if (userInfo.has("profilePicture")) {
                            String profile = userInfo.getString("profilePicture");
                            if (profile.contains("https")) {
                                profileImage.setImageUrl(profile, AppController.getInstance().getImageLoader());
                            } else {
                                profileImage.setImageUrl("https://backend.example/uploads/users/" + profile, AppController.getInstance().getImageLoader());

                            }
                            // profileUrl keeps the raw server value, not the prefixed URL built
                            // above.
                            UserSession.instance.profileUrl = profile;
                        }


                        if (userInfo.has("userName")) {
                            // The stored name includes the @ prefix, e.g. userName "abc" is saved
                            // as "@abc".
                            String username = "@" + userInfo.getString("userName");
                            userNameView.setText(username);

                            UserSession.instance.name = username;
                        }
                        String profileHandlerName = "";
                        if (userInfo.has("profileHandlerName")) {
                            profileHandlerName = userInfo.getString("profileHandlerName");
                            nameView.setText(profileHandlerName);

                            // The handler name is kept in UserSession's notes field as well as
                            // shown in nameView.
                            UserSession.instance.notes = profileHandlerName;
                        }

                        String status = "";

                        if (userInfo.has("profileStatus")) {
                            status = userInfo.getString("profileStatus");
                            if (status.isEmpty()) {

                                statusView.setVisibility(View.GONE);
                            } else {
                                statusView.setVisibility(View.VISIBLE);
                                statusView.setText(status);
                            }
                            UserSession.instance.profileStatus = status;
                        }
                        String about = "";
                        if (userInfo.has("about")) {
                            about = userInfo.getString("about");
                            if (about.isEmpty()) {
                                aboutView.setVisibility(View.GONE);
                            } else {
                                aboutView.setVisibility(View.VISIBLE);
                                aboutView.setText(about);
                            }
                            UserSession.instance.about = about;
                        }
                        String location = "";
                        if (userInfo.has("location")) {
                            location = userInfo.getString("location");
                            if (location.isEmpty())
                                location = "";
                            UserSession.instance.location = location;
                        }
                        String website = "";
                        if (userInfo.has("website")) {
                            website = userInfo.getString("website");
                            if (website.isEmpty())
                                website = "";
                            UserSession.instance.website = website;
                        }
                        // lang and dob are stored in the session and preferences but not shown in
                        // any view.
                        if (userInfo.has("lang")) {
                            UserSession.instance.lang = userInfo.getString("lang");
                        }
                        if (userInfo.has("dob")) {
                            UserSession.instance.dob = userInfo.getString("dob");
                        }
                        if (userInfo.has("postCount"))
                            postCountView.setText("" + userInfo.getInt("postCount"));
                        // In this branch followersCount is shown but not copied into the
                        // followersCount field.
                        if (userInfo.has("followersCount"))
                            followersCountView.setText("" + userInfo.getInt("followersCount"));
                        if (userInfo.has("followingCount"))
                            followingCountView.setText("" + userInfo.getInt("followingCount"));

                        try {
                            // userData stays null when nothing is stored or the stored text fails
                            // to parse. The put calls below then throw NullPointerException, which
                            // the outer catch prints, so nothing is written.
                            JSONObject userData = null;
                            // getActivity is read when the response arrives; if the fragment is
                            // detached by then it is null, and the resulting exception skips the
                            // write.
                            Context context = UserProfileFragment.this.getActivity();
                            SharedPreferences preferences = context.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE);
                            String userDetails = preferences.getString("userDetails", null);
                            if (userDetails != null) {
                                try {
                                    userData = new JSONObject(userDetails);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            userData.put("username", UserSession.instance.name);
                            userData.put("profileStatus", UserSession.instance.profileStatus);
                            userData.put("about", UserSession.instance.about);

                            userData.put("location", UserSession.instance.location);
                            userData.put("website", UserSession.instance.website);
                            userData.put("dob", UserSession.instance.dob);
                            // A failure putting lang is caught here, so the write below still
                            // happens.
                            try {
                                userData.put("lang", UserSession.instance.lang);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // The merged object keeps the token, verified and userId saved at
                                // login and adds the profile fields, so the login data survives
                                // this rewrite.
                                SharedPreferences.Editor editor = context.getSharedPreferences("keys_common_elements",
                                        Context.MODE_PRIVATE).edit();
                                editor.putString("userDetails", userData.toString());
                                editor.apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; unlike followUser, a 401 here is not passed to
                // handleUnauthorized.
                VolleyLog.e("GET_USER_PROFILEError: " + error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> d = new HashMap<String, String>();
                d.put("Content-Type", "application/json");
                d.put("Authorization", "Bearer " + UserSession.instance.token);
                return d;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "GET_USER_PROFILE");

    }

}
