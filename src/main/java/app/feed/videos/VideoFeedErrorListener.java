package app.feed.videos;

import com.sga.zindagikannad.utilities.AppController;

import d.a.b.q;
import d.a.b.u;
import d.a.b.v;
import d.a.b.l;

/**
 * Stops the indicator and clears loading so a later scroll or refresh can retry.
 */
public class VideoFeedErrorListener implements q.a {

    public final VideoFeedFragment fragment;

    public VideoFeedErrorListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(u error) {
        fragment.refreshLayout.setRefreshing(false);

        v.b("GET_POSTS_VIDEOS_IMAGES" + "Error: " + error);
        l networkResponse = error.b;
        if (networkResponse != null) {
            // On HTTP 401, passes fragment.getActivity() to handleUnauthorized.
            if (networkResponse.a == 401) {
                AppController.getInstance().handleUnauthorized(fragment.getActivity());
            }
        }
        fragment.loading = false;
    }
}
