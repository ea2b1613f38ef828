/*
 * Adds nothing of its own; all behaviour comes from WechatHandlerActivity.
 */
package com.cydelix.smy.wxapi;

import com.cydelix.utils.share.wechat.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

}
