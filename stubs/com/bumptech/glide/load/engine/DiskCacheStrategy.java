/*
 * Stand-in for Glide's DiskCacheStrategy: ALL caches everything.
 */
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /**
     * Only ALL exists, and it carries no behavior; Glide's class also offers NONE, DATA, RESOURCE
     * and AUTOMATIC.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
