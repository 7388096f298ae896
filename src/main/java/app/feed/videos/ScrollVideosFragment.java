/*
 * Shows a two-column staggered grid of feed posts that are fetched page by page with POST
 * requests. loadPosts builds the request body and queues it with AppController.
 * ScrollVideosResponseListener parses the reply into newPosts, appends it to or replaces posts,
 * and moves lastTimeStamp; ScrollVideosErrorListener stops the spinner instead. The loading flag
 * is set here and cleared by both listeners, and it keeps the scroll listener from starting a
 * second page request while one is pending. onCreate must run before onCreateView, which builds
 * the adapter over posts.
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

public class ScrollVideosFragment extends Fragment implements HomeVideosActivity.ScrollTopTarget {
    public Context context;
    /**
     * Paging cursor, starting at 0 and sent as lastPostId only on a next-page request. Each
     * response sets it to the timeStamp of the last post it parsed.
     */
    public Long lastTimeStamp = 0l;
    /**
     * True from loadPosts until a response or error listener clears it. While it is set, the
     * scroll listener starts no page load.
     */
    public boolean loading = false;
    public boolean refreshing = false;
    public List<UserInfo> posts;
    /**
     * Holds the page parsed most recently. Each response replaces it, and the insert runnable
     * reads its size.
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
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        refreshLayout = fragmentView.findViewById(R.id.refresh);
        // Needs posts and context, both set in onCreate.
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
                        loadPosts(true);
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
                loadPosts(false);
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
            loadPosts(false);
        }
    }

    @Override public void onStop() {

        super.onStop();

    }

    public final void loadPosts(final boolean loadMore){
        loading = true;

        JSONObject jsonData = new JSONObject();
        String url ="https://posts-api.example/"+getString(R.string.get_Vscposts);
        try {

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("languageCode", UserSession.instance.lang);
            // Only next-page requests carry the cursor; a first load or refresh sends the language
            // alone.
            if (loadMore) {
                jsonObject2.put("lastPostId", lastTimeStamp);
            }

            jsonData.put("filter", jsonObject2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response listener reads lastTimeStamp when it is built here, so the cursor it keeps
        // is the one this request sends.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonData,
                new ScrollVideosResponseListener(this,loadMore),
                new ScrollVideosErrorListener(this));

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
