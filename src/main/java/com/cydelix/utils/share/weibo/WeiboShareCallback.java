/*
 * Handles the result of an image download for a Weibo share. On success it decodes the stream into
 * a bitmap, fills the pending multi-message with the webpage and an image object, and passes it to
 * WeiboShareHelper.sendRequest. On failure it shows a toast instead. Both paths dismiss the wait
 * dialog.
 */
package com.cydelix.utils.share.weibo;

import android.content.Context;
import android.graphics.Bitmap;

import com.cydelix.ui.widget.Toaster;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.io.InputStream;

import damai.damai_library.download.BitmapHelper;
import damai.damai_library.download.DownloadCallback;

class WeiboShareCallback implements DownloadCallback {
    final WeiboShareHelper owner;
    final WebpageObject webpage;
    final Context context;
    final WeiboMultiMessage request;

    WeiboShareCallback(WeiboShareHelper owner, WebpageObject webpage, Context context, WeiboMultiMessage request) {
        this.owner = owner;
        this.webpage = webpage;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onSuccess(final InputStream inputStream) {
        DialogHelper.hideWaitDialog();

        Bitmap bitmap = BitmapHelper.toBitmap(BitmapHelper.readStream(inputStream));

        // The webpage thumbnail comes from owner.createThumbImage, not from the downloaded bitmap,
        // which only fills the image object below.
        webpage.setThumbImage(owner.createThumbImage(context));

        // 初始化请求参数
        request.mediaObject = webpage;


        ImageObject imageObj = new ImageObject();
        //设置图片
        imageObj.setImageObject(bitmap);
        request.imageObject = imageObj;
        owner.sendRequest(request);
    }

    @Override
    public void onFailure() {
        Toaster.toast("分享失败...");
        DialogHelper.hideWaitDialog();
    }
}
