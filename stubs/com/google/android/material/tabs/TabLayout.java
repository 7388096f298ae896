/*
 * Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs built from a pager's
 * adapter; a tab shows its custom view, or else its title.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final int position;
        private View customView;
        private final CharSequence title;
        private final FrameLayout view;

        Tab(int position, CharSequence title) {
            this.position = position;
            this.title = title;
            view = new FrameLayout(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(Tab.this);
                }
            });
            updateView();
        }

        public int getPosition() {
            return position;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View view) {
            customView = view;
            updateView();
            return this;
        }

        /** Shows the custom view, or the title when there is none. */
        private void updateView() {
            view.removeAllViews();
            View content = customView;
            if (content == null) {
                TextView label = new TextView(getContext());
                label.setText(title);
                label.setSingleLine(true);
                label.setEllipsize(android.text.TextUtils.TruncateAt.END);
                label.setPadding(4, 24, 4, 24);
                content = label;
            }
            view.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }

    private final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    /**
     * Each call adds another tab listener and page listener without removing the old ones, and
     * later adapter changes are not followed; Material's TabLayout swaps out its old listeners and
     * repopulates when the adapter changes.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            Tab tab = new Tab(position, adapter.getPageTitle(position));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.position);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabs.get(position) != selected) {
                    select(tabs.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With zero pages this get throws; Material's TabLayout then simply has no tab selected.
        mark(tabs.get(viewPager.getCurrentItem()));
    }

    private void select(Tab tab) {
        if (tab == selected) {
            for (OnTabSelectedListener listener : selectedListeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selected;
        mark(tab);
        // Unselected and selected calls interleave per listener; Material's TabLayout sends
        // unselected to every listener before selected to any.
        for (OnTabSelectedListener listener : selectedListeners) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
    }

    private void mark(Tab tab) {
        selected = tab;
        for (Tab each : tabs) {
            each.view.setBackgroundColor(each == tab ? 0xFFBBDEFB : 0xFFFFFFFF);
        }
    }
}
