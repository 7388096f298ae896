/*
 * Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs built from a pager's
 * adapter. Field H holds the selected-listeners (c_2: k selected, g unselected, i reselected);
 * g(i) is the tab at i (TabLayout.g: d its position, e its custom view, b() shows it).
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
    public interface c_2 {
        void k(g tab);

        void g(g tab);

        void i(g tab);
    }

    public final class g {
        public final int d;
        public View e;
        private final CharSequence title;
        private final FrameLayout view;

        g(int position, CharSequence title) {
            this.d = position;
            this.title = title;
            view = new FrameLayout(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(g.this);
                }
            });
            b();
        }

        /** Shows the custom view, or the title when there is none. */
        public g b() {
            view.removeAllViews();
            View content = e;
            if (content == null) {
                TextView label = new TextView(getContext());
                label.setText(title);
                label.setSingleLine(true);
                label.setEllipsize(android.text.TextUtils.TruncateAt.END);
                label.setPadding(4, 24, 4, 24);
                content = label;
            }
            view.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            return this;
        }
    }

    public final ArrayList<c_2> H = new ArrayList<>();
    private final ArrayList<g> tabs = new ArrayList<>();
    private g selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public g g(int index) {
        return tabs.get(index);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            g tab = new g(position, adapter.getPageTitle(position));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        H.add(new c_2() {
            @Override
            public void k(g tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void g(g tab) {
            }

            @Override
            public void i(g tab) {
            }
        });
        viewPager.b(new ViewPager.i() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void c(int position) {
                if (tabs.get(position) != selected) {
                    select(tabs.get(position));
                }
            }

            @Override
            public void b(int state) {
            }
        });
        mark(tabs.get(viewPager.getCurrentItem()));
    }

    private void select(g tab) {
        if (tab == selected) {
            for (c_2 listener : H) {
                listener.i(tab);
            }
            return;
        }
        g previous = selected;
        mark(tab);
        for (c_2 listener : H) {
            if (previous != null) {
                listener.g(previous);
            }
            listener.k(tab);
        }
    }

    private void mark(g tab) {
        selected = tab;
        for (g each : tabs) {
            each.view.setBackgroundColor(each == tab ? 0xFFBBDEFB : 0xFFFFFFFF);
        }
    }
}
