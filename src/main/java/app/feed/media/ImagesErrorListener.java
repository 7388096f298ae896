/*
 * Handles a failed feed request for ImagesFragment. It stops the refresh spinner and logs the
 * error. On HTTP 401 it passes the fragment's activity to AppController.handleUnauthorized. It
 * then clears the fragment's loading flag.
 */
package app.feed.media;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.sga.zindagikannad.utilities.AppController;

public class ImagesErrorListener implements Response.ErrorListener {
    public final ImagesFragment fragment;

    public ImagesErrorListener(ImagesFragment imagesFragment) {
        this.fragment = imagesFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);
        VolleyLog.e("GET_POSTS_VIDEOS_IMAGESError: " + error);
        // networkResponse is null when no HTTP reply arrived, such as a timeout, so the status is
        // checked only after the null test.
        NetworkResponse response = error.networkResponse;
        if (response != null && response.statusCode == 401) {
            // HTTP Authentication Failed
            AppController.getInstance().handleUnauthorized(fragment.getActivity());

        }
        // Clearing loading lets the scroll listener request a page again after the failure.
        fragment.loading = false;

    }
}
