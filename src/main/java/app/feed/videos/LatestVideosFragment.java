/*
 * Shows feed posts in a two-column staggered grid, loading them page by page with Volley POST
 * requests, with pull-to-refresh and load-more on scroll. loadPosts builds a JSON filter and
 * queues a request whose results go to LatestVideosResponseListener or LatestVideosErrorListener.
 * Those listeners write straight back into this fragment's public fields: posts, fetchedPosts,
 * lastPostId, loading and refreshRequested. onResume requests a first page when posts is empty,
 * the scroll listener requests later pages, and pull-to-refresh requests a fresh first page.
 * onCreate must run before onCreateView so that posts exists when the adapter is built.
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

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sga.zindagikannad.HomeVideosActivity;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.utilities.AppController;

import app.adapters.PostAdapter;
import app.profile2.UserInfo;
import app.profile2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LatestVideosFragment extends Fragment implements HomeVideosActivity.ScrollTopTarget {

    public PostAdapter adapter ;
    public SwipeRefreshLayout refreshLayout;
    public Context context;
    public RecyclerView recyclerView;

   /**
    * posts is the list given to the adapter, and after onCreate it is only changed in place, by
    * clearing and refilling or by appending. fetchedPosts is replaced by each response and holds
    * only the latest batch.
    */
   public List<UserInfo> posts , fetchedPosts;
    /**
     * Paging cursor: the timeStamp of the last post received, sent as lastPostId on load-more
     * requests. It starts at 0.
     */
    public Long lastPostId = 0L;
    /**
     * loading blocks overlapping requests. It is cleared by both listeners, by pull-to-refresh and
     * by onResume().
     */
    public boolean loading = false, refreshRequested = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("in createview", "VideosImagesFragment");
        View rootView = inflater.inflate(R.layout.fragment_videos_images, container, false);

        recyclerView = rootView.findViewById(R.id.rv_videosRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        refreshLayout = rootView.findViewById(R.id.refresh);

        // posts comes from onCreate. It may already hold rows from an earlier view of this
        // fragment, since onCreate does not run again when only the view is rebuilt.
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

                    // The array has one entry per span, two here, and only the first span's
                    // position is used.
                    int[] firstVisibleItems =
                            layoutManager.findFirstVisibleItemPositions(null);

                    int firstVisibleItem = firstVisibleItems[0];

                    // Example: 4 + 7 >= 12 - 1 triggers a page load. Nothing loads while
                    // totalItemCount is under 10.
                    if (!loading &&
                            (visibleItemCount + firstVisibleItem >= totalItemCount - 1)
                            && firstVisibleItem >= 0 && totalItemCount >= 10) {

                        loadPosts(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("in refresh", "onRefresh");
                // loading is cleared first so a refresh is sent even while a page load is pending.
                // The response listener's cursor check then decides whether that page still
                // applies.
                loading = false;
                refreshRequested = true;
                loadPosts(false);
            }
        });

        // Hides the refresh indicator 2000 ms after the view is built, whether or not any request
        // has finished.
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
        refreshRequested = false;
        loading=false;
        Log.e("onResume","in ImagesFrag");
        super.onResume();
        // Only an empty list triggers a first-page load. Rows already held are shown as they are.
        if (posts != null && posts.size() <= 0) {
            Log.e("onResume","in ImagesFrag new postlist");
            loadPosts( false);
        }
    }


    @Override
    public void onStop(){
        super.onStop();
    }

    public final void loadPosts(final boolean showMore) {
        // Set before queuing, so the scroll listener sends no further page until one of the
        // listeners clears it.
        loading = true;

        JSONObject requestBody = new JSONObject();
        // Fragment.getString needs an attached context, so loadPosts can only be called while the
        // fragment is attached.
        String url = "https://backend.example/" + getString(R.string.get_VLposts);
        try {
            JSONObject filter = new JSONObject();
            filter.put("languageCode",UserSession.instance.lang);
            // A first page or a refresh sends a filter with only languageCode. Load-more requests
            // also carry the cursor.
            if (showMore)
                filter.put("lastPostId",lastPostId );
            requestBody.put("filter", filter);
        } catch (Exception ignored) {ignored.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody,
                new LatestVideosResponseListener(this, showMore),
                new LatestVideosErrorListener(this));
        // The same tag is used by VideoFeedFragment and VideosImagesFragment.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "GET_POSTS_VIDEOS_IMAGES");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        posts = new ArrayList<>();
        context = getContext();
    }

    @Override
    public void scrollToTop() {
        if ( isAdded())
            recyclerView.smoothScrollToPosition(0);
    }


}
