/*
 * Lays out a white grid of icon items, four per row, from a list of maps. Up to sixteen items are
 * placed straight into this vertical layout. A longer list is cut into pages of sixteen, shown in
 * a height-wrapping ViewPager with a circle page indicator below it. bindData chooses between
 * these two paths and slices the list into pages. fillLayout turns each slice into rows of
 * equal-width NavIconItemView cells and pads the last row with transparent views.
 */
package com.cydelix.ui.widget.navicon;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.CirclePageIndicator;
import com.cydelix.ui.widget.NavIconItemView;
import com.cydelix.ui.widget.WrapContentHeightViewPager;
import com.cydelix.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品垂直四列九宫格显示控件
 */
public class NavFourLinesIconView extends LinearLayout {
	/**
	 * Created only on the paging path of bindData, so it stays null while every item fits on one
	 * screen.
	 */
	private ViewPager mNavIconPager;
	private CirclePageIndicator mCirclePageIndicator;
	private Context mContext;
	/**
	 * Holds the page layouts built in bindData; a new adapter is made on every paging bind.
	 */
	private NavFourLinesIconViewPagerAdapter mPagerAdapter;
	/**
	 * 每个页面的数据条数
	 */
	private int mPerPageSize = 16;
	/**
	 * 每行显示4个数据
	 */
	private int mPerLineSize = 4;

	public NavFourLinesIconView(Context context) {
		this(context, null);
	}

	public NavFourLinesIconView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavFourLinesIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(NavFourLinesIconView.VERTICAL);
		mContext = context;
	}

	/**
	 * A null list returns early and leaves the current children in place. An empty list takes the
	 * direct path and adds one empty row. Each element must be a Map<String, Object>, because
	 * fillLayout casts it to one.
	 */
	public void bindData(ArrayList<Object> data) {
		if (data == null) {
			return;
		}

		// Dropping the old children first lets bindData be called again to rebuild the grid
		// instead of stacking a second grid under the first.
		this.removeAllViews();

		setBackgroundColor(mContext.getResources().getColor(R.color.white));

		// Exactly sixteen items still go in directly as four full rows, with no pager or
		// indicator.
		if (data.size() <= mPerPageSize) {
			fillLayout(this, data);
		} else {
			// 根据数据数量配置ViewPager
			int iconPagerCount = data.size() % mPerPageSize == 0 ? data.size() / mPerPageSize : data.size() / mPerPageSize + 1;
			List<ViewGroup> viewGroupList = new ArrayList<ViewGroup>();
			// Example: 20 items give 20 % 16 = 4, so 20 / 16 + 1 = 2 pages. Page 0 takes indices
			// 0–15 and page 1 takes 16–19, because the bounds check on i skips 20–31.
			for (int j = 0; j < iconPagerCount; j++) {
				List<Object> dataList = new ArrayList<Object>();
				for (int i = mPerPageSize * j; i < mPerPageSize * j + mPerPageSize; i++) {
					if (i < data.size()) {
						dataList.add(data.get(i));
					}
				}
				LinearLayout linearLayout = new LinearLayout(mContext);
				linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setBackgroundResource(R.color.white);
				fillLayout(linearLayout, dataList);
				viewGroupList.add(linearLayout);
				// The item views for this page are already built, so clearing the slice does not
				// empty the page.
				dataList.clear();
			}
			// The same LayoutParams object is given to both the pager and the indicator, so the 8
			// dp bottom margin set after setLayoutParams applies to both views.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mNavIconPager = new WrapContentHeightViewPager(mContext);
			mNavIconPager.setLayoutParams(layoutParams);
			layoutParams.bottomMargin = DisplayUtils.dip2px(mContext, 8.0);

			mCirclePageIndicator = new CirclePageIndicator(mContext);
			mCirclePageIndicator.setLayoutParams(layoutParams);

			mPagerAdapter = new NavFourLinesIconViewPagerAdapter(viewGroupList);
			mNavIconPager.setAdapter(mPagerAdapter);
			if (data.size() > mPerPageSize) {
				mCirclePageIndicator.setVisibility(View.VISIBLE);
				mCirclePageIndicator.setViewPager(mNavIconPager);
			} else {
				mCirclePageIndicator.setVisibility(View.GONE);
			}
			// The pager is added before the indicator, so the vertical layout puts the dots under
			// the pages.
			this.addView(mNavIconPager);
			this.addView(mCirclePageIndicator);
		}
	}

	/**
	 * 填充控件内容
	 *
	 * @param parentView
	 * @param data
	 */
	private void fillLayout(ViewGroup parentView, List<Object> data) {
		// Each row's height is the screen width from DisplayUtils divided by four, which gives
		// cells about as tall as a quarter of the screen is wide. For example, a 1080 px screen
		// gives 270 px rows.
		LinearLayout rowLayout = new LinearLayout(mContext);
		LayoutParams parentLinearParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) DisplayUtils.getScreenWidth() / 4);
		rowLayout.setLayoutParams(parentLinearParams);
		rowLayout.setGravity(Gravity.CENTER_VERTICAL);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setBackgroundResource(R.color.white);
		parentView.addView(rowLayout);
		int count = 0; // 每一行有一个独立的计数
		for (int i = 0; i < data.size(); i++) {
			// 根据每行的指定数据量添加每行的子视图布局
			if (count >= mPerLineSize) {
				// Example with 6 items: items 0–3 fill the first row. At i = 4 the count has
				// reached 4, so a fresh row is added and takes items 4 and 5.
				rowLayout = new LinearLayout(mContext);
				parentLinearParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						(int) DisplayUtils.getScreenWidth() / 4);
				rowLayout.setLayoutParams(parentLinearParams);
				rowLayout.setGravity(Gravity.CENTER_VERTICAL);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setBackgroundResource(R.color.white);
				parentView.addView(rowLayout);
				count = 0;
			}

			// An element that is not a Map throws ClassCastException here, partway through
			// building the rows.
			Map<String, Object> map = (Map<String, Object>) data.get(i);
			NavIconItemView navIconItemView = new NavIconItemView(mContext);
			navIconItemView.bindData(map);
			// Zero width with weight 1 splits the row's width equally among its four cells.
			LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			rowLayout.addView(navIconItemView, layoutParams);
			count += 1;

			// 根据每行指定数据数量，最后补充透明视图
			if (i == data.size() - 1) {
				// In the 6-item example the count is 2 at the last item, so two transparent
				// weighted views are added. This keeps items 4 and 5 at a quarter width each
				// instead of stretching to half.
				while (count < mPerLineSize) {
					View view = new View(mContext);
					LinearLayout.LayoutParams emptyViewParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
					emptyViewParams.weight = 1;
					view.setLayoutParams(emptyViewParams);
					view.setBackgroundColor(mContext.getResources().getColor(R.color.color_transparent));
					rowLayout.addView(view);
					count++;
				}
			}
		}
	}
}
