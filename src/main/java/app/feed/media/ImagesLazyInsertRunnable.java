/*
 * Notifies ImagesLazyFragment's adapter that count items were inserted at pos, where count is
 * newPosts' size when the runnable was constructed, not when it runs.
 */
package app.feed.media;

public class ImagesLazyInsertRunnable implements Runnable {
    public final ImagesLazyResponseListener owner;
    public final int pos, count;

    public ImagesLazyInsertRunnable(ImagesLazyResponseListener imagesLazyResponseListener, int position) {
        this.owner = imagesLazyResponseListener;
        this.pos = position;
        this.count = imagesLazyResponseListener.fragment.newPosts.size();
    }

    public void run() {
        owner.fragment.adapter.notifyItemRangeInserted( this.pos, this.count);
    }
}
