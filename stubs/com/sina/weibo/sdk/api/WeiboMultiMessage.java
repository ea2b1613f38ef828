/* Stand-in for the Weibo SDK's WeiboMultiMessage; not the real SDK. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
