/*
 * Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (vertical spans): y() the
 * child count, J() the item count, h1(into) the first visible position of each span.
 */
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    @Override
    int getSpanCount() {
        return spanCount;
    }

    public int y() {
        return recyclerView.getChildCount();
    }

    public int J() {
        return recyclerView.getCount();
    }

    public int[] h1(int[] into) {
        if (into == null) {
            into = new int[spanCount];
        }
        int first = recyclerView.getFirstVisiblePosition();
        for (int span = 0; span < spanCount; span++) {
            into[span] = first + span < J() ? first + span : -1;
        }
        return into;
    }
}
