/*
 * Stand-in for Glide's RequestOptions (d.b.a.q.f_2): the placeholder resource.
 */
package d.b.a.q;

public class f_2 {
    public final int placeholder;

    public f_2(int placeholder) {
        this.placeholder = placeholder;
    }
}
