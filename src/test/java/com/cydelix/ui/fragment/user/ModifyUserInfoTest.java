/*
 * Robolectric tests cover the nickname and sex edit screens, opened in ContainerActivity against a
 * per-test ShopServer. open passes the fragment name and also uses it as the key of the extra that
 * carries the current value. Tests that log in through TestSupport.login expect the change to
 * reach both the server's user "1" (read back through UserApi) and the local "userinfo"
 * preferences, and the screen to finish. The refusal test runs without a login and walks through
 * each rejection in order.
 */
package com.cydelix.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.ContainerActivity;
import com.cydelix.ui.widget.CustomClearEdittext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;
import server.UserApi;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoTest {
    private ShopServer server;
    /**
     * The same preferences file the screens read for uid and token and write the saved nickname
     * and sex into.
     */
    private final SharedPreferences userinfo = RuntimeEnvironment.getApplication()
            .getSharedPreferences("userinfo", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * For example, open("nickname", "小明") selects the nickname fragment and passes "小明" under the
     * key "nickname".
     */
    private Activity open(String which, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("container_fragment", which).putExtra(which, value);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    @Test
    public void nicknameIsSavedAtTheServerAndTheScreenCloses() {
        TestSupport.login();
        Activity activity = open("nickname", "小明");
        CustomClearEdittext input = activity.findViewById(R.id.etclear_nickname_modify);
        View save = activity.findViewById(R.id.btn_custom_title_right);
        assertEquals("小明", input.getText());
        // The cursor starts after the two characters of the preset name.
        assertEquals(2, input.edtInput.getSelectionStart());
        // Save stays disabled while the text still equals the value passed in, and becomes fully
        // opaque once it differs.
        assertFalse(save.isEnabled());

        input.edtInput.setText("小红");
        assertTrue(save.isEnabled());
        assertEquals(1f, save.getAlpha(), 0.01f);
        save.performClick();
        TestSupport.idleUntil(activity::isFinishing);
        // Reads the nickname the server now holds for user 1, the user logged in above.
        assertEquals("小红", server.api(UserApi.class).user("1").get("nickname"));
        assertEquals("小红", userinfo.getString("nickname", null));
    }

    @Test
    public void nicknameRefusals() {
        Activity activity = open("nickname", "小明");
        CustomClearEdittext input = activity.findViewById(R.id.etclear_nickname_modify);
        View save = activity.findViewById(R.id.btn_custom_title_right);
        input.edtInput.setText("");
        save.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        input.edtInput.setText("小红");
        save.performClick();
        assertEquals("token is null", ShadowToast.getTextOfLatestToast());

        // commit() writes synchronously, so the next click already sees the uid and the stale
        // token.
        userinfo.edit().putString("uid", "1").putString("token", "stale").commit();
        save.performClick();
        TestSupport.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses the stale token, the screen stays open and the stored nickname
        // is unchanged.
        assertFalse(activity.isFinishing());
        assertEquals("小明", server.api(UserApi.class).user("1").get("nickname"));

        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        save.performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sexIsPreselectedAndATapSavesIt() {
        TestSupport.login();
        Activity activity = open("sex", "1");
        ListView list = activity.findViewById(R.id.lv_sex_select);
        // The value "1" preselects the second row, marked by a colour filter on its icon.
        // Unselected rows have none.
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.iv_sex_select)).getColorFilter());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.iv_sex_select)).getColorFilter());

        // The row position is the value saved: tapping position 2 stores sex "2".
        shadowOf(list).performItemClick(2);
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("2", server.api(UserApi.class).user("1").get("sex"));
        assertEquals("2", userinfo.getString("sex", null));
    }
}
