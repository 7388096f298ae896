/*
 * Stand-in for AppCompatActivity (c.b.c.h): y(toolbar) sets the Toolbar as the action bar, u()
 * gives the action bar (c.b.c.a).
 */
package c.b.c;

import android.app.Activity;
import android.widget.Toolbar;

public class h extends Activity {
    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a u() {
        return new a(getActionBar());
    }
}
