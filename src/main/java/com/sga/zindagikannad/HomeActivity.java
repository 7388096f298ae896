/*
 * Hosts a tabbed ViewPager whose pages and tab titles come from the overridable createPages and
 * pageTitles, so subclasses can swap in other feeds over the same wiring. onCreate loads the user
 * session, creates the pages once and hands them by index to a FragmentPagerAdapter, and the
 * TabLayout mirrors the pager. Reselecting the current tab asks that page to scroll to the top.
 */
package com.sga.zindagikannad;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.feed.media.ImagesFragment;
import app.feed.media.ImagesLazyFragment;
import app.feed.media.VideosImagesFragment;
import app.session.SessionLoader;

/**
 * Tabs over the feeds. Reselecting a tab scrolls its page back to the top.
 */
public class HomeActivity extends Activity {

    public interface ScrollToTopListener {
        void scrollToTop();
    }

    /**
     * Created once in onCreate and reused by getItem. Tests read this array to reach the live page
     * fragments.
     */
    public Fragment[] pages;

    protected Fragment[] createPages() {
        return new Fragment[]{new ImagesFragment(), new ImagesLazyFragment(), new VideosImagesFragment()};
    }

    protected int pageTitles() {
        return R.array.home_tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SessionLoader.loadUserSession(this);
        pages = createPages();
        // The title array must have at least as many entries as there are pages, or getPageTitle
        // throws ArrayIndexOutOfBoundsException.
        final String[] titles = getResources().getStringArray(pageTitles());

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Every page must implement ScrollToTopListener. Reselecting a page that does not
            // makes this cast throw ClassCastException.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((ScrollToTopListener) pages[tab.getPosition()]).scrollToTop();
            }
        });
    }
}
