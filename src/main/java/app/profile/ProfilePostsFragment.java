package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sga.zindagikannad.R;
import com.sga.zindagikannad.utilities.AppController;

import app.adapters.PostAdapter;
import app.adapters.ProfilePagerAdapter;
import app.profile2.UserInfo;

import d.a.b.q;
import d.a.b.u;
import d.a.b.v;
import d.a.b.w.k;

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
        if (i != tab || loaded) {
            return;
        }
        loaded = true;
        JSONObject body = new JSONObject();
        try {
            body.put("uid", profile().userId);
            body.put("tab", tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
        k request = new k(1, "https://backend.example/" + getString(R.string.get_profile_posts), body, new q.b_2<JSONObject>() {
            @Override
            public void a(JSONObject response) {
                try {
                    JSONArray feed = response.getJSONArray("feed");
                    for (int index = 0; index < feed.length(); index++) {
                        JSONObject postJson = feed.getJSONObject(index);
                        UserInfo post = new UserInfo();
                        post.username = postJson.getString("id");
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
        }, new q.a() {
            @Override
            public void a(u error) {
                v.b("GET_PROFILE_POSTSError: " + error);
                loaded = false;
            }
        });
        AppController.getInstance().addToRequestQueue(request, "GET_PROFILE_POSTS");
    }
}
