/*
 * Turns a feed response into UserInfo rows for LatestVideosFragment and merges them into its posts
 * list, either appending them as the next page or replacing the whole list. It reads the feed
 * array into a fresh fetchedPosts and moves the fragment's lastPostId to each post's timeStamp. It
 * then notifies the adapter and clears the fragment's loading flag.
 */
package app.feed.videos;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.profile2.UserInfo;

public class LatestVideosResponseListener implements Response.Listener<JSONObject> {

    public final LatestVideosFragment fragment;
    public final boolean showMore;
    /**
     * The cursor this request was sent with. A page that comes back after a refresh has moved the
     * cursor belongs to the replaced list and is dropped.
     */
    public final Long lastPostId;

    public LatestVideosResponseListener(LatestVideosFragment fragment, boolean showMore) {
        this.fragment = fragment;
        this.showMore = showMore;
        // Read in the same loadPosts call that puts lastPostId into the request body, so it equals
        // the cursor actually sent.
        this.lastPostId = fragment.lastPostId;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (showMore && !lastPostId.equals(fragment.lastPostId))
            return;
        JSONArray jsonArray;
        try {
            // Assigned before anything can throw. A response without a feed array therefore leaves
            // an empty list: a refresh then empties posts, and a page load appends nothing.
            fragment.fetchedPosts = new ArrayList<>();
            UserInfo user;
            jsonArray = response.getJSONArray("feed");
            JSONObject individualPost;
            int postCount = jsonArray.length();
            if (postCount > 0) {
                for (int i = 0; i < postCount; i++) {
                    individualPost = jsonArray.getJSONObject(i);
                    user = new UserInfo();
                    user.username = individualPost.getString("id");
                    if (!individualPost.isNull("status"))
                        user.description = individualPost.getString("status");
                    user.mobile = individualPost.getString("name");
                    user.points = individualPost.getLong("timeStamp");
                    // Overwritten for every post, so for timeStamps 900, 850 and 820 the next page
                    // request sends 820.
                    fragment.lastPostId = individualPost.getLong("timeStamp");
                    user.location = individualPost.getString("url");
                    user.dob = individualPost.getString("image");
                    user.setImageUrl(individualPost.getString("profilePic"));
                    user.email = individualPost.getString("uid");
                    fragment.fetchedPosts.add(user);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showMore) {
            Log.e("in viewmore","imgfrag");
            // If posts holds 20 rows and the page brings 10, the new rows take indices 20 to 29
            // and the posted runnable reports 10 inserted at 20.
            int previousItemCount = fragment.posts.size();
            fragment.posts.addAll(previousItemCount, fragment.fetchedPosts);

            fragment.recyclerView.post(new LatestVideosInsertRunnable(this, previousItemCount));

        } else {

            Log.e("refresh or resume","imgfrag");
            if(fragment.posts != null)
                fragment.posts.clear();
            fragment.posts.addAll( fragment.fetchedPosts);
            // Uses a full reset notification because the replaced list can change every position.
            fragment.adapter.notifyDataSetChanged();
            if (fragment.refreshRequested) {
                fragment.refreshLayout.setRefreshing(false);
            }
        }
        // Reached after both success and parse failure. Only the early return for a dropped page
        // skips it.
        fragment.loading = false;
    }
}
