/*
 * Shows one thumbnail per picture path in the intent, each 64dp square, and sends the trimmed text
 * with the order's base parameters and the joined sub goods ids to the order comment method. An
 * empty text is refused with a toast before anything is sent. A successful reply closes the
 * screen; a failure shows the server's message and keeps the text.
 */
package com.cydelix.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydelix.app.UrlBuilder;
import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.manger.order.OrderManager;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.Toaster;

import damai.damai_library.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * The review screen of one order: its goods' pictures, a text and send.
 */
public class CommentOrderActivity extends Activity implements View.OnClickListener {

    private String orderId;

    /**
     * May be null when the intent has no such extra; onClick then sends an empty string.
     */
    private ArrayList<String> subGoodsIds;

    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order);
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.id_comment_order_titlebar);
        titleBar.setTitle("评价订单");

        orderId = getIntent().getStringExtra("intent_order_id");
        subGoodsIds = getIntent().getStringArrayListExtra("intent_sub_goods_ids");
        ArrayList<String> pics = getIntent().getStringArrayListExtra("intent_thumb_pics");
        LinearLayout picsLayout = (LinearLayout) findViewById(R.id.ll_comment_order_pics);
        // 64dp in pixels: at density 2.0 that is 128 px, and the right margin below is 128 / 8 =
        // 16 px.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        // A missing picture list adds no images instead of failing.
        for (int i = 0; pics != null && i < pics.size(); i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 8;
            picsLayout.addView(image, params);
            // icon_good_default is passed to the image loader together with the picture path.
            ImageLoadHelper.getInstance().displayImage(pics.get(i), image, R.mipmap.icon_good_default);
        }
        contentEdit = (EditText) findViewById(R.id.et_comment_order_content);
        findViewById(R.id.btn_comment_order_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toaster.toast("请输入评价内容");
            return;
        }
        // OrderManager.params gives the base parameters for this order id, and the lines below add
        // to them.
        Map<String, String> params = OrderManager.params(this, orderId);
        // Ids are joined with commas, for example ["a", "b"] becomes "a,b".
        params.put("sub_goods_ids", subGoodsIds == null ? "" : TextUtils.join(",", subGoodsIds));
        params.put("content", content);
        // The method path is passed through UrlBuilder.buildUrl before the request is made.
        ApiRequestManager.request(UrlBuilder.buildUrl(this, "/api/?method=order.comment"), params, new DataCallback() {
            @Override
            public void onDataHandleSuccess(Map<String, Object> map) {
                Toaster.toast("评价成功");
                // The screen only closes on success.
                finish();
            }

            @Override
            public void onDataHandleFailed(String code, String msg) {
                Toaster.toast(msg);
            }

            @Override
            public void onDataHandleExtra(String extra) {
            }
        });
    }
}
