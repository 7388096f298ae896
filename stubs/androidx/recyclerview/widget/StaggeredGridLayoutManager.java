/*
 * Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (vertical spans).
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

    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    public int getItemCount() {
        return recyclerView.getCount();
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        if (into == null) {
            into = new int[spanCount];
        }
        int first = recyclerView.getFirstVisiblePosition();
        for (int span = 0; span < spanCount; span++) {
            // Assumes span i holds position first + i, while the library reports each column's
            // real first item.
            into[span] = first + span < getItemCount() ? first + span : -1;
        }
        return into;
    }
}
