/*
 * Builds a compound widget that shows an image, a text label and a small numeric badge, inflated
 * from a layout into this LinearLayout. The constructors funnel into the three-argument one, which
 * inflates first and then applies the CustomImageText XML attributes to the child views. After
 * that, public setters change the image (from a resource or a URL), the text, its size, colour and
 * margins, and the badge count. All state lives in the child views found once in initUI.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;

import damai.damai_library.image.ImageLoadHelper;

public class CustomImageTextView extends  LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;
    private TextView mNumberCircle;

    private LinearLayout mLayout;

    public CustomImageTextView(Context context) {
        this(context,null);
    }

    public CustomImageTextView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public CustomImageTextView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);

        // Inflation must come before reading the attributes, because each attribute is applied to
        // a child view that only exists after initUI; reading them first would dereference null
        // fields.
        initUI(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomImageText);

        CharSequence text = a.getText(R.styleable.CustomImageText_citText);
        if (text != null) {
            mTextView.setText(text);
        }

        Drawable img = a.getDrawable(R.styleable.CustomImageText_citImage);
        if (img != null) {
            mImageView.setImageDrawable(img);
        }

        // The fallback is the text view's current colour, so without citTextColor the colour from
        // the inflated layout is kept.
        int textColor = a.getColor(R.styleable.CustomImageText_citTextColor, mTextView.getCurrentTextColor());
        mTextView.setTextColor(textColor);

        // The size is read as a plain float and applied as sp, so citTextSize="14" means 14sp;
        // without it the text is 11sp.
        float textSize = a.getFloat(R.styleable.CustomImageText_citTextSize, 11);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Orientation is set on the inner layout from the inflated view, not on this outer
        // LinearLayout, so it decides whether image and text sit side by side or stacked.
        int orientation = a.getInt(R.styleable.CustomImageText_citOrientation, LinearLayout.HORIZONTAL);
        mLayout.setOrientation(orientation);

        // Recycling must follow the last read, because a recycled TypedArray can no longer be
        // read.
        a.recycle();
    }

    /**
     * 初始化view
     * @param context
     */
    private void initUI(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_imagetext_pageview , this, true);
        mLayout = (LinearLayout) findViewById(R.id.ui_i_t_layout);
        mTextView = (TextView)findViewById(R.id.bottom_text);
        mImageView = (ImageView)findViewById(R.id.top_image);
        mNumberCircle = (TextView) findViewById(R.id.ui_i_t_red_circle);
    }

    public void setRedCircleNumber(String number){
        // Null or empty gives 0 and a non-numeric string makes Integer.valueOf throw
        // NumberFormatException. Examples: "5" shows "5", "12" shows "9+", and "0" or "-3" hides
        // the badge.
        int count = (number != null && !"".equals(number)) ? Integer.valueOf(number) : 0;
        if (count > 0){
            mNumberCircle.setVisibility(VISIBLE);
            if (count < 10) {
                // Only counts from 1 to 9 show the string as passed, so the badge never holds more
                // than two characters.
                mNumberCircle.setText(number + "");
            }
            else {
                mNumberCircle.setText("9+");
            }
        }
        else {
            mNumberCircle.setVisibility(GONE);
        }
    }

    /**
     *  设置图片
     * @param img
     */
    public void setImageResource(int img) { mImageView.setImageResource(img); }

    /**
     * 从网络加载图片
     * @param iconUrl
     * @param defaultResourceId
     */
    public void setImageResourceFromNetword(String iconUrl, int defaultResourceId) {
        // The image loader is given the view and a fallback resource, so loading and placeholder
        // handling happen outside this class.
        ImageLoadHelper.getInstance().displayImage(iconUrl, mImageView, defaultResourceId);
    }

    /**
     * 设置图片的宽和高
     * @param px_w
     * @param px_h
     */
    public void setImageParams(int px_w, int px_h) {
        // The cast needs the image's parent to be a LinearLayout, since LayoutParams here resolves
        // to LinearLayout.LayoutParams. Width and height are raw pixels, not dp.
        LayoutParams params = (LayoutParams)mImageView.getLayoutParams();
        params.height = px_h;
        params.width = px_w;

        mImageView.setLayoutParams(params);
    }

    /**
     * 设置文字边缘的位置
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setTextMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams)mTextView.getLayoutParams();
        params.topMargin = top;
        params.bottomMargin = bottom;
        params.leftMargin = left;
        params.rightMargin = right;

        mTextView.setLayoutParams(params);
    }

    /**
     * 设置当前文字
     * @param text
     */
    public void setText(String text){
        mTextView.setText(text);
    }

    /**
     * 设置文字大小(sp)
     * @param textSize
     */
    public void setTextSize(float textSize) {
        // Without a unit, TextView.setTextSize treats the value as sp, which matches the unit the
        // constructor uses.
        mTextView.setTextSize(textSize);
    }

    /**
     * 设置文字颜色
     * @param textColor
     */
    public void setTextColor(int textColor) {
        mTextView.setTextColor(textColor);
    }

    /**
     * 获取当前文字
     * @return
     */
    public String getText(){
        return mTextView.getText().toString();
    }
}
