/* Stand-in for the WeChat SDK's SendMessageToWX; not the real SDK. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    /** scene: 0 a chat, 1 the moments timeline */
    public static class Req extends BaseReq {

        public WXMediaMessage message;
        public int scene;
    }
}
