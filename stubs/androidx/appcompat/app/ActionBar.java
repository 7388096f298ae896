/*
 * Stand-in for androidx.appcompat.app.ActionBar: hands on to the platform action bar.
 */
package androidx.appcompat.app;

/**
 * Concrete here and forwards to the platform bar, whereas the library class is abstract.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}
