/* Stand-in for the Weibo SDK's WebpageObject (obfuscated method names as the app calls them); not the real SDK. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumb;

    /** setThumbImage */
    public void a(Bitmap bitmap) {
        thumb = bitmap;
    }
}
