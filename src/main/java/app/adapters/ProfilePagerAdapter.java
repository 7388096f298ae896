/*
 * Supplies the profile's view pager with exactly two ProfilePostsFragment pages, each built from
 * its position. Those pages implement PageListener so that each one learns which page was selected
 * and can load on its first view.
 */
package app.adapters;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.profile.ProfilePostsFragment;

/**
 * The profile's two pages: tab 0 the user's posts, tab 1 the posts they liked.
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * A page hears which page index the profile's pager selected.
     */
    public interface PageListener {
        void onPageSelected(int i);
    }

    public ProfilePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return ProfilePostsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
