package app.feed.videos;

public class VideosInsertRunnable implements Runnable {

    public final int position;
    public final VideosImagesFragment2 fragment;
    public VideosInsertRunnable(VideosImagesFragment2 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * position is the list size before the append. The count is read from newPosts when this runs.
     */
    @Override
    public void run() {
        // tell the adapter about the posts appended at position
        fragment.adapter.a_4.d(position, fragment.newPosts.size());
    }

}
