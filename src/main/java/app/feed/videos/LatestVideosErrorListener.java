/*
 * Handles a failed feed request for LatestVideosFragment. It stops the refresh indicator, logs the
 * error, passes the activity on when the reply is HTTP 401, and clears the fragment's loading
 * flag.
 */
package app.feed.videos;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.sga.zindagikannad.utilities.AppController;

public class LatestVideosErrorListener implements Response.ErrorListener {

    public final LatestVideosFragment fragment;

    public LatestVideosErrorListener(LatestVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);

        VolleyLog.e("GET_POSTS_VIDEOS_IMAGES" + "Error: " + error);
        NetworkResponse networkResponse = error.networkResponse;
        // networkResponse is null when no HTTP reply arrived, as with a Volley timeout, so only
        // real server replies reach the status check.
        if (networkResponse != null) {
            // On HTTP 401, passes fragment.getActivity() to handleUnauthorized.
            if (networkResponse.statusCode == 401) {
                AppController.getInstance().handleUnauthorized(fragment.getActivity());
            }
        }
        // Clearing loading lets the scroll listener send the same page request again.
        fragment.loading = false;
    }
}
