/*
 * Parses a feed reply into UserInfo entries and merges them into ImagesFragment's state. The
 * fragment's newPosts is replaced with the parsed page, and its lastPostId advances entry by
 * entry. An append is announced through a posted ImagesInsertRunnable, while a replacement gets a
 * full notifyDataSetChanged. The fragment's loading flag is cleared unless the page was dropped as
 * stale.
 */
package app.feed.media;

import android.util.Log;

import com.android.volley.Response;

import app.profile2.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies a feed page to ImagesFragment. loadMore is true for a load-more append and false for a
 * first load or refresh.
 */
public class ImagesResponseListener implements Response.Listener<JSONObject> {
    public final boolean loadMore ;
    public final ImagesFragment fragment ;
    /**
     * The cursor this request was sent with. A page that comes back after a refresh has moved the
     * cursor belongs to the replaced list and is dropped.
     */
    public final Long lastPostId;


    public ImagesResponseListener(ImagesFragment imagesFragment, boolean loadMore) {
        this.fragment = imagesFragment;
        this.loadMore = loadMore;
        // Copied at construction, which loadPosts does just before it queues the request.
        this.lastPostId = fragment.lastPostId;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Example: a load-more is sent at cursor 300, and a refresh's reply then sets it to 700.
        // This page no longer fits the list and is ignored, without touching loading.
        if (loadMore && !lastPostId.equals(fragment.lastPostId))
            return;

        try {
            fragment.newPosts = new ArrayList<UserInfo>();
            // A missing feed array throws here, leaving newPosts empty. A non-load-more reply then
            // empties the list.
            JSONArray myFeed = response.getJSONArray("feed");
            final  int feedsize = myFeed.length();
            if (feedsize > 0) {
                for (int i = 0; i < feedsize; i++) {
                    JSONObject postJson = myFeed.getJSONObject(i);
                    UserInfo userInfo = new UserInfo();
                    userInfo.username = postJson.getString("id");
                    // Only status may be null. Any other missing key throws and ends the loop with
                    // the entries parsed so far.
                    if (!postJson.isNull("status")) {
                        userInfo.description = postJson.getString("status");
                    }

                    userInfo.mobile = postJson.getString("name");
                    userInfo.points = postJson.getLong("timeStamp");
                    // Overwritten on every entry, so it ends as the timeStamp of the feed's last
                    // entry.
                    fragment.lastPostId = postJson.getLong("timeStamp");
                    userInfo.location = postJson.getString("url");
                    userInfo.dob = postJson.getString("image");
                    userInfo.setImageUrl(postJson.getString("profilePic"));
                    userInfo.email = postJson.getString("uid");
                    fragment.newPosts.add(userInfo);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if(loadMore) {
            Log.e("in viewmore", "imgfrag");
            int currentSize = fragment.posts.size();
            fragment.posts.addAll(fragment.newPosts);
            // Example: posts had 20 and 10 arrive. The insert of 10 at position 20 is reported
            // after this call returns.
            fragment.recyclerView.post(new ImagesInsertRunnable(this,currentSize ));
        }else {
            Log.e("refresh or resume", "imgfrag");
            if (fragment.posts != null) {
                fragment.posts.clear();
            }

            fragment.posts.addAll(fragment.newPosts);
            fragment.adapter.notifyDataSetChanged();

            // The spinner is stopped here only for a swipe refresh.
            if (fragment.refreshing) {
                fragment.refreshLayout.setRefreshing(false);
            }

        }
        // Reached after a partial parse as well, so paging can continue.
        fragment.loading = false;

    }
}
