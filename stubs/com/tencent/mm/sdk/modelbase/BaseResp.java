/* Stand-in for the WeChat SDK's BaseResp; not the real SDK. */
package com.tencent.mm.sdk.modelbase;

/** errCode 0 = done, -2 = cancelled by the user. */
public class BaseResp {

    public int errCode;
    public String errStr;
}
