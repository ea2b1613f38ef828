/*
 * Plain mutable holder with public fields and no validation; every field stays null until it is
 * set.
 */
package com.cydelix.manger.pay.wx;

/**
 * The WeChat payment parameters the server hands out, copied into a PayReq by WxPayHelper.
 */
public class WxPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
