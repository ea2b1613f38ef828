/* Stand-in for the Weibo SDK's ImageObject (obfuscated method names as the app calls them); not the real SDK. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public Bitmap image;

    /** setImageObject */
    public void b(Bitmap bitmap) {
        image = bitmap;
    }
}
