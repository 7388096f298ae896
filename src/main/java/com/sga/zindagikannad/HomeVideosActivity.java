/*
 * Reuses HomeActivity's tab and pager wiring with six video feed pages and the video_tabs titles,
 * which need at least six entries. ScrollTopTarget only extends ScrollToTopListener, so pages
 * implementing it pass HomeActivity's reselection cast.
 */
package com.sga.zindagikannad;

import androidx.fragment.app.Fragment;

import app.feed.videos.LatestVideosFragment;
import app.feed.videos.ScrollVideosFragment;
import app.feed.videos.VideoFeedFragment;
import app.feed.videos.VideoPostsFragment;
import app.feed.videos.VideosImagesFragment;
import app.feed.videos.VideosImagesFragment2;

/**
 * Tabs over the video feeds, as HomeActivity.
 */
public class HomeVideosActivity extends HomeActivity {

    public interface ScrollTopTarget extends ScrollToTopListener {
    }

    @Override
    protected Fragment[] createPages() {
        return new Fragment[]{new VideoFeedFragment(), new LatestVideosFragment(), new VideoPostsFragment(),
                new ScrollVideosFragment(), new VideosImagesFragment(), new VideosImagesFragment2()};
    }

    @Override
    protected int pageTitles() {
        return R.array.video_tabs;
    }
}
