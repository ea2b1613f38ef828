/* Stand-in for the QQ SDK's QQShare constants; not the real SDK. */
package com.tencent.connect.share;

/**
 * Keys and values of the params Bundle given to Tencent.shareToQQ / shareToQzone.
 */
public class QQShare {

    /** share type: a link with title, summary and image */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /** share type: an image only */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
    /** value of SHARE_TO_QQ_EXT_INT: open the QZone share at once */
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 1;

    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";

    private QQShare() {
    }
}
