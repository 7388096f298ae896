/*
 * Stand-in for Volley's NetworkImageView: setImageUrl(url, loader) shows the image at that URL.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
    private String url;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final String url, ImageLoader loader) {
        this.url = url;
        loader.get(url, bitmap -> {
            // Older loads are not cancelled, only ignored when they finish, unlike Volley, which
            // cancels them.
            if (url.equals(this.url)) {
                setImageBitmap(bitmap);
            }
        });
    }
}
