/*
 * Robolectric tests for the app's custom widgets and dialog helpers, built in code on a bare
 * Activity. They cover the input bar's clear button and callbacks, the show-style popup toggle,
 * the shop choice list, attributes applied by custom views, the nav icon rows, the progress bar's
 * drawn width, and DialogHelper's dialogs. The small helpers resolve colours so that text colours
 * can be compared with resources.
 */
package com.cydelix.ui.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.ui.widget.navicon.NavIconView;
import com.cydelix.ui.widget.popup.GoodShowStylePopWindow;
import com.cydelix.utils.location.shoplist.ShopChoiceItemBean;
import com.cydelix.utils.location.shoplist.ShopChoiceListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit creates a new instance per test method, so each test gets a fresh activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    int color(int id) {
        return activity.getResources().getColor(id);
    }

    /**
     * Reads the colour of the bottom_text view inside v. This works for popup options and
     * CustomImageTextView alike.
     */
    static int textColor(View v) {
        return ((TextView) v.findViewById(R.id.bottom_text)).getCurrentTextColor();
    }

    @Test
    public void inputBar() {
        CustomInputBar bar = new CustomInputBar(activity);
        activity.setContentView(bar);
        List<String> changes = new ArrayList<>();
        bar.setOnTextChangeListener(changes::add);
        int[] action = {-1};
        // Records the action id and consumes the action when the id is positive.
        bar.setOnEdtActionListener((v, id, e) -> (action[0] = id) > 0);
        View clear = bar.findViewById(R.id.custom_btn_clear);
        bar.setText("abc");
        // The clear button shows only while the field has focus and text, not after setText alone.
        assertEquals(View.GONE, clear.getVisibility());
        bar.edtInput.requestFocus();
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals(View.GONE, clear.getVisibility());
        // The change listener saw the set text and then the empty text left by clearing.
        assertEquals(Arrays.asList("abc", ""), changes);
        bar.edtInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(EditorInfo.IME_ACTION_DONE, action[0]);
    }

    @Test
    public void showStylePopup() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        GoodShowStylePopWindow popup = new GoodShowStylePopWindow(activity);
        int[] chosen = {-1};
        popup.setOnGoodShowTypeClickListener(type -> chosen[0] = type);
        // showPopupWindow toggles: the first call shows, the second hides, and the third shows
        // again.
        popup.showPopupWindow(anchor);
        popup.showPopupWindow(anchor);
        assertFalse(popup.isShowing());
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());
        View little = popup.getContentView().findViewById(R.id.citv_show_type_image_little);
        // The "little" option reports type 2, closes the popup and turns its label to the selected
        // colour.
        little.performClick();
        assertEquals(2, chosen[0]);
        assertFalse(popup.isShowing());
        assertEquals(color(R.color.color_good_show_type_selected), textColor(little));
    }

    @Test
    public void shopChoiceList() {
        ShopChoiceListView list = new ShopChoiceListView(activity);
        DropdownButton button = new DropdownButton(activity);
        List<ShopChoiceItemBean> items = Arrays.asList(new ShopChoiceItemBean(0, "全部"),
                new ShopChoiceItemBean(2, "东门店"), new ShopChoiceItemBean(3, "西门店"));
        List<ShopChoiceItemBean> chosen = new ArrayList<>();
        // Three items give five children, with the items at even indexes (0, 2, 4), so item k is
        // child 2k. The last argument, id 2, preselects 东门店, which goes onto the button and is
        // highlighted.
        list.setItems(items, button, chosen::add, 2);
        assertEquals(5, list.container.getChildCount());
        assertEquals("东门店", button.getText().toString());
        TextView east = (TextView) list.container.getChildAt(2);
        assertEquals(color(R.color.app_colorPrimary), east.getCurrentTextColor());

        // Child 4 is the third item. Choosing it hands the same bean to the listener, renames the
        // button and returns 东门店 to the normal colour.
        list.container.getChildAt(4).performClick();
        assertSame(items.get(2), chosen.get(0));
        assertEquals("西门店", button.getText().toString());
        assertEquals(color(R.color.color_common_good_text), east.getCurrentTextColor());
        list.container.getChildAt(0).performClick(); // id 0: highlighted, the button keeps its text
        assertEquals("西门店", button.getText().toString());
    }

    @Test
    public void customViewsApplyAttributes() {
        CustomImageTextView it = new CustomImageTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.citText, "消息").addAttribute(R.attr.citTextColor, "#ff0000ff")
                .addAttribute(R.attr.citOrientation, "vertical").build());
        assertEquals("消息", it.getText());
        assertEquals(0xff0000ff, textColor(it));
        assertEquals(LinearLayout.VERTICAL, it.<LinearLayout>findViewById(R.id.ui_i_t_layout).getOrientation());
        // With no attributes the text colour still comes from a non-zero default.
        assertNotEquals(0, textColor(new CustomImageTextView(activity, Robolectric.buildAttributeSet().build())));
        TextView circle = it.findViewById(R.id.ui_i_t_red_circle);
        it.setRedCircleNumber("7");
        String seven = circle.getText().toString();
        // Counts above nine show as "9+": "7" stays "7" and "12" becomes "9+".
        it.setRedCircleNumber("12");
        assertEquals("7 9+", seven + " " + circle.getText());

        CustomLinearItemView li = new CustomLinearItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemTitle, "我的订单").addAttribute(R.attr.iconWidth, "30").build());
        assertEquals("我的订单", li.getMainTitle());
        assertEquals(30, li.findViewById(R.id.item_icon).getLayoutParams().width);
    }

    @Test
    public void navIconViewMadeInCodeShowsItsSecondRow() {
        // Five items make two rows, and the second row must take the full 1080 px width after
        // measure and layout.
        NavIconView nav = new NavIconView(activity);
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(Collections.singletonMap("title", "图标" + i));
        }
        nav.bindData(items);
        nav.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        nav.layout(0, 0, 1080, nav.getMeasuredHeight());
        assertEquals(1080, nav.getChildAt(1).getWidth());
    }

    @Test
    public void progressBarDrawsItsShareAndDialogsShow() {
        CustomProgressBar bar = new CustomProgressBar(activity, Robolectric.buildAttributeSet().build());
        // 35 percent of a 720 px width gives a right edge of 720 × 35 / 100 = 252. The Canvas
        // subclass records the last drawRect right edge, or -2 for a null paint.
        bar.setProgress(35);
        bar.layout(0, 0, 720, 5);
        float[] right = {-1};
        bar.draw(new Canvas(Bitmap.createBitmap(720, 5, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                right[0] = paint != null ? r : -2;
            }
        });
        assertEquals(252f, right[0], 0f);

        assertTrue(DialogHelper.showWaitDialog(activity, "请稍候").isShowing());
        // Two choices must give a list of two rows.
        DialogHelper.getSelectDialog(activity, new String[]{"拍照", "相册"}, null).show();
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        DialogHelper.showDialog(activity, "提示", "确定？", "确定", false, true, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
