/*
 * Stand-in for androidx.viewpager.widget.ViewPager: shows the adapter's current page and keeps its
 * neighbours built. Pages change through setCurrentItem (no swiping).
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<Object> pages = new SparseArray<>();
    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.viewPagerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                requestLayout();
            }
        };
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Like the library, keeps at least one page on each side. */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // The item is not clamped to the adapter's count here, as the library clamps it.
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        for (OnPageChangeListener listener : listeners) {
            // Only onPageSelected fires; onPageScrolled and onPageScrollStateChanged are never
            // called here, unlike the library.
            listener.onPageSelected(item);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null) {
            int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
            for (int position = Math.max(0, currentItem - offscreenPageLimit); position <= last; position++) {
                // Pages that fall outside the limit are kept and never destroyed, while the
                // library destroys them.
                if (pages.get(position) == null) {
                    pages.put(position, adapter.instantiateItem(this, position));
                }
            }
            adapter.finishUpdate(this);
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                child.setVisibility(adapter.isViewFromObject(child, pages.get(currentItem)) ? VISIBLE : GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
