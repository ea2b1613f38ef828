/*
 * Wraps an EditText in an inflated bar that also has a clear button and an optional left icon,
 * with setters that restyle the input. initUI wires focus, click and text-change helpers that each
 * receive this bar, and routes IME actions to onEditorAction. onEditorAction forwards them to an
 * optional OnEdtActionListener. The isEnableClearBtn flag, the btnClear reference and the listener
 * fields are package- or subclass-visible state that those helpers and subclasses can read.
 * onFliterInput is a protected hook for subclasses to change the input string.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;

public class CustomInputBar extends LinearLayout implements TextView.OnEditorActionListener{
    /**
     * These public, non-final constants hold layout values; the dp note gives the unit for the
     * first two.
     */
    public static int BAR_HEIGHT = 50;// dp
    public static int ICON_HEIGHT = 30;// dp
    public static int LINE_WIDTH = 1;
    public static int COLOR_LINE = 0xffd1d1d1;

    ImageButton btnClear;

    public EditText edtInput;
    private ImageView mLeftDrawable;
    private LinearLayout mCustomInputLayout;
    private LayoutInflater mInflater;

    /**
     * Lets a subclass turn the clear button off through enableClearBtn without dropping the button
     * reference.
     */
    boolean isEnableClearBtn = true;

    protected boolean hasChangeText = true;

    // 文本变化监听
    OnTextChangeListener mOnTextChangeListener = null;

    /**
     * 编辑事件
     */
    private OnEdtActionListener mOnEdtActionListener = null;

    public CustomInputBar(Context context) {
        super(context);
        // The inflater has to exist before initUI, which uses it to inflate the bar's layout into
        // this view.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initUI(context);
    }

    public CustomInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initUI(context);
    }

    /**
     * Only the field is cleared. The button stays in the layout with its click listener, and later
     * code that checks btnClear for null treats the bar as having no clear button.
     */
    public void setNoNeedClearBtn() {
        btnClear = null;
    }

    public void initUI(Context context) {
        mInflater.inflate(R.layout.customview_input_bar, this, true);

        edtInput = (EditText) findViewById(R.id.custom_input);
        edtInput.setOnFocusChangeListener(new FocusChangeListener(this));

        btnClear = (ImageButton) findViewById(R.id.custom_btn_clear);
        // The clear button starts hidden.
        btnClear.setVisibility(View.GONE);
        btnClear.setOnClickListener(new ClearClickListener(this));
        edtInput.addTextChangedListener(new BarTextWatcher(this));

        // The Done action makes the keyboard deliver an action that reaches onEditorAction.
        edtInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtInput.setOnEditorActionListener(this);

        mLeftDrawable = (ImageView) findViewById(R.id.custom_input_left_drawable);
        mCustomInputLayout = (LinearLayout) findViewById(R.id.custom_input_layout);
    }

    public void setInputBackground(int background) {
        mCustomInputLayout.setBackgroundResource(background);
    }

    /**
     * 设置 提示文字
     */
    public void setInputHint(String hint) {
        // The hint is prefixed with one space, so "Search" is shown as " Search".
        edtInput.setHint(" " + hint);
    }

    public void setInputType(int inputType) {
        edtInput.setInputType(inputType);
    }

    public void setText(String text) {
        this.edtInput.setText(text);
    }

    public void setInputTextSize(int size) {
        this.edtInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setInputTextColor(int color) {
        this.edtInput.setTextColor(color);
    }

    public void setInputDrawableLeft(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        this.mLeftDrawable.setImageDrawable(drawable);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        this.mLeftDrawable.setLayoutParams(lp);
        // Padding is in pixels: the icon gets 20px on each side, and the input's padding is
        // removed so the text starts right after the icon.
        this.mLeftDrawable.setPadding(20, 0, 20, 0);
        this.edtInput.setPadding(0, 0, 0, 0);

    }

    public void setInputHeight(int height) {
        // A width of 0 with weight 1 makes the input take the row's remaining width. The height is
        // in pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER_VERTICAL;
        this.edtInput.setLayoutParams(lp);
    }

    public String getText() {
        return edtInput.getText().toString();
    }

    /**
     * 是否可以清楚按钮
     *
     * @param isEnable
     */
    protected void enableClearBtn(boolean isEnable) {
        isEnableClearBtn = isEnable;
        // Disabling hides a present button at once. Enabling does not show it here.
        if (!isEnable && btnClear != null) {
            btnClear.setVisibility(View.GONE);
        }
    }

    /**
     * 过滤输入
     *
     * @return 输入
     */
    protected String onFliterInput(String inputString) {
        // The default returns the input unchanged, so filtering only happens in a subclass that
        // overrides this.
        return inputString;
    }

    /**
     * 过滤输入监听
     *
     * @param listener
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    /**
     * 设置编辑事件
     *
     * @param onEdtActionListener
     */
    public void setOnEdtActionListener(OnEdtActionListener onEdtActionListener) {
        mOnEdtActionListener = onEdtActionListener;
    }

    /**
     * 事件回调
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (mOnEdtActionListener != null) {
            return mOnEdtActionListener.onEditorAction(v, actionId, event);
        }
        // Returning false with no listener set leaves the event unconsumed, so the system's
        // default handling of the Done action still runs.
        return false;
    }
}
