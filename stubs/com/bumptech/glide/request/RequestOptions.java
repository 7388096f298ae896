/*
 * Stand-in for Glide's RequestOptions: the placeholder resource.
 */
package com.bumptech.glide.request;

public class RequestOptions {
    /**
     * Only the placeholder is kept; Glide's options also hold error images, transforms and sizes.
     */
    private int placeholderId;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }
}
