/* Stand-in for the WeChat SDK's PayResp; not the real SDK. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to a PayReq.
 */
public class PayResp extends BaseResp {

    public String prepayId;
    public String returnKey;
    public String extData;
}
