/*
 * Stand-in for the AppCompat ActionBar (c.b.c.a): m shows the up arrow, n shows home; it hands on
 * to the platform action bar.
 */
package c.b.c;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void m(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void n(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}
