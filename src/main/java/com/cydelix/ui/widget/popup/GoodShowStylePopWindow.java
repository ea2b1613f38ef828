/*
 * A drop-down popup offering three goods display styles, inflated from a layout: list, large image
 * and small image. The constructor gives each option its own click listener, each of which
 * receives this popup. It also sizes the window to a quarter of the screen width, makes it
 * focusable with a transparent background, and lets it close on outside touches. showPopupWindow
 * toggles the popup against an anchor view. setShowType recolours the three options and swaps
 * their icons so one reads as selected.
 */
package com.cydelix.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomImageTextView;

/**
 * 商品页面的显示样式选择控件
 *
 */
public class GoodShowStylePopWindow extends PopupWindow {

	/**
	 * Set through setOnGoodShowTypeClickListener and null until then; it is package-visible, not
	 * private.
	 */
	OnGoodShowTypeClickListener mOnGoodShowTypeClickListener;

	private CustomImageTextView mCitvTypeList, mCitvTypeImageLarge,
			mCitvTypeImageLittle;

	/**
	 * An Activity is needed here for both the layout inflater and the window manager that supplies
	 * the screen width.
	 */
	public GoodShowStylePopWindow(Activity act) {
		LayoutInflater inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated with a null parent, so the root's XML layout_ sizes are not
		// applied; the popup's size comes from setWidth and setHeight below.
		View conentView = inflater.inflate(
				R.layout.view_popup_good_show_style, null);

		mCitvTypeList = (CustomImageTextView) conentView
				.findViewById(R.id.citv_show_type_list);
		mCitvTypeImageLarge = (CustomImageTextView) conentView
				.findViewById(R.id.citv_show_type_image_large);
		mCitvTypeImageLittle = (CustomImageTextView) conentView
				.findViewById(R.id.citv_show_type_image_little);

		// Each option gets its own listener object, built with a reference to this popup.
		mCitvTypeList.setOnClickListener(new ListTypeClickListener(this));
		mCitvTypeImageLarge.setOnClickListener(new LargeImageTypeClickListener(
				this));
		mCitvTypeImageLittle
				.setOnClickListener(new LittleImageTypeClickListener(this));

		// 获取屏幕的高宽
		// A 1080 px wide screen gives a 270 px wide popup.
		int w = act.getWindowManager().getDefaultDisplay().getWidth();

		// 设置布局
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w / 4);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置点外侧后消失
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationPreview);
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param view
	 */
	public void showPopupWindow(View view) {
		// 如果窗口未显示则显示，否则关闭
		if (!this.isShowing()) {
			// The popup opens below the anchor, aligned to its left edge.
			this.showAsDropDown(view);
		} else {
			// Calling again while the popup is open closes it, so one anchor click toggles it.
			this.dismiss();
		}
	}

	public void setOnGoodShowTypeClickListener(
			OnGoodShowTypeClickListener onGoodShowTypeClickListener) {
		this.mOnGoodShowTypeClickListener = onGoodShowTypeClickListener;
	}

	/**
	 * showType 0 marks the list option, 1 the large-image option and 2 the small-image option. Any
	 * other value leaves every colour and icon as it was. Each case sets all three options, so
	 * only one appears selected afterwards.
	 */
	public void setShowType(Context context, int showType) {
		int colorSelected = context.getResources().getColor(
				R.color.color_good_show_type_selected);
		int colorNormal = context.getResources().getColor(
				R.color.color_good_show_type_normal);
		switch (showType) {
		case 0:
			setType(mCitvTypeList, colorSelected, R.mipmap.icon_good_style_list_selected);
			setType(mCitvTypeImageLarge, colorNormal, R.mipmap.icon_good_style_image_large);
			setType(mCitvTypeImageLittle, colorNormal, R.mipmap.icon_good_style_image_little);
			break;
		case 1:
			setType(mCitvTypeList, colorNormal, R.mipmap.icon_good_style_list);
			setType(mCitvTypeImageLarge, colorSelected, R.mipmap.icon_good_style_image_large_selected);
			setType(mCitvTypeImageLittle, colorNormal, R.mipmap.icon_good_style_image_little);
			break;
		case 2:
			setType(mCitvTypeList, colorNormal, R.mipmap.icon_good_style_list);
			setType(mCitvTypeImageLarge, colorNormal, R.mipmap.icon_good_style_image_large);
			setType(mCitvTypeImageLittle, colorSelected, R.mipmap.icon_good_style_image_little_seleted);
			break;
		default:
			break;
		}
	}

	/**
	 * Colour and icon are changed together, so an option's text and image always show the same
	 * selected or normal state.
	 */
	private void setType(CustomImageTextView citvType, int color, int id) {
		citvType.setTextColor(color);
		citvType.setImageResource(id);
	}
}
