package app.feed.videos;

/**
 * Notifies the adapter of an appended page, with the size of fetchedPosts when posted, not when it
 * runs.
 */
public class LatestVideosInsertRunnable implements Runnable {
    public final LatestVideosResponseListener owner;
    public final int position, count;

    public LatestVideosInsertRunnable(LatestVideosResponseListener owner, int position) {
        this.owner = owner;
        this.position = position;
        this.count = owner.fragment.fetchedPosts.size();
    }

    @Override
    public void run() {
        LatestVideosFragment fragment = owner.fragment;
        fragment.adapter
                .notifyItemRangeInserted(position, count);
    }

}
