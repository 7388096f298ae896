/*
 * Stand-in for androidx.emoji.widget.EmojiAppCompatTextView: a plain TextView.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text gets no EmojiCompat processing here, unlike the library view.
 */
public class EmojiAppCompatTextView extends TextView {
    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
