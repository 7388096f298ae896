package app.feed.videos;

/**
 * Reports an appended page to the adapter. The count comes from fetchedPosts when this runs, not
 * when it was posted.
 */
public class ImagesInsertRunnable implements Runnable {
    public final VideosImagesFragment fragment;
    public final int position;

    public ImagesInsertRunnable(VideosImagesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.adapter
                .notifyItemRangeInserted(position, fragment.fetchedPosts.size());
    }

}
