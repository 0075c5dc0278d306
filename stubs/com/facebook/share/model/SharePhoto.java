/* Stand-in for the Facebook SDK's SharePhoto: built from a bitmap; nothing is uploaded, so the
   bitmap is not kept. */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    public static class Builder {
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
