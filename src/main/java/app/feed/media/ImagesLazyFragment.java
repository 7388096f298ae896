/*
 * Pages the image feed into a two-column staggered grid, like ImagesFragment, but against its own
 * endpoint string. It inflates its view only once and keeps it in rootView, so later onCreateView
 * calls return that same view with its adapter and listeners already attached. loadPosts queues a
 * POST whose reply goes to ImagesLazyResponseListener and whose failure goes to
 * ImagesLazyErrorListener. Both listeners write back into posts, newPosts, lastPostId, loading and
 * the refresh spinner. onResume fetches the first page whenever posts is empty.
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

public class ImagesLazyFragment extends Fragment implements HomeActivity.ScrollToTopListener {
    public RecyclerView recyclerView;
    public ImagesAdapter adapter;
    public List<UserInfo> posts;
    /**
     * Cursor for load-more: the last parsed entry's timeStamp, 0 before any entries arrive.
     */
    public Long lastPostId = 0L;
    public SwipeRefreshLayout refreshLayout;
    public Context context ;
    /**
     * Guards the scroll listener against starting a second request. loadPosts sets it and the
     * listeners clear it.
     */
    public boolean loading = false;
    public boolean refreshing = false;
    public List<UserInfo> newPosts;

    /**
     * Cached inflated view. Once it is set, onCreateView skips all setup and returns it.
     */
    public View rootView;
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
        // An empty list means nothing has loaded yet, so the first page is fetched. A filled list
        // is kept as it is.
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
        // Raised before queuing, so scroll events arriving while this request is out don't send
        // another.
        loading = true;
        JSONObject jsonBody = new JSONObject();
        String urlall = "https://feed.example/" + getString(R.string.get_Imgposts);
        try {
            JSONObject filter = new JSONObject();
            filter.put("languageCode", UserSession.instance.lang);
            if (viewMore) {
                // The cursor goes only with load-more. Without it the server is asked for the
                // first page.
                filter.put("lastPostId", lastPostId);
            }
            jsonBody.put("filter", filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // ImagesLazyResponseListener records lastPostId now, so it can drop a load-more page that
        // comes back after a refresh has moved the cursor.
        JsonObjectRequest postsRequest = new JsonObjectRequest(Request.Method.POST, urlall, jsonBody, new ImagesLazyResponseListener(this,viewMore),new ImagesLazyErrorListener(this));

        // Adding request to the request queue
        AppController.getInstance().addToRequestQueue(postsRequest, "GET_POSTS_VIDEOS_IMAGES");

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the list up in the activity's layout. The first onCreateView replaces it with the
        // list from this fragment's own inflated view.
        recyclerView = getActivity().findViewById(R.id.rv_videosRecyclerView);
        // Created here, before onCreateView builds the adapter over it.
        posts = new ArrayList<>();
        context = getContext();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is created once and reused afterwards
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_images, container, false);

            recyclerView = rootView.findViewById(R.id.rv_videosRecyclerView);
            // The grid, adapter and scroll paging are set up only when the layout contains this
            // list. refreshLayout below is used unconditionally.
            if( recyclerView != null){
                recyclerView.setHasFixedSize(true);

                adapter = new ImagesAdapter(context, posts);

                final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(null);
                recyclerView.setAdapter(adapter);

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    public void onScrolled(RecyclerView rv, int dx, int dy) {
                        try {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            // Index 0 is the first span's first visible position, or -1 when none
                            // is laid out.
                            int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];
                            // Load the next page once the end of the list is near
                            if (!loading && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1))
                                    && firstVisibleItem >= 0 && totalItemCount >= 10) {
                                // Example: 10 loaded, first visible 6, 4 visible gives 10 >= 9, so
                                // the next page loads. Lists under 10 never page.
                                loadPosts(true);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });


            }
            refreshLayout = rootView.findViewById(R.id.refresh);


            // A swipe asks for the first page. refreshing tells the response listener to stop the
            // spinner when it arrives.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Log.e("in refresh", "onRefresh");
                    loading = false;
                    refreshing = true;
                    loadPosts(false);
                }
            });
            // Stops the spinner two seconds after the first inflation, independent of any request.
            refreshLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 2000);

            // The first call returns the refresh layout found inside rootView, and later calls
            // return rootView itself.
            return refreshLayout;
        }
        return rootView;


    }

    @Override
    public void scrollToTop() {
        if (isAdded()) {
            // Skipped when the fragment is not attached to an activity.
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
