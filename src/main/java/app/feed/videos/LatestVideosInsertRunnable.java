package app.feed.videos;

/**
 * Notifies the adapter of an appended page, reading the size of fetchedPosts when it runs, not
 * when posted.
 */
public class LatestVideosInsertRunnable implements Runnable {
    public final LatestVideosResponseListener owner;
    public final int position;

    public LatestVideosInsertRunnable(LatestVideosResponseListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        LatestVideosFragment fragment = owner.fragment;
        fragment.adapter
                .notifyItemRangeInserted(position, fragment.fetchedPosts.size());
    }

}
