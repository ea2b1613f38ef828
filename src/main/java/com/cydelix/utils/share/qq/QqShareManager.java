/*
 * Builds share parameters from a ShareContent and posts a QQ or QZone share task to the SDK's
 * main-thread handler. Results come back through QqShareListener as broadcasts. The manager is a
 * lazily created singleton. init must run before sharing, because it creates the shared Tencent
 * instance and stores the context that sendShareResult uses to broadcast.
 */
package com.cydelix.utils.share.qq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.smy.R;
import com.cydelix.utils.AppIconHelper;
import com.cydelix.utils.share.ShareConfigProvider;
import com.cydelix.utils.share.model.ShareContent;
import com.tencent.connect.share.QQShare;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqShareManager {
	/**
	 * This field is private and set only here, so share always takes the branch that adds the
	 * title, link and summary.
	 */
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

	/**
	 * 腾旭Api框架
	 */
	public static Tencent mTencent;

	/**
	 * QQ分享回调
	 */
	IUiListener uiListener = new QqShareListener(this);

	private static volatile QqShareManager instance;

	/**
	 * Uses double-checked locking on the volatile instance field, with the ShareConfigProvider
	 * class as the lock object.
	 */
	public static QqShareManager getInstance(){

		if(instance == null){
			synchronized (ShareConfigProvider.class){
				if (instance == null){
					instance = new QqShareManager();
				}
			}
		}
		return instance;
	}

	private Context appContext;

	/**
	 * 初始化QQ分享相关
	 * @param context
	 */
	public void init(Context context){
		appContext = context;
		mTencent = Tencent.createInstance(ShareConfigProvider.getInstance().getShareConfig().getQqAppId(), context);
	}


	/**
	 * 分享数据
	 * @param context
	 */
	public void share(Context context, ShareContent shareContent, boolean isShareOnQZone){
		final Bundle params = new Bundle();
		//如果类型为图文分享，就需要添加title,targetUrl,summary
		if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE){
			params.putString(QQShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
			params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareContent.getTargetUrl());
			params.putString(QQShare.SHARE_TO_QQ_SUMMARY,  shareContent.getSummary());
		}
		//图片类型为0时使用网络图片
		if (shareContent.getImageType() == 0){
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareContent.getImageUrl());
		}else {//否则使用保存到本地的应用图标
			AppIconHelper.saveImage(context, R.mipmap.ic_launcher, "app_icon");
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,
					AppIconHelper.getImagePath(context, "app_icon"));
		}
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getResources().getString(R.string.app_name));

		//分享的内容是图片还是图文
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);

		//是否分享到qq空间
		if(isShareOnQZone == false){
			shareToQq(context, params);
		}else {
			// Only the QZone path adds this flag, so the bundle for a QQ friend share goes out
			// without it.
			params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
			shareToQzone(context, params);
		}
	}

	/**
	 * 分享给qq好友
	 * @param context
	 * @param params
	 */
	private void shareToQq(Context context, Bundle params){
		ThreadManager.getMainHandler().post(new QqShareTask(this, context, params));
	}

	/**
	 * 分享给qq空间
	 * @param context
	 * @param params
	 */
	private void shareToQzone(Context context, Bundle params){
		ThreadManager.getMainHandler().post(new QzoneShareTask(this, context, params));
	}//end shareToQzone

	/**
	 * qq分享结果通知广播
	 * @param resultCode
	 */
	void sendShareResult(String resultCode){
		// The action string and the extra key must match the receiver that listens for QQ share
		// results. appContext stays null until init runs.
		Intent intent = new Intent();
		intent.setAction("intent_action_qq_share");
		intent.putExtra("intent_action_share_code", resultCode);
		appContext.sendBroadcast(intent);
	}
}
