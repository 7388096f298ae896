/*
 * Gives the image feeds a PostAdapter under their own type, adding no behaviour of its own.
 */
package app.adapters;

import android.content.Context;

import app.profile2.UserInfo;

import java.util.List;

/**
 * The image feeds' adapter: posts shown as PostAdapter shows them.
 */
public class ImagesAdapter extends PostAdapter {

    public ImagesAdapter(Context context, List<UserInfo> posts) {
        super(context, posts);
    }
}
