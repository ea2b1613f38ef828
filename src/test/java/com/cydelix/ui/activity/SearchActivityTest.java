package com.cydelix.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomInputBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void keywordShowsTheServersResults() {
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        CustomInputBar bar = activity.findViewById(R.id.id_search_input);
        RecyclerView results = activity.findViewById(R.id.id_search_result);
        bar.edtInput.setText("烧烤");
        bar.edtInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.idleUntil(() -> results.getChildCount() == 1);
        assertTrue(com.cydelix.ui.fragment.platform.PlatformCategoryFragmentTest.texts(results).contains("炭火烧烤"));
    }
}
