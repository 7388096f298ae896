/*
 * Handles a failed ImagesLazyFragment feed request. It stops the spinner and logs the error. It
 * calls AppController.handleUnauthorized with the fragment's activity on HTTP 401, and it clears
 * the fragment's loading flag.
 */
package app.feed.media;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.sga.zindagikannad.utilities.AppController;

public class ImagesLazyErrorListener implements Response.ErrorListener {
    public final ImagesLazyFragment fragment;

    public ImagesLazyErrorListener(ImagesLazyFragment imagesLazyFragment) {
        this.fragment = imagesLazyFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);
        VolleyLog.e("GET_POSTS_VIDEOS_IMAGESError: " + error);
        // Null when the request failed without any HTTP reply, so only a real 401 status reaches
        // the unauthorized handler.
        NetworkResponse response = error.networkResponse;
        if (response != null && response.statusCode == 401) {
            // HTTP Authentication Failed
            AppController.getInstance().handleUnauthorized(fragment.getActivity());

        }
        // Reset last so that scrolling near the end can request the page again.
        fragment.loading = false;

    }
}
