/*
 * Shows one tab of a user's profile as a two-column staggered grid of posts fetched from the
 * backend. newInstance stores the tab index in the arguments. onCreate reads that index, wraps the
 * posts list in a PostAdapter and registers with the parent UserProfileFragment's pageListeners,
 * and onDestroy unregisters. When the parent reports this tab as selected, onPageSelected posts
 * the profile's uid and tab once, appends the parsed feed to posts and refreshes the adapter. The
 * parent must be a UserProfileFragment, because profile() casts to it.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.utilities.AppController;

import app.adapters.PostAdapter;
import app.adapters.ProfilePagerAdapter;
import app.profile2.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the profile: a grid of the profile user's posts (tab 0) or liked posts (tab 1),
 * loaded the first time its page is selected.
 */
public class ProfilePostsFragment extends Fragment implements ProfilePagerAdapter.PageListener {
    public int tab;
    /**
     * True from the moment a load is sent until it fails, so while requests succeed a page is
     * fetched at most once per fragment.
     */
    public boolean loaded = false;
    public List<UserInfo> posts = new ArrayList<>();
    public PostAdapter adapter;

    public static ProfilePostsFragment newInstance(int tab) {
        ProfilePostsFragment fragment = new ProfilePostsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tab", tab);
        fragment.setArguments(arguments);
        return fragment;
    }

    public UserProfileFragment profile() {
        return (UserProfileFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab = getArguments().getInt("tab");
        adapter = new PostAdapter(getContext(), posts);
        // The tests read this list expecting the tab 0 page first and the tab 1 page second.
        profile().pageListeners.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        profile().pageListeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int i) {
        // Ignores selections of the other tab and repeats of its own tab. With tab 1, selecting 0
        // returns, the first selection of 1 loads, and a second selection of 1 returns.
        if (i != tab || loaded) {
            return;
        }
        // Set before sending, so a reselection while the request is still in flight does not send
        // a second one.
        loaded = true;
        JSONObject body = new JSONObject();
        // A failed put is only printed, and the request goes out with whatever keys were set.
        try {
            body.put("uid", profile().userId);
            body.put("tab", tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://backend.example/" + getString(R.string.get_profile_posts), body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing key or a wrong type in any entry stops the loop. The entries parsed
                // before it stay in posts and are still shown by the notify below.
                try {
                    JSONArray feed = response.getJSONArray("feed");
                    for (int index = 0; index < feed.length(); index++) {
                        JSONObject postJson = feed.getJSONObject(index);
                        UserInfo post = new UserInfo();
                        post.username = postJson.getString("id");
                        // A null status leaves description at UserInfo's default.
                        if (!postJson.isNull("status")) {
                            post.description = postJson.getString("status");
                        }
                        post.mobile = postJson.getString("name");
                        post.points = postJson.getLong("timeStamp");
                        post.location = postJson.getString("url");
                        post.dob = postJson.getString("image");
                        post.setImageUrl(postJson.getString("profilePic"));
                        post.email = postJson.getString("uid");
                        posts.add(post);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("GET_PROFILE_POSTSError: " + error);
                // Clearing loaded lets the next selection of this tab retry.
                loaded = false;
            }
        });
        AppController.getInstance().addToRequestQueue(request, "GET_PROFILE_POSTS");
    }
}
