package app.feed.videos;

/**
 * Reports an appended page to the adapter. The count is the size of fetchedPosts when this was
 * posted, so a later response that replaces fetchedPosts doesn't change it.
 */
public class ImagesInsertRunnable implements Runnable {
    public final VideosImagesFragment fragment;
    public final int position, count;

    public ImagesInsertRunnable(VideosImagesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        this.count = fragment.fetchedPosts.size();
    }

    @Override
    public void run() {
        fragment.adapter
                .notifyItemRangeInserted(position, count);
    }

}
