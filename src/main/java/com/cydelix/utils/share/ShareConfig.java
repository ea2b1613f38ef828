/*
 * Unchangeable holder for the three platform app ids, which the share code reads.
 */
package com.cydelix.utils.share;

/**
 * The app ids the share services are registered with.
 */
public class ShareConfig {
    private final String qqAppId, weChatAppId, weiboAppKey;

    /**
     * The constructor is package-private, so only code in this package, such as
     * ShareConfigProvider, can create one.
     */
    ShareConfig(String qqAppId, String weChatAppId, String weiboAppKey) {
        this.qqAppId = qqAppId;
        this.weChatAppId = weChatAppId;
        this.weiboAppKey = weiboAppKey;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }
}
