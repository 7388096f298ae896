package app.feed.media;

/**
 * Posted to the RecyclerView so the insert notification runs after posts has already been appended
 * to. The count is newPosts' size when this was posted.
 */
public class ImagesInsertRunnable implements Runnable {

    public final ImagesResponseListener listener;
    public final int position, count;

    public ImagesInsertRunnable(ImagesResponseListener imagesResponseListener, int position) {
        this.listener = imagesResponseListener;
        this.position = position;
        this.count = imagesResponseListener.fragment.newPosts.size();
    }

    public void run() {
        this.listener.fragment.adapter.notifyItemRangeInserted( this.position, this.count);
    }
}
