/*
 * Shows feed posts in a two-column staggered grid, fetching them page by page with Volley POST
 * requests, with pull-to-refresh and load-more on scroll. Unlike the other fragments in the
 * package, it handles the request's success and failure inline in loadPosts. Both anonymous
 * listeners read and write this fragment's posts, fetchedPosts, lastPostId, loading and
 * refreshRequested directly. onResume requests a first page when posts is empty, the scroll
 * listener requests further pages, and pull-to-refresh requests a replacement first page. onCreate
 * creates posts before onCreateView hands it to the adapter.
 */
package app.feed.videos;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class VideosImagesFragment extends Fragment implements HomeVideosActivity.ScrollTopTarget {

    public PostAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * posts backs the adapter and is only cleared, refilled or appended to after onCreate.
     * fetchedPosts is replaced by every response.
     */
    public List<UserInfo> posts , fetchedPosts;
    /**
     * Cursor for the next page: the timeStamp of the last post parsed. It starts at 0.
     */
    public Long lastPostId = 0L;
    /**
     * loading blocks a second request while one is queued. Both listeners clear it, and so do
     * pull-to-refresh and onResume().
     */
    public boolean loading = false, refreshRequested = false;




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("in createview", "VideosImagesFragment");
        View rootView = inflater.inflate(R.layout.fragment_videos_images, container, false);

        recyclerView = rootView.findViewById(R.id.rv_videosRecyclerView);
        recyclerView.setHasFixedSize(true);
        // With no item animator, appended pages and refreshes appear without animation.
        recyclerView.setItemAnimator(null);

        refreshLayout = rootView.findViewById(R.id.refresh);

        // posts may already hold rows when the view is recreated, since onCreate does not run
        // again then.
        adapter = new PostAdapter(context, posts);
        adapter.notifyDataSetChanged();

        final StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    int[] firstVisibleItems =
                            layoutManager.findFirstVisibleItemPositions(null);

                    int firstVisibleItem = firstVisibleItems[0];

                    // Example: totalItemCount 12, visibleItemCount 4, firstVisibleItem 7 gives
                    // 11 >= 11, so the next page loads. No paging happens while totalItemCount
                    // is under 10.
                    if (!loading &&
                            (visibleItemCount + firstVisibleItem >= totalItemCount - 1)
                            && firstVisibleItem >= 0 && totalItemCount >= 10) {

                        loadPosts("recyclerview", true);
                    }
                } catch (Exception e) {
                    // A failure in the paging check is printed and dropped so scrolling is not
                    // interrupted.
                    e.printStackTrace();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("in refresh", "onRefresh");
                // Clearing loading means a refresh is always sent, even with a page request
                // outstanding. Whether that page is later used depends on the cursor check in the
                // response callback.
                loading = false;
                refreshRequested = true;
                loadPosts("refresh", false);
            }
        });

        // Hides the refresh indicator 2000 ms after the view is built, whether or not a request
        // has completed.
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
        // Both flags reset on every resume, so loading does not stay set by a request made before
        // the pause.
        refreshRequested = false;
        loading=false;
        Log.e("onResume","in ImagesFrag");
        super.onResume();
        // Requests a first page only when nothing is held yet.
        if (posts != null && posts.size() <= 0) {
            Log.e("onResume","in ImagesFrag new postlist");
            loadPosts("recyclerview",false);
        }
    }


    @Override
    public void onStop(){
        super.onStop();
    }

    public final void loadPosts(String from, final boolean showMore) {
        // from is only used in log output. It does not change the request.
        Log.e(" video RESPONSE", "from : " + from);
        // Set before the request is queued. The scroll listener asks for nothing more until a
        // callback below clears it.
        loading = true;

        Log.e(" image requestPosts", "from : " + from);
        JSONObject requestBody = new JSONObject();
        // getString requires the fragment to be attached to a context.
        String url = "https://backend.example/" + getString(R.string.get_VBposts);
        try {
            JSONObject filter = new JSONObject();
            filter.put("languageCode",UserSession.instance.lang);
            // Only load-more requests carry the cursor. A first page or a refresh sends a filter
            // with languageCode alone.
            if (showMore)
                filter.put("lastPostId",lastPostId );
            requestBody.put("filter", filter);
        } catch (Exception ignored) {ignored.printStackTrace();
        }
        Log.e("images request", "requestPosts : " + requestBody.toString());
        // The cursor this request is sent with. A page that comes back after a refresh has moved
        // the cursor belongs to the replaced list and is dropped.
        final Long sentCursor = lastPostId;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // sentCursor is fixed at send time, while lastPostId is read live. A
                        // refresh response processed first has already moved lastPostId, so this
                        // page returns before touching posts or loading.
                        if (showMore && !sentCursor.equals(lastPostId))
                            return;
                        JSONArray jsonArray;
                        try {
                            // A new list for every response; the insert runnable takes its
                            // size.
                            fetchedPosts = new ArrayList<>();
                            UserInfo user;
                            jsonArray = response.getJSONArray("feed");
                            JSONObject individualPost;
                            int postCount = jsonArray.length();
                            if (postCount > 0) {
                                for (int i = 0; i < postCount; i++) {
                                    individualPost = jsonArray.getJSONObject(i);
                                    user = new UserInfo();
                                    user.username = individualPost.getString("id");
                                    // status is optional: isNull is true for a missing key or JSON
                                    // null, and then description stays unset. Every other key is
                                    // required. A missing one throws, ends the loop, and the posts
                                    // parsed before it are still applied below.
                                    if (!individualPost.isNull("status"))
                                        user.description = individualPost.getString("status");
                                    user.mobile = individualPost.getString("name");
                                    user.points = individualPost.getLong("timeStamp");
                                    // Reassigned per post, so timeStamps 1200, 1150 and 1100 leave
                                    // 1100 as the cursor the next page request sends.
                                    lastPostId = individualPost.getLong("timeStamp");
                                    user.location = individualPost.getString("url");
                                    user.dob = individualPost.getString("image");
                                    user.setImageUrl(individualPost.getString("profilePic"));
                                    user.email = individualPost.getString("uid");
                                    fetchedPosts.add(user);
                                }
                            }

                        } catch (Exception e) {
                            // A missing or malformed feed array also lands here with fetchedPosts
                            // still empty. A refresh then clears the grid.
                            e.printStackTrace();
                        }

                        if (showMore) {
                            Log.e("in viewmore","imgfrag");
                            // Suppose posts has 20 rows and 10 arrive. They go to indices 20 to 29
                            // and the insert is reported as 10 at 20.
                            int previousItemCount = posts.size();
                            posts.addAll(previousItemCount, fetchedPosts);
                            // The notification runs from the view's message queue after this
                            // callback, not inline.
                            recyclerView.post(new ImagesInsertRunnable(VideosImagesFragment.this, previousItemCount));

                        } else {

                            Log.e("refresh or resume","imgfrag");
                            if(posts != null)
                                posts.clear();
                            // Index 0 of a just-cleared list is the same as appending.
                            // notifyDataSetChanged then rebinds every row.
                            posts.addAll(0,fetchedPosts );
                            adapter.notifyDataSetChanged();
                            if (refreshRequested) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                        // Reached after success or parse failure alike. Only the early return
                        // above skips it.
                        loading = false;
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the refresh indicator whatever kind of request failed: first page, refresh
                // or next page.
                refreshLayout.setRefreshing(false);

                VolleyLog.e("GET_POSTS_VIDEOS_IMAGES" + "Error: " + error);
                NetworkResponse networkResponse = error.networkResponse;
                // networkResponse is null when no HTTP reply arrived, as with a Volley timeout,
                // and then no status is checked.
                if (networkResponse != null) {
                    // On HTTP 401, the value of getActivity() is handed to handleUnauthorized.
                    if (networkResponse.statusCode == 401) {
                        AppController.getInstance().handleUnauthorized(getActivity());
                    }
                }
                // With loading cleared, the next scroll to the end sends the same page again.
                loading = false;
            }
        });
        // The same tag is used by LatestVideosFragment and VideoFeedFragment.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "GET_POSTS_VIDEOS_IMAGES");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        posts = new ArrayList<>();
        // getContext is non-null here because onCreate follows attachment. This Context goes to
        // the adapter.
        context = getContext();
    }

    @Override
    public void scrollToTop() {
        // Does nothing unless the fragment is attached to an activity.
        if ( isAdded())
            recyclerView.smoothScrollToPosition(0);
    }


}
