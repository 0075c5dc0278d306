/* Stand-in for the Facebook SDK's SharePhotoContent: built from photos; nothing is posted, so the
   photos are not kept. */
package com.facebook.share.model;

public class SharePhotoContent {
    public static class Builder {
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
