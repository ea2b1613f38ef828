/* Stand-in for the Weibo SDK's WeiboMultiMessage (obfuscated name i, as the app calls it); not the real SDK. */
package com.sina.weibo.sdk.api;

/**
 * One Weibo post made of an image and a web page.
 */
public class i {

    /** imageObject */
    public ImageObject b;
    /** mediaObject */
    public WebpageObject c;
}
