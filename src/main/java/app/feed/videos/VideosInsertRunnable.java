package app.feed.videos;

public class VideosInsertRunnable implements Runnable {

    public final int position, count;
    public final VideosImagesFragment2 fragment;
    public VideosInsertRunnable(VideosImagesFragment2 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        this.count = fragment.newPosts.size();
    }

    /**
     * position is the list size before the append. The count is newPosts' size when this was posted.
     */
    @Override
    public void run() {
        // tell the adapter about the posts appended at position
        fragment.adapter.notifyItemRangeInserted(position, count);
    }

}
