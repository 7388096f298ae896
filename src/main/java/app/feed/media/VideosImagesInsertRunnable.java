package app.feed.media;

/**
 * Posted to the RecyclerView so the insert notification runs after posts was appended. The count
 * is newPosts' size when this was posted.
 */
public class VideosImagesInsertRunnable implements Runnable {
    public final VideosImagesFragment fragment;
    public final int position, count;

    public VideosImagesInsertRunnable(VideosImagesFragment videosImagesFragment, int position) {
        this.fragment = videosImagesFragment;
        this.position = position;
        this.count = videosImagesFragment.newPosts.size();
    }

    public void run() {
        this.fragment.adapter.notifyItemRangeInserted( this.position, this.count);
    }
}
