package com.sga.zindagikannad;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.feed.media.ImagesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void homeShowsFirstPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImagesFragment images = (ImagesFragment) home.pages[0];
        Backend.waitFor(() -> images.posts.size() == 10);
        assertEquals("Asha M", images.posts.get(0).mobile);
    }
}
