/*
 * Single entry point for sharing a ShareContent to QQ or QZone, WeChat, or Weibo. QQ and Weibo go
 * to their own helpers. The WeChat share is built here as a web-page message and sent once its
 * thumbnail is settled, either from a download or from a drawable resource. All three read their
 * app ids from the one ShareConfig this provider holds.
 */
package com.cydelix.utils.share;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.cydelix.smy.R;
import com.cydelix.utils.share.model.ShareContent;
import com.cydelix.utils.share.qq.QqShareManager;
import com.cydelix.utils.share.weibo.WeiboShareHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;

import damai.damai_library.download.BitmapHelper;
import damai.damai_library.download.DownloadCallback;

/**
 * 分享入口: QQ/QQ空间, 微信/朋友圈, 新浪微博.
 */
public class ShareConfigProvider {

    private static final ShareConfigProvider instance = new ShareConfigProvider();

    private final ShareConfig shareConfig = new ShareConfig("YOUR_QQ_APP_ID", "YOUR_WECHAT_APP_ID", "YOUR_WEIBO_APP_KEY");

    public static ShareConfigProvider getInstance() {
        return instance;
    }

    public ShareConfig getShareConfig() {
        return shareConfig;
    }

    public void shareToQQ(Context context, ShareContent content, boolean toQZone) {
        // init runs on every share, always before share.
        QqShareManager.getInstance().init(context);
        QqShareManager.getInstance().share(context, content, toQZone);
    }

    /**
     * @param scene 0 微信好友, 1 朋友圈. A network picture is downloaded first and becomes the thumbnail;
     *              if that fails the page is shared without one.
     */
    public void shareToWeChat(final Context context, ShareContent content, final int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getTargetUrl();
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = content.getTitle();
        message.description = content.getSummary();
        // Type 0 means imageUrl is non-empty. In that case the send waits for the download
        // callback, which arrives on the main thread.
        if (content.getImageType() == 0) {
            BitmapHelper.download(content.getImageUrl(), new DownloadCallback() {
                @Override
                public void onSuccess(InputStream inputStream) {
                    // The stream is read in full and decoded into the thumbnail before the request
                    // goes out.
                    message.setThumbImage(BitmapHelper.toBitmap(BitmapHelper.readStream(inputStream)));
                    sendToWeChat(context, message, scene);
                }

                @Override
                public void onFailure() {
                    sendToWeChat(context, message, scene);
                }
            });
        } else {
            // A resource id of 0 falls back to the launcher icon.
            int resId = content.getImageResId() != 0 ? content.getImageResId() : R.mipmap.ic_launcher;
            message.setThumbImage(BitmapFactory.decodeResource(context.getResources(), resId));
            sendToWeChat(context, message, scene);
        }
    }

    private void sendToWeChat(Context context, WXMediaMessage message, int scene) {
        // A new API object is created and registered with the WeChat app id on every send.
        IWXAPI api = WXAPIFactory.createWXAPI(context, shareConfig.getWeChatAppId());
        api.registerApp(shareConfig.getWeChatAppId());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction label is "webpage" followed by the current time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareToWeibo(Context context, ShareContent content) {
        // A new helper is made on each call, so the Weibo API object is created and registered
        // every time.
        new WeiboShareHelper(context).share(content);
    }
}
