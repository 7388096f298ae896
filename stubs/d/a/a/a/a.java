/*
 * Stand-in for Glide's generated options helper (d.a.a.a.a): z(resId) options with that
 * placeholder.
 */
package d.a.a.a;

import d.b.a.q.f_2;

public class a {
    public static f_2 z(int placeholder) {
        return new f_2(placeholder);
    }
}
