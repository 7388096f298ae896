/*
 * Stand-in for Glide's DiskCacheStrategy (d.b.a.m.u.k): a_4 caches everything.
 */
package d.b.a.m.u;

public final class k {
    public static final k a_4 = new k();
}
