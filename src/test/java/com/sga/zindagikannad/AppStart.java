/*
 * Launches the activity class named by the activity system property under Robolectric with the
 * stub backend running, then waits until some visible RecyclerView has items. After a short pause
 * and one more looper drain, it prints every visible non-empty text and renders the decor view
 * into a PNG under target. Both checks walk the view tree depth-first from the decor view.
 */
package com.sga.zindagikannad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here, against the stub backend (see README): not a
 * test. Opens the activity named by -Dactivity (HomeActivity by default), waits for the first feed
 * page, prints the texts on screen and saves target/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "HomeActivity");
        // The name is prefixed with the com.sga.zindagikannad package, so it must be a simple
        // class name in that package that extends Activity. Otherwise Class.forName or asSubclass
        // throws.
        Activity activity = Robolectric.buildActivity(
                Class.forName("com.sga.zindagikannad." + name).asSubclass(Activity.class)).setup().get();
        View screen = activity.getWindow().getDecorView();
        Backend.waitFor(() -> firstPageShown(screen));
        // The sleep lets replies that arrive after the first page, such as images, come in.
        // waitFor with a true condition then idles the main looper once, so they are applied
        // before drawing.
        Thread.sleep(500);
        Backend.waitFor(() -> true);
        printTexts(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }

    private static boolean firstPageShown(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getCount() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                if (firstPageShown(((ViewGroup) view).getChildAt(index))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                printTexts(((ViewGroup) view).getChildAt(index));
            }
        }
    }
}
