package app.feed.media;

/**
 * Posted to the RecyclerView so the insert notification runs after posts has already been appended
 * to. The count is newPosts' size at run time.
 */
public class ImagesInsertRunnable implements Runnable {

    public final ImagesResponseListener listener;
    public final int position;

    public ImagesInsertRunnable(ImagesResponseListener imagesResponseListener, int i) {
        this.listener = imagesResponseListener;
        this.position = i;
    }

    public void run() {
        this.listener.fragment.adapter.notifyItemRangeInserted( this.position, this.listener.fragment.newPosts.size());
    }
}
