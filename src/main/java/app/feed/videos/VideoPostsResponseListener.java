/*
 * Turns a feed reply into UserInfo posts for VideoPostsFragment and merges them into its list.
 * Posts are parsed into the fragment's newPosts. A next-page reply appends them and posts an
 * insert notice to the RecyclerView, while a first load or refresh replaces the list and redraws
 * it. The fragment's lastTimeStamp advances as posts are read, and the loading flag is cleared
 * once the page is merged.
 */
package app.feed.videos;

import android.util.Log;

import com.android.volley.Response;

import app.profile2.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPostsResponseListener implements Response.Listener<JSONObject> {
    public final boolean loadMore;
    public final VideoPostsFragment fragment;
    /**
     * The cursor this request was sent with. A page that comes back after a refresh has moved the
     * cursor belongs to the replaced list and is dropped.
     */
    public final Long lastTimeStamp;

    public VideoPostsResponseListener(VideoPostsFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
        this.lastTimeStamp = fragment.lastTimeStamp;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Example: a next-page request went out with cursor 500, and a refresh reply has since set
        // the fragment's cursor to 900. Because 500 differs from 900, this page is dropped and the
        // list is left untouched.
        if (loadMore && !lastTimeStamp.equals(fragment.lastTimeStamp))
            return;

        try {
            // Replaced on every response. The posted insert runnable takes its size.
            fragment.newPosts = new ArrayList<UserInfo>();
            UserInfo newPost;
            // If feed is missing, getJSONArray throws and newPosts stays empty, so a refresh then
            // empties the list.
            JSONArray jsonArray = response.getJSONArray("feed");

            int length = jsonArray.length();

            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    newPost = new UserInfo();

                    // Each key goes into a UserInfo field of another name: id into username, name
                    // into mobile, url into location, image into dob and uid into email. getString
                    // or getLong throws on a missing key, which ends the loop and keeps the posts
                    // read so far.
                    newPost.username = jsonObject.getString("id");
                    if (!jsonObject.isNull("status")) {
                        newPost.description = jsonObject.getString("status");
                    }
                    newPost.mobile = jsonObject.getString("name");
                    newPost.points = jsonObject.getLong("timeStamp");
                    // Overwritten for each post, so after the loop the cursor is the last post's
                    // timeStamp.
                    fragment.lastTimeStamp = jsonObject.getLong("timeStamp");
                    newPost.location = jsonObject.getString("url");
                    newPost.dob = jsonObject.getString("image");
                    newPost.setImageUrl(jsonObject.getString("profilePic"));
                    newPost.email = jsonObject.getString("uid");

                    fragment.newPosts.add(newPost);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadMore) {
            Log.e("in viewmore","imgfrag");
            // Example: 20 posts and a page of 10 give startPosition 20, and the runnable reports
            // 10 rows inserted at 20.
            final int startPosition = fragment.posts.size();
            fragment.posts.addAll(startPosition, fragment.newPosts);
            fragment.recyclerView.post(new VideoPostsInsertRunnable(this, startPosition));
        } else {
            Log.e("refresh or resume","imgfrag");
            if(fragment.posts != null)
                fragment.posts.clear();
            fragment.posts.addAll(0, fragment.newPosts);
            fragment.adapter.notifyDataSetChanged();
            if(fragment.refreshing)
                fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loading = false;

    }
}
