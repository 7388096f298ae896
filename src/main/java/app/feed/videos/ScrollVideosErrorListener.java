/*
 * Handles a failed feed request for ScrollVideosFragment by stopping the pull-to-refresh spinner,
 * logging the error and clearing the fragment's loading flag.
 */
package app.feed.videos;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.sga.zindagikannad.utilities.AppController;

public class ScrollVideosErrorListener implements Response.ErrorListener {
    public final ScrollVideosFragment fragment;

    public ScrollVideosErrorListener(ScrollVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);
        VolleyLog.e("GET_POSTS_VIDEOS_IMAGESError: " + error);
        NetworkResponse networkResponse = error.networkResponse;
        // networkResponse is null when no HTTP reply came back, such as on a timeout, so only
        // replies that carry a status are checked for 401.
        if (networkResponse != null) {
            if (networkResponse.statusCode == 401) {
                AppController.getInstance().handleUnauthorized(fragment.getActivity());
            }
        }

        // Cleared last, so the scroll listener or a swipe can ask for the page again.
        fragment.loading = false;
    }
}
