/* Stand-in for the WeChat SDK's BaseResp; not the real SDK. */
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request: errCode 0 = done, -2 = cancelled by the user.
 */
public class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;
}
