package app.feed.videos;

/**
 * Notifies the adapter of an appended page, reading the size of fetchedPosts when it runs.
 */
public class VideoFeedInsertRunnable implements Runnable {
    public final VideoFeedResponseListener owner;
    public final int position;

    public VideoFeedInsertRunnable(VideoFeedResponseListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        VideoFeedFragment fragment = owner.fragment;
        fragment.adapter
                .notifyItemRangeInserted(position, fragment.fetchedPosts.size());
    }

}
