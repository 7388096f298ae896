/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity: the Toolbar becomes the platform action
 * bar.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null, and a new wrapper on each call, unlike AppCompat, which returns null when
        // there is no action bar.
        return new ActionBar(getActionBar());
    }
}
