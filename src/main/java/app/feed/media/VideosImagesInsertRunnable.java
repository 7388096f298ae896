package app.feed.media;

/**
 * Posted to the RecyclerView so the insert notification runs after posts was appended. The count
 * is newPosts' size at run time.
 */
public class VideosImagesInsertRunnable implements Runnable {
    public final VideosImagesFragment fragment;
    public final int position;

    public VideosImagesInsertRunnable(VideosImagesFragment videosImagesFragment, int i) {
        this.fragment = videosImagesFragment;
        this.position = i;
    }

    public void run() {
        this.fragment.adapter.notifyItemRangeInserted( this.position, this.fragment.newPosts.size());
    }
}
