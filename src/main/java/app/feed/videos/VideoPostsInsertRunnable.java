/*
 * Posted to the RecyclerView after a page is appended, it tells the adapter where the rows were
 * inserted and how many.
 */
package app.feed.videos;

public class VideoPostsInsertRunnable implements Runnable {

    public final int position, count;
    public final VideoPostsResponseListener listener;
    public VideoPostsInsertRunnable(VideoPostsResponseListener listener, int position) {
        this.listener = listener;
        this.position = position;
        // Read when constructed, before a later response can replace newPosts.
        this.count = listener.fragment.newPosts.size();
    }

    @Override
    public void run() {
        VideoPostsFragment fragment = listener.fragment;
        // tell the adapter about the posts appended at position
        fragment.adapter.notifyItemRangeInserted(position, count);
    }

}
