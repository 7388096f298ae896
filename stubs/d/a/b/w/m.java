/*
 * Stand-in for Volley's NetworkImageView (d.a.b.w.m): b(url, loader) shows the image at that URL.
 */
package d.a.b.w;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class m extends ImageView {
    private String url;

    public m(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(final String url, i loader) {
        this.url = url;
        loader.get(url, bitmap -> {
            if (url.equals(this.url)) {
                setImageBitmap(bitmap);
            }
        });
    }
}
