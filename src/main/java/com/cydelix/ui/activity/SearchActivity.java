/*
 * Each press of the input bar's action key sends the trimmed text as "keyword" to the search
 * method. A successful reply replaces the two-column grid's items with the cells that CellParser
 * builds from the reply's "modules" list. A failure only shows the server's message and leaves the
 * earlier results on screen.
 */
package com.cydelix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.model.CellParser;
import com.cydelix.smy.R;
import com.cydelix.ui.adapter.ContentGridAdapter;
import com.cydelix.ui.widget.CustomInputBar;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.OnEdtActionListener;
import com.cydelix.ui.widget.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search screen: the input bar's done key sends its text to the server's "search" method,
 * whose content page is shown through ContentGridAdapter.
 */
public class SearchActivity extends FragmentActivity implements OnEdtActionListener, DataCallback {
    CustomInputBar inputBar;
    ContentGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ((CustomTitleBar) findViewById(R.id.id_search_titlebar)).setTitle("搜索");
        inputBar = (CustomInputBar) findViewById(R.id.id_search_input);
        inputBar.setInputHint("请输入搜索内容");
        inputBar.setOnEdtActionListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_search_result);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ContentGridAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Surrounding spaces are trimmed, so a keyword of only spaces counts as empty.
        String keyword = inputBar.getText().trim();
        // An empty keyword sends no request.
        if (!TextUtils.isEmpty(keyword)) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            ApiRequestManager.request("/api/?method=search", params, this);
        }
        // Returning true marks the action as handled even when nothing was sent.
        return true;
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> resultParsedData) {
        // Clearing first means new results replace old ones; a reply without a modules list leaves
        // the grid empty.
        adapter.clearItems();
        Object modules = resultParsedData.get("modules");
        if (modules instanceof List<?>) {
            // The list's elements are not checked here; CellParser gets them as they are.
            adapter.addItems(CellParser.parse((List<Object>) modules));
        }
    }

    @Override
    public void onDataHandleFailed(String code, String msg) {
        // On failure the grid keeps what it showed before.
        Toaster.toast(msg);
    }

    @Override
    public void onDataHandleExtra(String extraMsg) {
    }
}
