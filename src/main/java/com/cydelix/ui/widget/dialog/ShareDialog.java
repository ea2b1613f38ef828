/*
 * A bottom share sheet with buttons for several social targets. The caller stores title, content,
 * link and an image through setShareInfo before the user taps. Each tap first requires that at
 * least one of title, content or link is set. In app-share mode it then fetches the real link from
 * the server and shares it; otherwise it shares right away. onShareClick builds a fresh
 * ShareContent from the current fields for the tapped target, hands it to ShareConfigProvider, and
 * then dismisses the sheet.
 */
package com.cydelix.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydelix.manger.ApiRequestManager;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.share.ShareConfigProvider;
import com.cydelix.utils.share.model.ShareContent;

import damai.damai_library.utils.DrawableUtils;

/**
 * 社交账户分享的dialog
 */
public class ShareDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Only one of imageUrl and imageResId is set by each setShareInfo overload; every ShareContent
     * receives both.
     */
    private String title, content, imageUrl;

    String targetUrl;

    /**
     * Zero means no image resource was given.
     */
    private int imageResId = 0;

    private Context context;

    /**
     * When true, targetUrl is an address to request, and its response body becomes the link that
     * is shared.
     */
    private boolean isShareApp = false;

    /**
     * Inflates the sheet and routes the taps of all six entries to onClick; the public constructor
     * supplies the bottom style.
     */
    private ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        LayoutInflater mInflater = getLayoutInflater();
        View view = mInflater.inflate(R.layout.dialog_cotent_share, null);
        view.findViewById(R.id.ly_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ly_share_qzone).setOnClickListener(this);
        // onShareClick has no case for this entry, so tapping it only passes the content check and
        // dismisses.
        view.findViewById(R.id.ly_share_more_option).setOnClickListener(this);
        view.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
        setContent(view, 0);

        // Each icon is paired with a pressed version of itself, so the label shows touch feedback.
        setTextviewDrawableTop((TextView) view.findViewById(R.id.tv_share_qq), R.mipmap.share_icon_qq);
        setTextviewDrawableTop((TextView) view.findViewById(R.id.tv_share_qzone), R.mipmap.share_icon_qzone);
        setTextviewDrawableTop((TextView) view.findViewById(R.id.tv_share_wechat), R.mipmap.share_icon_wechat);
        setTextviewDrawableTop((TextView) view.findViewById(R.id.tv_share_wechatfriends), R.mipmap.share_icon_wechatfriends);
        setTextviewDrawableTop((TextView) view.findViewById(R.id.tv_share_sinaweibo), R.mipmap.share_icon_sinaweibo);
    }

    /**
     * This path skips inflation and leaves the context field null, so no views or click handling
     * are set up.
     */
    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ShareDialog(Context context) {
        this(context, R.style.dialog_bottom);
    }

    private void setTextviewDrawableTop(TextView textView, int drawableResId) {
        // The normal and pressed states are built from the same resource, loaded twice so they are
        // separate drawables.
        Drawable drawableTop = DrawableUtils.createStateDrawable(context.getResources().getDrawable(drawableResId),
                DrawableUtils.createPressedDrawable(context.getResources().getDrawable(drawableResId)));
        // setCompoundDrawables uses the bounds exactly as given, so without this the icon would
        // have empty bounds.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        textView.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * Leaves imageResId and isShareApp as they were, so values from an earlier call carry over.
     */
    public void setShareInfo(String title, String content, String url, String image) {
        this.title = title;
        this.content = content;
        targetUrl = url;
        this.imageUrl = image;
    }

    public void setShareInfo(String title, String content, String url, int image) {
        this.title = title;
        this.content = content;
        targetUrl = url;
        imageResId = image;
    }

    /**
     * 设置分享的信息
     *
     * @param isShareApp 是否是分享app 推荐链接 是需要获取服务器
     */
    public void setShareInfo(String title, String content, String url, int image, boolean isShareApp) {
        // Only this overload sets isShareApp; the other two keep its earlier value.
        this.title = title;
        this.content = content;
        targetUrl = url;
        imageResId = image;
        this.isShareApp = isShareApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // 获取Dialog布局管理器候参数对象
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is set to the full display width; the height stays as the window defines
        // it.
        params.width = d.getWidth();
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // With title, content and link all empty the sheet stays open and only a toast is shown.
        if (!checkCanShare()) {
            Toaster.toast("内容加载中，请稍候...");
            return;
        } else if (isShareApp) {
            getShareUrlFromNet(v);
        } else {
            onShareClick(v);
        }

    }

    // 先从服务器获取分享链接，再进行分享
    private void getShareUrlFromNet(final View v) {
        // targetUrl is overwritten with the response, so after this it holds the returned link and
        // not the request address.
        ApiRequestManager.requestString(targetUrl, null, new RequestSuccessListener() {

            @Override
            public void onrequstSuccess(String response) {
                targetUrl = response;
                onShareClick(v);
            }
        });
    }

    /**
     * 标题、内容、链接至少有一项才能分享
     */
    private boolean checkCanShare() {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(targetUrl)) {
            return false;
        } else
            return true;
    }

    /**
     * Dismisses after any tap that gets this far, whether or not the id matched a target.
     */
    final void onShareClick(View v) {
        switch (v.getId()) {
            case R.id.ly_share_weichat://微信
                shareToWeChat();
                break;
            case R.id.ly_share_weichat_circle://朋友圈

                shareToWeChatFriend();
                break;
            case R.id.ly_share_sina_weibo://新浪微博
                shareToSinaWeibo();
                break;
            case R.id.ly_share_qq://QQ
                shareToQQ();
                break;
            case R.id.ly_share_qzone://QQ空间
                shareToQQZone();
                break;
            default:
                break;
        }
        dismiss();
    }

    private void shareToQQ() {
        ShareContent content = new ShareContent(title, this.content, targetUrl, imageUrl, imageResId);
        // The same call serves QQ and Qzone; the boolean is false here and true in shareToQQZone.
        ShareConfigProvider.getInstance().shareToQQ(context, content, false);
    }

    private void shareToQQZone() {
        ShareContent content = new ShareContent(title, this.content, targetUrl, imageUrl, imageResId);
        ShareConfigProvider.getInstance().shareToQQ(context, content, true);
    }

    private void shareToWeChatFriend() {
        ShareContent content = new ShareContent(title, this.content, targetUrl, imageUrl, imageResId);
        // The two WeChat calls differ only in the last argument, 1 here and 0 in shareToWeChat.
        content.setShareWay("share_type_way_web");
        ShareConfigProvider.getInstance().shareToWeChat(context, content, 1);
    }

    private void shareToSinaWeibo() {
        ShareContent content = new ShareContent(title, this.content, targetUrl, imageUrl, imageResId);
        // Marked with the same web share way as both WeChat targets; the QQ targets leave it
        // unset.
        content.setShareWay("share_type_way_web");
        ShareConfigProvider.getInstance().shareToWeibo(context, content);
    }

    private void shareToWeChat() {
        ShareContent content = new ShareContent(title, this.content, targetUrl, imageUrl, imageResId);
        content.setShareWay("share_type_way_web");
        ShareConfigProvider.getInstance().shareToWeChat(context, content, 0);
    }
}
