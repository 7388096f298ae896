/*
 * Shows a video and image feed in a two-column staggered grid through PostAdapter, and pages it
 * from its own endpoint. loadPosts builds a POST request whose success and error listeners are
 * inline and work directly on this fragment's fields: posts, newPosts, lastPostId, loading and the
 * refresh spinner. An append is announced through a posted VideosImagesInsertRunnable. A first
 * load or a refresh replaces the list and redraws it. onResume loads when posts is empty, a swipe
 * reloads the first page, and scrolling near the end fetches the next page keyed by lastPostId.
 */
package app.feed.media;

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
import com.sga.zindagikannad.HomeActivity;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.utilities.AppController;

import app.adapters.PostAdapter;
import app.profile2.UserInfo;
import app.profile2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideosImagesFragment extends Fragment implements HomeActivity.ScrollToTopListener {
    public RecyclerView recyclerView;
    public PostAdapter adapter;
    public List<UserInfo> posts;
    /**
     * The timeStamp of the last parsed entry, sent as the load-more cursor. It is 0 until a page
     * with entries arrives.
     */
    public Long lastPostId = 0L;
    public SwipeRefreshLayout refreshLayout;
    public Context context ;
    /**
     * Set by loadPosts and cleared by either inline listener. While it is true, scrolling requests
     * nothing.
     */
    public boolean loading = false;
    /**
     * Set by a swipe, so the success listener stops the spinner when the first page returns.
     */
    public boolean refreshing = false;
    /**
     * Replaced on every response. The insert runnable takes its size when posted.
     */
    public List<UserInfo> newPosts;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("in createview", "VideosImagesFragment");
        View rootView = inflater.inflate(R.layout.fragment_videos_images, container, false);

        recyclerView = rootView.findViewById(R.id.rv_videosRecyclerView);
        recyclerView.setHasFixedSize(true);
        refreshLayout = rootView.findViewById(R.id.refresh);
        // Built over posts, which the success listener later clears or appends to before notifying
        // this adapter.
        adapter = new PostAdapter(context, posts);

        adapter.notifyDataSetChanged();
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                try {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // The first span's first visible position, or -1 if nothing is laid out.
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];

                    // Load the next page once the end of the list is near
                    if (!loading && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1))
                            && firstVisibleItem >= 0 && totalItemCount >= 10) {
                        // Example: 14 loaded, first visible 10, 4 visible gives 14 >= 13, so a
                        // page is appended. Under 10 items no paging happens.
                        loadPosts("recyclerview",true);
                    }
                } catch (Exception ex) {
                    // A failure here is logged, and that scroll event triggers no load.
                    ex.printStackTrace();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("in refresh", "onRefresh");
                loading = false;
                refreshing = true;
                // false omits the cursor, so the reply replaces the whole list.
                loadPosts("refresh",false);
            }
        });
        // Hides the spinner two seconds after the view is built, whatever a request is doing.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 2000);


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshing = false;
        loading = false;
        Log.e("onResume", "in ImagesFrag");
        super.onResume();
        // Loads only when nothing is shown yet, so existing posts survive a resume.
        if (posts != null && posts.size() <= 0) {
            Log.e("onResume", "in ImagesFrag new postlist");
            loadPosts("recyclerview",false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * message is used only in log lines. viewMore picks between appending the next page and
     * replacing the list with the first.
     */
    public final void loadPosts(String message, boolean viewMore) {
        Log.e(" video RESPONSE", "from : " + message);

        // Raised before queuing, so the scroll listener can't start a second request meanwhile.
        loading = true;
        Log.e(" image requestPosts", "from : " + message);

        JSONObject jsonBody = new JSONObject();

        String urlall = "https://feed.example/" + getString(R.string.get_GMVposts);
        try {
            JSONObject filter = new JSONObject();
            filter.put("languageCode", UserSession.instance.lang);
            if (viewMore) {
                // Sent only for load-more. Without it the first page comes back.
                filter.put("lastPostId", lastPostId);
            }
            jsonBody.put("filter", filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.e("images request", "requestPosts : " + jsonBody.toString());

        // The cursor this request is sent with. A page that comes back after a refresh has moved
        // the cursor belongs to the replaced list and is dropped.
        final Long sentCursor = lastPostId;
        JsonObjectRequest postsRequest = new JsonObjectRequest(Request.Method.POST, urlall, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Example: a load-more leaves with cursor 400, and a refresh's reply then sets
                // lastPostId to 800. This page is ignored and loading is left as it is.
                if (viewMore && !sentCursor.equals(lastPostId))
                    return;

                try {
                    // A fresh list per reply. A VideosImagesInsertRunnable already posted keeps
                    // the count it read from the previous list.
                    newPosts = new ArrayList<>();
                    JSONArray myFeed = response.getJSONArray("feed");
                    final  int feedsize = myFeed.length();
                    if (feedsize > 0) {
                        for (int i = 0; i < feedsize; i++) {
                            JSONObject postJson = myFeed.getJSONObject(i);
                            UserInfo userInfo = new UserInfo();
                            userInfo.username = postJson.getString("id");
                            // status alone may be null. Any other missing key throws and ends the
                            // loop with the entries parsed so far.
                            if (!postJson.isNull("status")) {
                                userInfo.description = postJson.getString("status");
                            }

                            userInfo.mobile = postJson.getString("name");
                            userInfo.points = postJson.getLong("timeStamp");
                            // Updated per entry, ending at the last entry's timeStamp. An empty
                            // feed leaves the cursor as it was.
                            lastPostId = postJson.getLong("timeStamp");
                            userInfo.location = postJson.getString("url");
                            userInfo.dob = postJson.getString("image");
                            userInfo.setImageUrl(postJson.getString("profilePic"));
                            userInfo.email = postJson.getString("uid");
                            newPosts.add(userInfo);
                        }

                    }
                } catch (Exception ex) {
                    // After a parse failure the partial or empty page is still applied below.
                    ex.printStackTrace();
                }
                if(viewMore) {

                    Log.e("in viewmore", "imgfrag");
                    int currentSize = posts.size();
                    posts.addAll(newPosts);
                    // Example: 20 posts and 8 new gives 28. The runnable later reports 8 inserted
                    // at position 20.
                    recyclerView.post(new VideosImagesInsertRunnable(VideosImagesFragment.this,currentSize ));
                }else {
                    Log.e("refresh or resume", "imgfrag");
                    // A first load or refresh replaces the list. An empty reply leaves it empty.
                    if (posts != null) {
                        posts.clear();
                    }

                    posts.addAll(newPosts);
                    adapter.notifyDataSetChanged();

                    if (refreshing) {
                        // Only a swipe stops the spinner here. The delayed hide covers the first
                        // view.
                        refreshLayout.setRefreshing(false);
                    }

                }
                // Cleared after a partial parse too, so paging can go on.
                loading = false;

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stopped on any failure, whether or not a swipe started the request.
                refreshLayout.setRefreshing(false);
                VolleyLog.e("GET_POSTS_VIDEOS_IMAGESError: " + error);
                // Null when no HTTP reply came back, so only a real 401 status reaches the
                // unauthorized handler.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.statusCode == 401) {
                    // HTTP Authentication Failed
                    AppController.getInstance().handleUnauthorized(getActivity());

                }
                // Lets the scroll listener try the page again.
                loading = false;

            }
        });

        // Adding request to the request queue
        AppController.getInstance().addToRequestQueue(postsRequest, "GET_POSTS_VIDEOS_IMAGES");

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        posts = new ArrayList<>();
        context = getContext();
    }


    @Override
    public void scrollToTop() {
        if (isAdded()) {
            // Skipped when the fragment is not attached.
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
