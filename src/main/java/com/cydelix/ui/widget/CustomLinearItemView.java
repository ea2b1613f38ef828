/*
 * Builds a settings-style list row: an optional icon, a title and a second title, an optional
 * right arrow, optional top and bottom divider lines, and a right-side container for any view. The
 * constructor inflates the row and then applies the CustomLinearItem attributes to each child.
 * Public setters later change the icon, titles, arrow and right-area content. Some results depend
 * on call order: the arrow drawable and the right container's margin are chosen from the arrow's
 * visibility at that moment.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;
import com.cydelix.utils.DisplayUtils;

import damai.damai_library.image.ImageLoadHelper;

/**
 * 列表类型children项
 * 
 */
public class CustomLinearItemView extends LinearLayout {
    private TextView mTitleView;
    private TextView mTvTopLine;
    private TextView mTvBottomLine;
    private ImageView mIconView;
    private ImageView mRightArrowView;
    private FrameLayout mRightAreaContainer;
    private TextView mSecondTitleView;
    private Context mContext;

    public CustomLinearItemView(Context context) {
        this(context, null);
    }

    public CustomLinearItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearItem);
        final Drawable icon = a.getDrawable(R.styleable.CustomLinearItem_itemIcon);
        // A colour of 0 means "not set" here, so a fully transparent colour cannot be requested
        // and leaves the layout's background.
        int iconBG = a.getColor(R.styleable.CustomLinearItem_itemIconBackground, 0x000);
        if (icon == null) {
            mIconView.setVisibility(View.GONE);
        }
        else {
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageDrawable(icon);
        }

        String title = a.getString(R.styleable.CustomLinearItem_itemTitle);
        mTitleView.setText(title);
        float textSize = a.getFloat(R.styleable.CustomLinearItem_titleSize, 15);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int textColor = a.getColor(R.styleable.CustomLinearItem_titleColor, 0x000);
        // The same 0 check applies to the title colour: with 0 or no attribute, the layout's
        // colour stays.
        if (textColor != 0x000) {
            mTitleView.setTextColor(textColor);
        }
        String secondTitle = a.getString(R.styleable.CustomLinearItem_itemSecondTitle);
        if (secondTitle != null) {
            mSecondTitleView.setText(secondTitle);
            mSecondTitleView.setVisibility(View.VISIBLE);
        }
        else {
            mSecondTitleView.setVisibility(View.GONE);
        }

        boolean hasArrow = a.getBoolean(R.styleable.CustomLinearItem_hasArrow, false);
        if (mRightArrowView != null) {
            if (hasArrow) {
                mRightArrowView.setVisibility(VISIBLE);
            }
            else {
                mRightArrowView.setVisibility(GONE);
            }
        }

        boolean showTopLine = a.getBoolean(R.styleable.CustomLinearItem_showTopLine, false);
        if (mTvTopLine != null) {
            if (showTopLine) {
                mTvTopLine.setVisibility(View.VISIBLE);
            }
            else {
                mTvTopLine.setVisibility(View.GONE);
            }
        }

        // Unlike the top line, the bottom divider is shown unless showBottomLine is false.
        boolean showBottomLine = a.getBoolean(R.styleable.CustomLinearItem_showBottomLine, true);
        if (mTvBottomLine != null) {
            if (showBottomLine) {
                mTvBottomLine.setVisibility(View.VISIBLE);
            }
            else {
                mTvBottomLine.setVisibility(View.GONE);
            }
        }

        Drawable arrowRight = a.getDrawable(R.styleable.CustomLinearItem_arrowIcon);
        // A custom arrow drawable is only applied when hasArrow made the arrow visible just above.
        // Swapping these blocks, or later turning the arrow on, leaves the layout's default arrow
        // image.
        if ((mRightArrowView != null) && (mRightArrowView.getVisibility() == View.VISIBLE)) {
            if (arrowRight != null) {
                mRightArrowView.setImageDrawable(arrowRight);
            }
        }

        if (iconBG != 0x000) {
            mIconView.setBackgroundColor(iconBG);
        }
        // getInt reads the size as a raw integer, so an XML value is taken as pixels. The default
        // of 22 is converted by DisplayUtils.dip2px.
        int iconWidth = a.getInt(R.styleable.CustomLinearItem_iconWidth, DisplayUtils.dip2px(mContext, 22.0));
        int iconHeight = a.getInt(R.styleable.CustomLinearItem_iconHeight, DisplayUtils.dip2px(mContext, 22.0));
        // The existing layout params are changed in place. This works without setLayoutParams
        // because the constructor runs before the first layout pass.
        mIconView.getLayoutParams().width = iconWidth;
        mIconView.getLayoutParams().height = iconHeight;
        a.recycle();
    }

    private void initUI(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_linearitem, this, true);
        mIconView = (ImageView) findViewById(R.id.item_icon);
        mTitleView = (TextView) findViewById(R.id.contentText);
        mRightArrowView = (ImageView) findViewById(R.id.customArrowIcon);
        mRightAreaContainer = (FrameLayout) findViewById(R.id.right_area_container);
        mSecondTitleView = (TextView) findViewById(R.id.contentTextSecond);
        mTvTopLine = (TextView) findViewById(R.id.tv_top_line);
        mTvBottomLine = (TextView) findViewById(R.id.tv_bottom_line);
        // Children are centred vertically inside the row.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setImageIcon(Drawable icon) {
        mIconView.setImageDrawable(icon);
        mIconView.setVisibility(View.VISIBLE);
    }

    public void setImageIcon(String iconUrl, int defaultResourceId) {
        mIconView.setVisibility(View.VISIBLE);
        ImageLoadHelper.getInstance().displayImage(iconUrl, mIconView, defaultResourceId);
    }

    public void setShowImageIcon(boolean isShow) {
        if (isShow) {
            mIconView.setVisibility(View.VISIBLE);
        }
        else {
            mIconView.setVisibility(View.GONE);
        }
    }

    public void setImageIconBackgroundColor(int color) {
        // Colour 0 removes the padding. Any other colour adds 4dp of padding on each side, so the
        // coloured background shows as a ring around the icon.
        if (color == 0) {
            mIconView.setPadding(0, 0, 0, 0);
        }
        else {
            mIconView.setPadding(DisplayUtils.dip2px(mContext, 4.0), DisplayUtils.dip2px(mContext, 4.0), DisplayUtils.dip2px(mContext, 4.0), DisplayUtils
                    .dip2px(mContext, 4.0));
        }
        // The cast requires the icon's current background to be a GradientDrawable. A background
        // set by setBackgroundColor in the constructor, or a non-gradient resource from
        // setImageIconBackground, makes it throw ClassCastException.
        // mutate() keeps the colour on this view's drawable, not on every drawable of the resource.
        GradientDrawable iconBgDrawable = (GradientDrawable) mIconView.getBackground().mutate();
        iconBgDrawable.setColor(color);
    }

    /**
     * To use setImageIconBackgroundColor afterwards, the resource given here has to inflate to a
     * GradientDrawable.
     */
    public void setImageIconBackground(int res){
        mIconView.setBackgroundResource(res);
    }

    public void setTitle(CharSequence title, boolean isStrike) {
        if (title != null) {
            // A false isStrike does not clear a strike-through set earlier, because the paint
            // flags on the title view stay as they were.
            if (isStrike) {
                mTitleView.getPaint().setFlags(mTitleView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTitleView.getPaint().setStrikeThruText(true);
                mTitleView.getPaint().setStrokeWidth(32f);
            }
            mTitleView.setText(title);
        }
        // A visible second title with empty text is hidden, so a title set alone is not followed
        // by an empty second line.
        if ((mSecondTitleView != null) && (mSecondTitleView.getVisibility() != View.GONE)) {
            if ((mSecondTitleView.getText() == null) || (mSecondTitleView.getText().length() < 1)) {
                mSecondTitleView.setVisibility(View.GONE);
            }
        }
    }

    public void setTitleSize(int size) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSecondTitle(String title) {
        // Non-empty text shows the second title. Null or empty text hides it.
        if ((mSecondTitleView != null) && !TextUtils.isEmpty(title)) {
            mSecondTitleView.setVisibility(View.VISIBLE);
            mSecondTitleView.setText(title);
        }
        else if (TextUtils.isEmpty(title)) {
            mSecondTitleView.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(int textColor) {
        this.mTitleView.setTextColor(textColor);
    }

    public void setHasRightArrow(boolean has) {
        if (has) {
            mRightArrowView.setVisibility(VISIBLE);
        }
        else {
            mRightArrowView.setVisibility(GONE);
        }
    }

    public String getMainTitle() {
        return mTitleView.getText().toString();
    }

    /**
     * 为最右侧的容器添加view，同时右侧容器的width应该等于view的width。 如果当前右侧容器内已经有了view，则会把之前的view删除
     * 
     * @param v
     */
    public void addRightAreaView(View v) {
        // A row inflated without the container makes this a no-op.
        if (mRightAreaContainer == null) {
            return;
        }
        // The container is always emptied first, so passing null, or a view that already has a
        // parent, leaves the right area empty.
        mRightAreaContainer.removeAllViews();
        if ((v != null) && (v.getParent() == null)) {
            // Missing or non-Frame layout params are replaced with WRAP_CONTENT ones, so the
            // container sizes to the view.
            if ((v.getLayoutParams() == null) || !(v.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
            }
            // A visible arrow gets a right margin from the dimension resource, which keeps the
            // view clear of the arrow. Without an arrow the margin is 0, so setHasRightArrow
            // should be called before this.
            if (mRightArrowView.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRightAreaContainer.getLayoutParams();
                if (lp != null) {
                    lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.custom_linear_item_right_container_right_margin);
                    mRightAreaContainer.setLayoutParams(lp);
                }
            }
            else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRightAreaContainer.getLayoutParams();
                if (lp != null) {
                    lp.rightMargin = 0;
                    mRightAreaContainer.setLayoutParams(lp);
                }
            }
            mRightAreaContainer.addView(v);
        }
    }

}
