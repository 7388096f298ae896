/*
 * Drives the home and video activities under Robolectric against the stub backend, checking
 * paging, pull-to-refresh, scroll-to-top, error handling, feed parsing and image caching. Pages
 * are reached by reflection, so each must expose posts, adapter, refreshLayout and loading as
 * public fields, and the video pages must also expose a public loadPosts(String, boolean).
 * pageThroughAll is shared by both activity tests and expects ten posts per page.
 */
package com.sga.zindagikannad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.tabs.TabLayout;
import com.sga.zindagikannad.utilities.AppController;

import app.feed.media.ImagesFragment;
import app.feed.media.ImagesResponseListener;
import app.profile2.UserInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * getField finds public fields only, inherited ones included; a missing or non-public field
     * throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        return owner.getClass().getField(name).get(owner);
    }

    @SuppressWarnings("unchecked")
    static List<UserInfo> posts(Fragment page) throws Exception {
        return (List<UserInfo>) field(page, "posts");
    }

    /** Each page of the host: its first page shows, and scrolling to the end appends the next. */
    private static void pageThroughAll(HomeActivity host) throws Exception {
        TabLayout tabs = host.findViewById(R.id.tabs);
        for (int index = 0; index < host.pages.length; index++) {
            Fragment page = host.pages[index];
            // The tab is selected first so that the page's view exists and is shown before its
            // list is looked up by rv_videosRecyclerView, an id every page must use.
            tabs.getChildAt(index).performClick();
            Backend.waitFor(() -> page.getView() != null && page.getView().isShown());
            RecyclerView list = page.getView().findViewById(R.id.rv_videosRecyclerView);
            Backend.waitFor(() -> list.getCount() == 10 && list.getChildCount() > 0);
            // A copy, so the later comparison is against the first ten posts as they were before
            // paging.
            List<UserInfo> first = new ArrayList<>(posts(page));

            List<int[]> inserts = new ArrayList<>();
            ((RecyclerView.Adapter<?>) field(page, "adapter")).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserts.add(new int[]{positionStart, itemCount});
                }
            });
            // Scrolls half a screen at a time, at most ten steps, and stops once the list cannot
            // go further down. The test expects reaching the end to load the next page.
            for (int step = 0; step < 10 && list.canScrollVertically(1); step++) {
                list.scrollListBy(list.getHeight() / 2);
            }
            Backend.waitFor(() -> list.getCount() == 20 && !inserts.isEmpty());
            // The first insert must start at 10 and add 10 items, an append after the first page
            // rather than a reload. The page's class name labels which page failed.
            assertEquals(page.getClass().getName(), "[10, 10]", java.util.Arrays.toString(inserts.get(0)));
            assertEquals(first, posts(page).subList(0, 10));
            // Post 10 must have smaller points than post 9, so the second page continues the
            // descending order.
            assertTrue(posts(page).get(10).points < posts(page).get(9).points);
        }
    }

    private static void pull(SwipeRefreshLayout layout, float distance) {
        long now = SystemClock.uptimeMillis();
        // Touches down at (100, 10), moves straight down by distance and lifts within 100 ms; the
        // distance decides whether the swipe passes the refresh threshold.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void homeFeedsPageRefreshAndScrollToTop() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pageThroughAll(home);

        ImagesFragment images = (ImagesFragment) home.pages[0];
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getChildAt(0).performClick();
        Backend.waitFor(() -> images.getView().isShown());
        images.recyclerView.scrollListBy(images.recyclerView.getHeight() / 2);
        images.recyclerView.scrollListBy(images.recyclerView.getHeight() / 2);
        assertTrue(images.recyclerView.getFirstVisiblePosition() > 0);
        tabs.getChildAt(0).performClick();
        // Advances the looper clock two seconds so the scroll started by the reselected tab can
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, images.recyclerView.getFirstVisiblePosition());

        // A 20 pixel pull must not start a refresh, while a 400 pixel pull must. That refresh then
        // replaces the twenty paged posts with a fresh ten and clears loading.
        pull(images.refreshLayout, 20);
        assertFalse(images.refreshLayout.isRefreshing());
        pull(images.refreshLayout, 400);
        assertTrue(images.refreshLayout.isRefreshing());
        Backend.waitFor(() -> images.posts.size() == 10 && !images.refreshLayout.isRefreshing());
        assertFalse(images.loading);
    }

    @Test
    public void videoFeedsPageAndStopOnError() throws Exception {
        HomeVideosActivity videos = Robolectric.buildActivity(HomeVideosActivity.class).setup().get();
        pageThroughAll(videos);

        Fragment page = videos.pages[videos.pages.length - 1];
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) field(page, "refreshLayout");
        // With the server stopped, a refresh of the last video page must set loading at once. On
        // failure it must clear both loading and the spinner and keep all twenty posts.
        backend.server.stop();
        refresh.setRefreshing(true);
        page.getClass().getMethod("loadPosts", String.class, boolean.class).invoke(page, "refresh", false);
        assertTrue((Boolean) field(page, "loading"));
        Backend.waitFor(() -> !refresh.isRefreshing());
        assertFalse((Boolean) field(page, "loading"));
        assertEquals(20, posts(page).size());
    }

    @Test
    public void entryMissingAKeyKeepsTheEntriesBeforeIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImagesFragment images = (ImagesFragment) home.pages[0];
        Backend.waitFor(() -> images.posts.size() == 10);
        // Three entries: a complete one with a null status, a copy with "image" missing and
        // timeStamp 40, and a complete copy with timeStamp 30.
        JSONObject post = new JSONObject().put("id", "p1").put("status", JSONObject.NULL).put("name", "Asha M")
                .put("timeStamp", 50).put("url", "u").put("image", "i").put("profilePic", "a.png").put("uid", "2");
        JSONObject broken = new JSONObject(post.toString()).put("id", "p2").put("timeStamp", 40);
        broken.remove("image");
        new ImagesResponseListener(images, false).onResponse(new JSONObject().put("feed",
                new org.json.JSONArray().put(post).put(broken).put(new JSONObject(post.toString()).put("timeStamp", 30))));

        // Only the first entry survives, because parsing stops at the broken one and the third is
        // never read. With the listener's second argument false, the ten earlier posts are gone
        // too.
        assertEquals(1, images.posts.size());
        assertEquals("", images.posts.get(0).description);
        assertEquals("https://media.example/uploads/users/a.png", images.posts.get(0).imageUrl);
        // lastPostId is expected to be 40, the broken entry's timeStamp, not 50 or 30.
        assertEquals(Long.valueOf(40), images.lastPostId);
        assertFalse(images.loading);
    }

    @Test
    public void loadedImageComesFromTheCacheTheSecondTime() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String url = "https://media.example/uploads/users/post1.png";
        NetworkImageView first = new NetworkImageView(home, null);
        first.setImageUrl(url, AppController.getInstance().getImageLoader());
        Backend.waitFor(() -> first.getDrawable() != null);

        // The second view gets its drawable with no looper idling and no server, and it must be
        // the same Bitmap, so it came from the shared loader's cache.
        backend.server.stop();
        NetworkImageView second = new NetworkImageView(home, null);
        second.setImageUrl(url, AppController.getInstance().getImageLoader());
        assertEquals(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());
    }
}
