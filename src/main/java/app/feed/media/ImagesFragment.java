/*
 * Shows an image feed in a two-column staggered grid and pages it from a POST endpoint. loadPosts
 * builds the request and queues it. It hands replies to ImagesResponseListener and failures to
 * ImagesErrorListener, and both write straight back into this fragment's public fields: posts,
 * newPosts, lastPostId, loading and the refresh spinner. onResume loads the first page when posts
 * is empty, a swipe reloads the first page, and scrolling near the end appends the next page keyed
 * by lastPostId. The adapter is built over the posts list that onCreate creates, and onCreate runs
 * before onCreateView.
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

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sga.zindagikannad.HomeActivity;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.utilities.AppController;

import app.adapters.ImagesAdapter;
import app.profile2.UserInfo;
import app.profile2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImagesFragment extends Fragment implements HomeActivity.ScrollToTopListener {
    public RecyclerView recyclerView;
    public ImagesAdapter adapter;
    public List<UserInfo> posts;
    /**
     * Paging cursor: the timeStamp of the last parsed feed entry, sent as lastPostId on load-more
     * requests. It stays 0 until a page with entries arrives.
     */
    public Long lastPostId = 0L;
    public SwipeRefreshLayout refreshLayout;
    public Context context ;
    /**
     * True while a request is out. The scroll listener won't start another page while it is set,
     * and the response and error listeners clear it.
     */
    public boolean loading = false;
    /**
     * Set by a swipe so that the response listener knows to stop the spinner when the first page
     * comes back.
     */
    public boolean refreshing = false;
    /**
     * Replaced on every response. The insert runnable takes its size when it is posted, not when it
     * runs.
     */
    public List<UserInfo> newPosts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("in createview", "ImagesFragment");
                View rootView = inflater.inflate(R.layout.fragment_images, container, false);

        recyclerView = rootView.findViewById(R.id.rv_videosRecyclerView);
        recyclerView.setHasFixedSize(true);
        refreshLayout = rootView.findViewById(R.id.refresh);

        // Built over posts, which the response listener later clears or appends to before
        // notifying this adapter.
        adapter = new ImagesAdapter(context, posts);

        adapter.notifyDataSetChanged();
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrolled(RecyclerView rv, int dx, int dy) {
                try {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // A staggered grid reports one position per span, and index 0 takes the first
                    // span's. It is -1 when nothing is laid out, which the >= 0 check below
                    // filters out.
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];

                    // Load the next page once the end of the list is near
                    if (!loading && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1))
                            && firstVisibleItem >= 0 && totalItemCount >= 10) {
                        // Example: first visible 8, 4 visible and 12 total gives 8 + 4 >= 11, so
                        // the next page is requested. With fewer than 10 items no paging happens.
                        loadPosts(true);
                    }
                } catch (Exception ex) {
                    // A failure while measuring is only logged, and that scroll event requests
                    // nothing.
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
                // false asks for the first page without a cursor, and the response listener then
                // replaces the whole list.
                loadPosts(false);
            }
        });
        // Hides the spinner two seconds after the view is built, whatever any request is doing.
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
        refreshing = false;
        loading = false;
        Log.e("onResume", "in ImagesFrag");
        super.onResume();
        // Only an empty list triggers a load, so coming back to the fragment keeps the posts
        // already loaded.
        if (posts != null && posts.size() <= 0) {
            Log.e("onResume", "in ImagesFrag new postlist");
            loadPosts(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void loadPosts(boolean viewMore) {
        // Set before the request is queued, so the scroll listener does not send a second page
        // request while this one is out.
        loading = true;
        JSONObject jsonBody = new JSONObject();
        String urlall = "https://feed.example/" + getString(R.string.get_GmImgposts);
        try {
            JSONObject filter = new JSONObject();
            filter.put("languageCode", UserSession.instance.lang);
            if (viewMore) {
                // Only load-more sends the cursor. A first load or a refresh omits it and gets the
                // first page.
                filter.put("lastPostId", lastPostId);
            }
            jsonBody.put("filter", filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The response listener copies lastPostId at construction, so it can tell later whether a
        // refresh moved the cursor before this page came back.
        JsonObjectRequest postsRequest = new JsonObjectRequest(Request.Method.POST, urlall, jsonBody, new ImagesResponseListener(this, viewMore), new ImagesErrorListener(this));

        // Adding request to the request queue
        AppController.getInstance().addToRequestQueue(postsRequest, "GET_POSTS_VIDEOS_IMAGES");

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        posts = new ArrayList<UserInfo>();
        context = getContext();
    }


    @Override
    public void scrollToTop() {
        // Does nothing unless the fragment is attached to an activity.
        if (isAdded()) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
