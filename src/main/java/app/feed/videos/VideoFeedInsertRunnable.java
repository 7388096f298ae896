package app.feed.videos;

/**
 * Notifies the adapter of an appended page, with the size of fetchedPosts when posted.
 */
public class VideoFeedInsertRunnable implements Runnable {
    public final VideoFeedResponseListener owner;
    public final int position, count;

    public VideoFeedInsertRunnable(VideoFeedResponseListener owner, int position) {
        this.owner = owner;
        this.position = position;
        this.count = owner.fragment.fetchedPosts.size();
    }

    @Override
    public void run() {
        VideoFeedFragment fragment = owner.fragment;
        fragment.adapter
                .notifyItemRangeInserted(position, count);
    }

}
