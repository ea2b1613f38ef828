/* Stand-in for the Weibo SDK's WeiboMultiMessage (obfuscated name i, as the app calls it); not the real SDK. */
package com.sina.weibo.sdk.api;

public class i {

    /** imageObject */
    public ImageObject b;
    /** mediaObject */
    public WebpageObject c;
}
