/*
 * Prepares a Weibo web-page share and sends it through the SDK once a picture is ready. The
 * constructor creates and registers the API object with the configured app key. share fills in the
 * page object and opens a waiting dialog. It then feeds a picture stream to WeiboShareCallback,
 * either from a background download or directly from a raw resource. The callback receives this
 * helper, through which the request is sent.
 */
package com.cydelix.utils.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.share.ShareConfigProvider;
import com.cydelix.utils.share.model.ShareContent;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import damai.damai_library.download.BitmapHelper;

/**
 * 新浪微博分享: builds the web page object and the message, gets the picture (downloaded, or the
 * local one) and continues in WeiboShareCallback, which sends the request.
 */
public class WeiboShareHelper {

    private final Context context;
    private final IWeiboShareAPI weiboApi;

    public WeiboShareHelper(Context context) {
        this.context = context;
        weiboApi = WeiboShareSDK.createWeiboAPI(context, ShareConfigProvider.getInstance().getShareConfig().getWeiboAppKey());
        weiboApi.registerApp();
    }

    public void share(ShareContent content) {
        WebpageObject webpage = new WebpageObject();
        // identify is set to the current time in milliseconds, written as text.
        webpage.identify = String.valueOf(System.currentTimeMillis());
        webpage.title = content.getTitle();
        webpage.description = content.getSummary();
        webpage.actionUrl = content.getTargetUrl();
        webpage.defaultText = content.getTitle();
        // One callback instance carries the page object and a new, empty multi-message through the
        // asynchronous step.
        WeiboShareCallback callback = new WeiboShareCallback(this, webpage, context, new WeiboMultiMessage());

        // The dialog opens before either branch, so it is showing while the picture is fetched.
        DialogHelper.showWaitDialog(context, "正在分享...");
        if (content.getImageType() == 0) {
            BitmapHelper.download(content.getImageUrl(), callback);
        } else {
            int resId = content.getImageResId() != 0 ? content.getImageResId() : R.mipmap.ic_launcher;
            // The local branch calls onSuccess at once, on the calling thread, with the raw
            // resource bytes. The download branch answers later, on the main thread.
            callback.onSuccess(context.getResources().openRawResource(resId));
        }
    }

    /**
     * 缩略图: the app icon.
     */
    Bitmap createThumbImage(Context context) {
        // Always the launcher icon, whatever picture the content names.
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }

    void sendRequest(WeiboMultiMessage message) {
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        // context must be an Activity, or the cast throws.
        weiboApi.sendRequest((Activity) context, request);
    }
}
