/* Stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest; not the real SDK. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.i;

public class SendMultiMessageToWeiboRequest {

    public String transaction;
    public i multiMessage;
}
