/* Stand-in for the WeChat SDK's BaseReq; not the real SDK. */
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to WeChat through IWXAPI.sendReq.
 */
public abstract class BaseReq {

    /** echoed back in the answer */
    public String transaction;
}
