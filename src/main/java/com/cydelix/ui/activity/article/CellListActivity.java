/*
 * Base screen that fetches a page from the url in its intent and shows its cells in a
 * CommentListAdapter. onCreate reads the title and url, asks createAdapter for the adapter,
 * attaches it and calls load. Subclasses can change the adapter by overriding createAdapter and
 * can call load again to refresh. A successful load replaces all items, and the page's own title
 * is only used when no title extra was given.
 */
package com.cydelix.ui.activity.article;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.model.CellParser;
import com.cydelix.smy.R;
import com.cydelix.ui.adapter.CommentListAdapter;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.Toaster;

import java.util.List;
import java.util.Map;

/**
 * A screen listing the page at main_to_fragment_url through CommentListAdapter, titled
 * main_to_fragment_title (else the page's title).
 */
public abstract class CellListActivity extends Activity {
    protected CommentListAdapter adapter;
    protected String url;
    private CustomTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        // This may be null; load fills in the page's title later if the extra is empty.
        titleBar.setTitle(getIntent().getStringExtra("main_to_fragment_title"));
        url = getIntent().getStringExtra("main_to_fragment_url");
        // createAdapter runs after url is read and before load, so an override may use url but
        // must not rely on load having run.
        adapter = createAdapter();
        ((RecyclerView) findViewById(R.id.rv_list)).setAdapter(adapter);
        load();
    }

    /**
     * Hook for subclasses; the default adapter takes only the activity.
     */
    protected CommentListAdapter createAdapter() {
        return new CommentListAdapter(this);
    }

    protected void load() {
        // The page url itself is the request path, with no extra parameters.
        ApiRequestManager.request(url, null, new DataCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onDataHandleSuccess(Map<String, Object> page) {
                // The extra is read again here, so an empty or missing extra lets the page's
                // "title" replace it.
                if (TextUtils.isEmpty(getIntent().getStringExtra("main_to_fragment_title"))) {
                    titleBar.setTitle((String) page.get("title"));
                }
                // Clearing before adding makes a reload replace the list instead of appending to
                // it.
                adapter.clearItems();
                adapter.addItems(CellParser.parse((List<Object>) page.get("modules")));
            }

            @Override
            public void onDataHandleFailed(String code, String msg) {
                // On failure the current items stay on screen.
                Toaster.toast("加载失败");
            }

            @Override
            public void onDataHandleExtra(String extra) {
            }
        });
    }
}
