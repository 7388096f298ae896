package app.feed.videos;

import com.sga.zindagikannad.utilities.AppController;

import d.a.b.l;
import d.a.b.q.a;
import d.a.b.u;
import d.a.b.v;

/**
 * Handles a failed feed request for ScrollVideosFragment.
 */
public class ScrollVideosErrorListener implements a {
    public final ScrollVideosFragment fragment;

    public ScrollVideosErrorListener(ScrollVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(u error) {
        fragment.refreshLayout.setRefreshing(false);
        v.b("GET_POSTS_VIDEOS_IMAGESError: " + error);
        l networkResponse = error.b;
        if (networkResponse != null) {
            if (networkResponse.a == 401) {
                // A 401 is passed to AppController.
                AppController.getInstance().handleUnauthorized(fragment.getActivity());
            }
        }

        // Cleared so the next scroll can retry.
        fragment.loading = false;
    }
}
