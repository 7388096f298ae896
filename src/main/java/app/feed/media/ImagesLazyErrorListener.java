package app.feed.media;

import com.sga.zindagikannad.utilities.AppController;

import d.a.b.l;
import d.a.b.q;
import d.a.b.u;
import d.a.b.v;

/**
 * Ends a failed request for ImagesLazyFragment. It stops the spinner, passes only a 401 on to the
 * app-wide handler, and clears loading so a later scroll can retry.
 */
public class ImagesLazyErrorListener implements q.a {
    public final ImagesLazyFragment fragment;

    public ImagesLazyErrorListener(ImagesLazyFragment imagesLazyFragment) {
        this.fragment = imagesLazyFragment;
    }

    @Override
    public void a(u error) {
        fragment.refreshLayout.setRefreshing(false);
        v.b("GET_POSTS_VIDEOS_IMAGESError: " + error);
        l response = error.b;
        if (response != null && response.a == 401) {
            // HTTP Authentication Failed
            AppController.getInstance().handleUnauthorized(fragment.getActivity());

        }
        fragment.loading = false;

    }
}
