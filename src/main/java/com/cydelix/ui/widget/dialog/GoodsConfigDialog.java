/*
 * A bottom sheet where the shopper picks one option for each spec type and a quantity, then either
 * adds the item to the cart or goes on to order confirmation. initGoodsItemData must run after
 * construction and before the dialog is used. It takes a type list (maps with name, text and
 * options) and a stock list (maps keyed by the type names plus storage, sub_now_price and
 * sub_goods_id), then initFlagData builds one row of check boxes for each type. selectMap holds
 * the current choice for each type name. isHasStorage answers whether an option has stock given
 * the other choices, and it also refreshes the price, stock and summary labels and sets
 * mIsChooseAllConfig and mSubGoodsId, which the confirm button and the dismiss listener read.
 */
package com.cydelix.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cydelix.app.UrlBuilder;
import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomAddSubtractView;
import com.cydelix.ui.widget.LinearFlagLayout;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.GoodsOrderNavigator;
import com.cydelix.utils.LogUtils;

import damai.damai_library.image.ImageLoadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格弹出
 */
public class GoodsConfigDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for inflating rows, reading resources, the network check and the order navigation.
     */
    private Activity mActivity;
    /**
     * 关闭布局
     */
    private View mCloseView;

    private ImageView mGoodsImage;

    private LinearLayout mConfigPanelContainer;

    private TextView mPrice;

    private TextView mStorageView;

    TextView mSummaryView;

    /**
     * Base price and total stock from initGoodsItemData, shown again whenever the selection
     * becomes incomplete.
     */
    private String mCurrentPrice;

    private String mTotalStorage;

    /**
     * One map per sellable sub-item, holding its option value for each type name plus storage,
     * sub_now_price and sub_goods_id.
     */
    private List<Object> storageList;

    private List<Object> typeList;

    /**
     * Maps a type name to the chosen option text. It is never cleared, so a rebuild by
     * initFlagData checks the earlier choices again.
     */
    Map<String, String> selectMap = new HashMap<String, String>();

    private boolean mIsAddToCart = false;
    private boolean mIsGotoPay = false;
    private Button mSureBtn;
    /**
     * Set only inside isHasStorage: true once every type has a choice and an option test matched.
     */
    private boolean mIsChooseAllConfig = false;
    /**
     * Id of the sub-item matching the full selection; it is sent to the cart and used as the key
     * of the order JSON.
     */
    private String mSubGoodsId;
    GoodsConfigDialog.OnConfigInfoListener mConfigInfoListener;

    private String mStoreId;

    private CustomAddSubtractView mAddSubtractView;

    /**
     * Starts at 1 and follows the counter view through its change listener.
     */
    int mGoodsQuantity = 1;

    private GoodsConfigDialog(Activity context, int theme) {
        super(context, theme);
        this.mActivity = context;
        // Views are created in the constructor so initGoodsItemData can fill them before the
        // dialog is shown.
        initView();
    }

    public GoodsConfigDialog(Activity context) {
        this(context, R.style.dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // 获取Dialog布局管理器候参数对象
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = d.getWidth();
        // The cast binds before the division, so the math is integer: a height of 1921 gives 1921
        // / 3 = 640, then 640 * 2 = 1280 pixels.
        params.height = (int) DisplayUtils.getScreenHeight() / 3 * 2; // 屏幕高度的三分之二
        getWindow().setAttributes(params);
    }

    public interface OnConfigInfoListener {
        void onConfigInfo(Map<String, String> configs);
    }

    public void setOnConfigInfoListener(GoodsConfigDialog.OnConfigInfoListener listener) {
        mConfigInfoListener = listener;
    }

    public void initView() {
        LayoutInflater mInflater = getLayoutInflater();
        View view = mInflater.inflate(R.layout.dialog_goods_config_panel, null);
        mPrice = (TextView) view.findViewById(R.id.id_panel_price);
        mStorageView = (TextView) view.findViewById(R.id.id_panel_top_config_0);
        mSummaryView = (TextView) view.findViewById(R.id.id_panel_top_config_1);

        mGoodsImage = (ImageView) view.findViewById(R.id.id_panel_image);
        mSureBtn = (Button) view.findViewById(R.id.id_goods_config_sure);
        mSureBtn.setOnClickListener(this);

        mConfigPanelContainer = (LinearLayout) view.findViewById(R.id.id_goods_config_container);
        mCloseView = view.findViewById(R.id.id_panel_close);

        mAddSubtractView = (CustomAddSubtractView) view.findViewById(R.id.id_panel_AddSubtract);
        // Keeps mGoodsQuantity in step with the counter; both the cart request and the order JSON
        // read it.
        mAddSubtractView.mOnChangeCountListener = new CustomAddSubtractView.OnChangeCountListener() {
            @Override
            public void onChageCount(int count) {
                mGoodsQuantity = count;
            }
        };
        mCloseView.setOnClickListener(this);

        // It fires on every dismiss, including the ones in onClick before a cart or order action,
        // so the page gets a complete selection however the sheet closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mIsChooseAllConfig && mConfigInfoListener != null) {// 当完整的配置选择后传递给页面选择的数据
                    mConfigInfoListener.onConfigInfo(selectMap);
                }
            }
        });
        setContentView(view);
    }

    /**
     * 设置点击是加入购物车，还是去付款
     */
    public void setIsAddtoCartOrGotoPay(boolean isAddtoCart, boolean isGotoPay) {
        mIsAddToCart = isAddtoCart;
        mIsGotoPay = isGotoPay;
    }

    public void initGoodsItemData(List<Object> typeList, List<Object> storageList, String price, String storage, String image, String storeId) {
        this.storageList = storageList;
        this.typeList = typeList;
        this.mStoreId = storeId;
        // The price label is a yuan sign followed by the raw price string.
        mPrice.setText("￥" + price);
        mStorageView.setText(storage);
        mCurrentPrice = price;
        mTotalStorage = storage;
        ImageLoadHelper.getInstance().displayImage(image, mGoodsImage, 0);

        // Needs typeList and storageList set just above; initFlagData dereferences both.
        initFlagData();
    }

    /**
     * Rebuilds one LinearFlagLayout row per type and inserts the rows at indexes 0..n-1, ahead of
     * the container's other children.
     */
    public void initFlagData() {
        // 先要移除除了边框外所有配置项目后，在重新添加一遍配置
        int childCount = mConfigPanelContainer.getChildCount();
        // Each pass looks at index 0, so only a leading run of flag rows is removed; once another
        // view comes first, later passes remove nothing.
        for (int i = 0; i < childCount; i++) {
            // 如果属性是边框布局则移除，如果是其他的则选择的数据
            if (mConfigPanelContainer.getChildAt(0) instanceof LinearFlagLayout) {
                mConfigPanelContainer.removeViewAt(0);
            }
        }

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This single params object, with its 10dp left margin, is shared by every row.
        mParams.leftMargin = DisplayUtils.dip2px(mActivity, 10.0);
        // typeList.size 个配置
        for (int i = 0; i < typeList.size(); i++) {
            // Each type map must hold a String name (the key into selectMap and the stock maps), a
            // String text (the row title) and a List<String> of options; other types fail the
            // cast.
            Map<String, Object> map = (Map<String, Object>) typeList.get(i);
            String typeKey = (String) map.get("name");
            String typeText = (String) map.get("text");

            List<String> list = (List<String>) map.get("options");
            LinearFlagLayout linear = new LinearFlagLayout(mActivity);
            linear.setLayoutParams(mParams);
            linear.setTitle(typeText);
            //list  每个配置 的具体配置数
            for (int j = 0; j < list.size(); j++) {
                CheckBox checkBox = new CheckBox(mActivity);
                checkBox.setTextSize(12);
                checkBox.setGravity(Gravity.CENTER);
                checkBox.setText(list.get(j));
                checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                checkBox.setBackground(mActivity.getResources().getDrawable(R.drawable.selector_goods_flag_bg));
                checkBox.setTextColor(mActivity.getResources().getColorStateList(R.color.selector_common_white_black));

                checkBox.setPadding(DisplayUtils.dip2px(mActivity, 10.0), 0, DisplayUtils.dip2px(mActivity, 10.0), 0);
                // Restores the box that matches the choice remembered for this type.
                if (list.get(j).equals(selectMap.get(typeKey))) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                // A type with only one option is recorded before the stock test, so that type
                // counts as chosen whether or not the option has stock.
                if (list.size() == 1) {
                    selectMap.put(typeKey, list.get(j));
                    checkBox.setChecked(true);
                }

                // list.get(j) 返回每个配置的具体数据值，
                if (isHasStorage(typeKey, list.get(j))) {

                    checkBox.setEnabled(true);
                    checkBox.setTextColor(mActivity.getResources().getColorStateList(R.color.selector_common_white_black));
                } else {

                    // A disabled box cannot be toggled by the user and gets the grey text color.
                    checkBox.setEnabled(false);
                    checkBox.setTextColor(mActivity.getResources().getColorStateList(R.color.color_normal_text_color_35black));
                }

                // 当配置只有一个，并且 也有库存
                if (list.size() == 1 && checkBox.isEnabled()) {
                    //购买默认选中数据，
                    selectMap.put(typeKey, list.get(j));
                    checkBox.setChecked(true);
                }
                // Copies into final locals so the anonymous listener can capture this box's option
                // and type.
                final int index = j;
                final List<String> finalList = list;
                final String finalTypeKey = typeKey;
                final CheckBox finalCheckBox = checkBox;
                // The listener is attached after the initial setChecked calls, so those presets do
                // not fire it. Only a check that passes the stock test writes to selectMap, and the
                // labels are then worked out again with the new choice. Unchecking the chosen option
                // takes it out of the map and the labels ask for its type again.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (isHasStorage(finalTypeKey, finalList.get(index))) {
                                selectMap.put(finalTypeKey, finalList.get(index));
                                isHasStorage(finalTypeKey, finalList.get(index));
                                finalCheckBox.setTextColor(mActivity.getResources().getColorStateList(R.color.selector_common_white_black));
                            }
                        } else if (finalList.get(index).equals(selectMap.get(finalTypeKey))) {
                            selectMap.remove(finalTypeKey);
                            isHasStorage(finalTypeKey, finalList.get(index));
                        }
                    }
                });

                linear.fillChild(checkBox);
            }
            // Inserting at i keeps the rows in typeList order at the top of the container.
            mConfigPanelContainer.addView(linear, i);
        }
    }

    /**
     * 通过配置的值和配置的名字 判断此商品是否有库存 ,第一个参数为配置的名字 第二个参数为配置的值
     * 如： 如果配置的名字为尺码，值为 S 那么我需要知道 在窗口选择尺码的按钮后 具体到 颜色 比如颜色为红色 尺码为 S 那他是否有库存
     */

    private boolean isHasStorage(String info, String value) {
        // Walks the stock entries in order. An entry matches when it agrees with every selected
        // option except the type under test and holds value for that type. Example: with selectMap
        // {color: red}, testing size S matches {color: red, size: S} but not {color: blue, size:
        // S}. Testing color blue skips the color key, so any entry with color blue matches.
        boolean isHasStorage = false;
        // 每个配置框 对比  按到商品的默认配置  是否 有库存  从组的第一个item 开始计算
        for (int i = 0; i < storageList.size(); i++) {
            Map<String, Object> map = (Map<String, Object>) storageList.get(i);
            boolean isHasConfig = true;
            for (String key : selectMap.keySet()) {
                // A stock map with no value for a selected key gives null, which never equals the
                // selected string, so that entry is rejected.
                if (!key.equals(info) && !selectMap.get(key).equals(map.get(key))) {
                    isHasConfig = false;
                    break;
                }
            }
            // 此条语句 判断 此商品 此条件是否有库存
            if (isHasConfig && value.equals(map.get(info))) {
                isHasStorage = true;

                // 是否选择
                if (selectMap.size() == typeList.size()) {
                    mIsChooseAllConfig = true;
                    //选择的配置存在 才做处理
                    if (value.equals(selectMap.get(info))) {
                        // 表示选择了
                        mStorageView.setText("库存" + map.get("storage") + "件");
                        mPrice.setText("￥" + map.get("sub_now_price"));
                        String summary = "已选择";
                        for (int j = 0; j < typeList.size(); j++) {//按照配置数添加选择的 配置的值
                            final Map<String, Object> typeMap = (Map<String, Object>) typeList.get(j);
                            String typeKey = (String) typeMap.get("name");
                            summary += "  " + selectMap.get(typeKey);
                        }
                        mSummaryView.setText(summary);
                        // If the entry has no sub_goods_id, String.valueOf gives the text "null".
                        mSubGoodsId = String.valueOf(map.get("sub_goods_id"));
                    }
                } else {
                    // An incomplete selection restores the base stock and price, and the summary
                    // names only the types still unchosen.
                    mIsChooseAllConfig = false;
                    mStorageView.setText("库存" + mTotalStorage + "件");
                    mPrice.setText("￥" + mCurrentPrice);

                    String summary = "请选择";
                    for (int j = 0; j < typeList.size(); j++) {
                        Map<String, Object> typeMap = (Map<String, Object>) typeList.get(j);
                        String typeKey = (String) typeMap.get("name");
                        String typeText = (String) typeMap.get("text");
                        if (!selectMap.containsKey(typeKey))
                            summary += "  " + typeText;
                    }
                    mSummaryView.setText(summary);
                }
                // The first matching entry decides the labels. When nothing matches, the labels
                // and mIsChooseAllConfig are left as they were.
                break;
            }
        }
        return isHasStorage;
    }

    @Override
    public void onClick(View v) {
        // The confirm button is handled in one of three modes set by setIsAddtoCartOrGotoPay; the
        // cart mode is checked first.
        switch (v.getId()) {
            case R.id.id_panel_close:
                dismiss();
                break;
            case R.id.id_goods_config_sure:
                if (mIsAddToCart) {// 加入购物车
                    if (!mIsChooseAllConfig) {
                        // The summary text at this point lists the types still missing, so the
                        // toast tells the user what to pick.
                        Toaster.toast(mSummaryView.getText().toString());
                    } else {
                        // The request is started before dismiss; dismiss then fires the listener
                        // with the full selection.
                        addGoodsToCart();
                        dismiss();
                    }
                } else {// 现在购买
                    if (mIsGotoPay) {

                        if (!mIsChooseAllConfig) {
                            Toaster.toast(mSummaryView.getText().toString());
                        } else {
                            dismiss();
                            // Built by string concatenation: sub-item id 123 with quantity 2 gives
                            // {"123":2}.
                            String configJson = "{\"" + mSubGoodsId + "\":" + mGoodsQuantity + "}";
                            if (null != mActivity && !mActivity.isFinishing())//如果为null可能出现空指针 if一下
                                GoodsOrderNavigator.toConfirmOrder(mActivity, configJson, mStoreId);
                        }
                    } else {
                        // With neither mode set, confirm just closes the sheet.
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * 请求数据加入购物车
     */
    private void addGoodsToCart() {
        // When offline, no request is made and the dialog stays open, since dismiss follows this
        // call.
        if (!DisplayUtils.isNetworkAvailable(mActivity)) {
            Toaster.toast(R.string.tip_no_internet);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("sub_goods_id", mSubGoodsId);
        params.put("quantity", mGoodsQuantity + "");
        // A store id that was never set is sent as the text "null".
        params.put("store_id", mStoreId + "");
        ApiRequestManager.request(UrlBuilder.buildUrl(mActivity, "/api/?method=shop.addCartGoods"), params, addToCartListener());
    }

    private DataCallback addToCartListener() {
        // Only success gives feedback; the failure and extra callbacks are empty.
        return new DataCallback() {

            @Override
            public void onDataHandleSuccess(Map<String, Object> result) {
                Toaster.toast(R.string.good_has_add_to_cart);
            }

            @Override
            public void onDataHandleFailed(String code, String msg) {

            }

            @Override
            public void onDataHandleExtra(String data) {

            }
        };
    }

    /**
     * Logs and shows the no-network toast only when the error carries a non-empty message.
     */
    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    LogUtils.log(LogUtils.getTag(), error.getMessage());
                    Toaster.toast(R.string.tip_no_internet);
                }
            }
        };
    }
}
