/*
 * Shows a two-column staggered grid of feed posts fetched page by page. The request, reply parsing
 * and error handling all live inside loadPosts as anonymous listeners. Replies fill newPosts,
 * which is then appended to or replaces posts, the list the PostAdapter built in onCreateView
 * holds; appends are reported through a VideosInsertRunnable posted to the RecyclerView.
 * lastTimeStamp is the paging cursor, and loading keeps the scroll listener from starting a second
 * request while one is pending; both listeners clear it.
 */
package app.feed.videos;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sga.zindagikannad.HomeVideosActivity;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.utilities.AppController;

import app.adapters.PostAdapter;
import app.profile2.UserInfo;
import app.profile2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideosImagesFragment2 extends Fragment implements HomeVideosActivity.ScrollTopTarget {
    public Context context;
    /**
     * Paging cursor, starting at 0 and sent as lastPostId only on a next-page request. Each reply
     * sets it to the timeStamp of the last post it parsed.
     */
    public Long lastTimeStamp = 0l;
    /**
     * True from loadPosts until the response or error listener clears it. While it is set, the
     * scroll listener starts no page load.
     */
    public boolean loading = false;
    /**
     * Set by a swipe refresh, so that the reply hides the spinner.
     */
    public boolean refreshing = false;
    public List<UserInfo> posts;
    /**
     * Holds the page parsed most recently. Each reply replaces it, and VideosInsertRunnable reads
     * its size when constructed.
     */
    public List<UserInfo> newPosts;
    public PostAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Log.e("in createview","VideosImagesFragment");
        View fragmentView = inflater.inflate(R.layout.fragment_videos_images, parent,false);
        recyclerView = fragmentView.findViewById(R.id.rv_videosRecyclerView);
        // The RecyclerView's own size does not follow its contents, so a change in rows need not
        // resize it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        refreshLayout = fragmentView.findViewById(R.id.refresh);
        // posts and context come from onCreate, so onCreate must have run before this view is created. The list
        // is later changed in place and the adapter notified.
        adapter = new PostAdapter(context, posts);
        adapter.notifyDataSetChanged();
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                try {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems[] = layoutManager.findFirstVisibleItemPositions(null);

                    // load the next page once the end of the list comes into view
                    if (!loading && (visibleItemCount + pastVisibleItems[0] >= totalItemCount - 1) && pastVisibleItems[0] >= 0 && totalItemCount >= 10) {
                        // Example: with 20 items, the first visible at 14 and 5 on screen, 5 + 14
                        // = 19 >= 19, so a page is requested. A list under 10 items never triggers
                        // this, and neither does a column reporting -1 (no visible position).
                        loadPosts("recyclerview",true);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                Log.e("in refresh","onRefresh");
                // Cleared first so that a swipe still reloads while a page request is pending. If
                // the refresh reply moves the cursor, that page reply is then dropped.
                loading = false;
                refreshing = true;
                loadPosts("refresh",false);
            }
        });
        // Hides the spinner 2000 ms after the view is built, whatever state the first load is in.
        refreshLayout.postDelayed(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 2000);

        return fragmentView;
    }


    @Override public void onPause() {

        super.onPause();

    }

    @Override public void onResume() {

        super.onResume();
        // Both flags are reset on each resume. The first page is requested only while the list is
        // empty, so returning to the fragment keeps the posts it already has.
        refreshing = false;
        loading = false;
        Log.e( "onResume","in ImagesFrag");
        super.onResume();
        if(posts != null && posts.size() <=0 ) {
            Log.e( "onResume","in ImagesFrag new postlist");
            loadPosts("recyclerview",false);
        }
    }

    @Override public void onStop() {

        super.onStop();

    }

    public final void loadPosts(String from,final boolean loadMore){
        // from only names the caller in the log: recyclerview for scrolling and resume, refresh
        // for a swipe.
        Log.e(" video RESPONSE","from : "+from);
        loading = true;
        Log.e(" image requestPosts", "from : "+from);

        JSONObject jsonData = new JSONObject();
        String url = "https://posts-api.example/"+getString(R.string.get_VRIposts);
        try {

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("languageCode", UserSession.instance.lang);
            if (loadMore) {
                // Only next-page requests carry the cursor; a first load or refresh sends the
                // language alone.
                jsonObject2.put("lastPostId", lastTimeStamp);
            }

            jsonData.put("filter", jsonObject2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("images request", "requestPosts : "+jsonData.toString());
        // The cursor this request is sent with. A page that comes back after a refresh has moved
        // the cursor belongs to the replaced list and is dropped.
        final Long sentCursor = lastTimeStamp;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Example: a next-page request went out with sentCursor 500, and a refresh
                        // reply has since set lastTimeStamp to 900. Because 500 differs from 900,
                        // this page is dropped and the list and the loading flag are left as they
                        // are.
                        if (loadMore && !sentCursor.equals(lastTimeStamp))
                            return;

                        try {
                            // Replaced on every response. The posted insert runnable takes its
                            // size.
                            newPosts = new ArrayList<UserInfo>();
                            UserInfo newPost;
                            // If feed is missing, getJSONArray throws and newPosts stays empty, so
                            // a refresh then empties the list.
                            JSONArray jsonArray = response.getJSONArray("feed");

                            int length = jsonArray.length();

                            if (length > 0) {
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    newPost = new UserInfo();

                                    // Each key goes into a UserInfo field of another name: id into
                                    // username, name into mobile, url into location, image into
                                    // dob and uid into email. getString or getLong throws on a
                                    // missing key, which ends the loop and keeps the posts read so
                                    // far.
                                    newPost.username = jsonObject.getString("id");
                                    if (!jsonObject.isNull("status")) {
                                        newPost.description = jsonObject.getString("status");
                                    }
                                    newPost.mobile = jsonObject.getString("name");
                                    newPost.points = jsonObject.getLong("timeStamp");
                                    // Overwritten for each post, so after the loop the cursor is
                                    // the last post's timeStamp.
                                    lastTimeStamp = jsonObject.getLong("timeStamp");
                                    newPost.location = jsonObject.getString("url");
                                    newPost.dob = jsonObject.getString("image");
                                    newPost.setImageUrl(jsonObject.getString("profilePic"));
                                    newPost.email = jsonObject.getString("uid");

                                    newPosts.add(newPost);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (loadMore) {
                            Log.e("in viewmore","imgfrag");
                            // Example: 20 posts and a page of 10 give startPosition 20, and the
                            // runnable reports 10 rows inserted at 20.
                            final int startPosition = posts.size();
                            posts.addAll(startPosition, newPosts);
                            recyclerView.post(new VideosInsertRunnable(VideosImagesFragment2.this, startPosition));
                        } else {
                            Log.e("refresh or resume","imgfrag");
                            if(posts != null)
                                posts.clear();
                            posts.addAll(0, newPosts);
                            adapter.notifyDataSetChanged();
                            if(refreshing)
                                refreshLayout.setRefreshing(false);
                        }
                        // Cleared after the merge, so the next scroll can request the page that
                        // follows the new cursor.
                        loading = false;

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On an error the spinner is stopped and loading is cleared, so a swipe or
                        // a scroll can retry.
                        refreshLayout.setRefreshing(false);
                        VolleyLog.e("GET_POSTS_VIDEOS_IMAGESError: " + error);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            // A 401 is handed to AppController; other errors are only logged.
                            if (networkResponse.statusCode == 401) {
                                AppController.getInstance().handleUnauthorized(getActivity());
                            }
                        }

                        loading = false;
                    }
                });

        // Queued under the same tag that the other feed fragments in this package use for their
        // requests.
        AppController.getInstance().addToRequestQueue(request, "GET_POSTS_VIDEOS_IMAGES");


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        posts = new ArrayList<>();
        context = getContext();
    }

    @Override
    public void scrollToTop() {
        // Skipped while the fragment is not added to an activity.
        if (isAdded())
            recyclerView.smoothScrollToPosition(0);
    }

}
