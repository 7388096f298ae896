/*
 * Robolectric tests of the session in UserSession.instance and of TimeUtils. They cover a post's
 * age as a Period, restoring a session from shared preferences, JSON updates and image URL
 * resolution. UserSession.instance and TimeUtils.timeOffset are static and outlive a test, so
 * signedOut installs a fresh UserSession before each test and noOffset clears the offset after it.
 */
package com.sga.zindagikannad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.profile2.UserInfo;
import app.profile2.UserSession;
import app.session.SessionLoader;
import app.session.TimeUtils;

import org.joda.time.Period;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        UserSession.setInstance(new UserSession());
    }

    @After
    public void noOffset() {
        TimeUtils.timeOffset = 0L;
    }

    @Test
    public void timeAgoIsThePeriodSinceThePost() {
        // The time is given as a string of epoch milliseconds, 3 h 20 s before now, so the period
        // reads 3 hours and 0 days.
        String threeHoursAgo = String.valueOf(System.currentTimeMillis() - 3 * 3600_000L - 20_000L);
        Period period = TimeUtils.toTimeAgo(threeHoursAgo);
        assertEquals(3, period.getHours());
        assertEquals(0, period.getDays());

        // A positive offset of 1 h shortens the same age to 2 h, so the offset is taken off the
        // elapsed time.
        TimeUtils.timeOffset = 3600_000L;
        Period shifted = TimeUtils.toTimeAgo(threeHoursAgo);
        assertEquals(2, shifted.getHours());

        // Text that is not a number and null both give null rather than throwing.
        assertNull(TimeUtils.toTimeAgo("yesterday"));
        assertNull(TimeUtils.toTimeAgo(null));
    }

    @Test
    public void storedSessionIsRestoredUnlessOneIsInMemory() throws Exception {
        JSONObject stored = new JSONObject().put("token", "token-s").put("verified", true).put("username", "@asha")
                .put("about", "Travel").put("lang", "en").put("userId", "2").put("name", "Asha M")
                .put("profileUrl", "user2.png");
        // Saves the session JSON under the preferences file and key that loadUserSession reads;
        // commit writes it before the load below.
        context.getSharedPreferences("keys_common_elements", Context.MODE_PRIVATE).edit()
                .putString("userDetails", stored.toString()).commit();

        // With a token already in memory, loadUserSession still returns true but keeps that
        // session, so the token stays and verified stays false.
        UserSession.instance.token = "token-m";
        assertTrue(SessionLoader.loadUserSession(context));
        assertEquals("token-m", UserSession.instance.token);
        assertFalse(UserSession.instance.verified);

        // From a fresh, empty session the stored one is restored field by field.
        UserSession.setInstance(new UserSession());
        SessionLoader.loadUserSession(context);
        UserSession session = UserSession.instance;
        assertEquals("token-s", session.token);
        assertTrue(session.verified);
        assertEquals("Asha M", session.name);
        assertEquals("Travel", session.about);
        assertEquals("en", session.lang);
        assertEquals("2", session.userId);
        assertEquals("user2.png", session.profileUrl);
    }

    @Test
    public void unverifiedSessionTakesNothingFromJson() throws Exception {
        // On an unverified session updateFromJson takes no field: userId keeps its empty default
        // and name stays null.
        UserSession.updateFromJson(new JSONObject().put("userId", "9").put("name", "X").put("profileUrl", "x.png"));
        assertEquals("", UserSession.instance.userId);
        assertNull(UserSession.instance.name);
    }

    @Test
    public void imageUrlKeepsHttpsAndResolvesAFileName() {
        UserInfo user = new UserInfo();
        // A full https URL is kept as given, while a bare file name is placed under the users'
        // upload path on the media host.
        user.setImageUrl("https://cdn.example/a.png");
        assertEquals("https://cdn.example/a.png", user.imageUrl);
        user.setImageUrl("a.png");
        assertEquals("https://media.example/uploads/users/a.png", user.imageUrl);
    }
}
