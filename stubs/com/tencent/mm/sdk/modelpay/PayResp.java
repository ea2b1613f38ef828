/* Stand-in for the WeChat SDK's PayResp; not the real SDK. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Lacks the real PayResp's own fields, such as prepayId.
 */
public class PayResp extends BaseResp {
}
