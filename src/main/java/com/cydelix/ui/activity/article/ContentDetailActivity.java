/*
 * Reads the article's url, title, description, picture and three action urls from the intent, and
 * shows the title and the three actions. Each action's view is hidden when its extra is empty. The
 * url is first requested from the server; a reply fills the WebView with its HTML, and a failed
 * request loads the url as a plain web page. Share opens a ShareDialog, comment opens
 * CommentActivity on the comment url, and collect posts the article url to the collect url.
 */
package com.cydelix.ui.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.smy.R;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.ui.widget.dialog.ShareDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the article at acticle_url under its title, with share, comment and collect actions, each
 * offered when its extra (share url, comment page url, collect request url) is given.
 */
public class ContentDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Filled once from the intent extras in onCreate and read again by the load callback and
     * onClick.
     */
    private String url, title, desc, picUrl, share, comment, collect;
    private TextView titleView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);
        Intent intent = getIntent();
        url = intent.getStringExtra("acticle_url");
        title = intent.getStringExtra("acticle_title");
        desc = intent.getStringExtra("acticle_desc");
        picUrl = intent.getStringExtra("acticle_picurl");
        share = intent.getStringExtra("acticle_share");
        comment = intent.getStringExtra("acticle_comment");
        collect = intent.getStringExtra("acticle_collect");

        ((CustomTitleBar) findViewById(R.id.titlebar)).setTitle("详情");
        titleView = (TextView) findViewById(R.id.tv_detail_title);
        // The title extra is shown at once; the server's title only replaces it when this extra is
        // empty.
        titleView.setText(title);
        webView = (WebView) findViewById(R.id.wv_detail);
        // Each action is hidden when its extra is null or empty.
        showAction(R.id.tv_detail_share, share);
        showAction(R.id.tv_detail_comment, comment);
        showAction(R.id.tv_detail_collect, collect);
        // Without a url nothing is requested and the WebView stays empty.
        if (!TextUtils.isEmpty(url)) {
            loadArticle();
        }
    }

    private void showAction(int id, String value) {
        View action = findViewById(id);
        action.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        // The listener is set on every action view, visible or not; onClick tells them apart by
        // id.
        action.setOnClickListener(this);
    }

    /**
     * An article of the server comes as title and HTML content; any other url is shown as a web page.
     */
    private void loadArticle() {
        ApiRequestManager.request(url, null, new DataCallback() {
            @Override
            public void onDataHandleSuccess(Map<String, Object> article) {
                if (TextUtils.isEmpty(title)) {
                    titleView.setText((String) article.get("title"));
                }
                // The article url is the base url, so relative links and images in the HTML
                // resolve against it.
                webView.loadDataWithBaseURL(url, (String) article.get("content"), "text/html", "utf-8", null);
            }

            @Override
            public void onDataHandleFailed(String code, String msg) {
                // Any failure, such as a url the server does not handle, falls back to loading the
                // url directly in the WebView.
                webView.loadUrl(url);
            }

            @Override
            public void onDataHandleExtra(String extra) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail_share:
                ShareDialog dialog = new ShareDialog(this);
                // The dialog gets the title, description, share url and picture url, in that
                // order.
                dialog.setShareInfo(title, desc, share, picUrl);
                dialog.show();
                break;
            case R.id.tv_detail_comment:
                Intent intent = new Intent(this, CommentActivity.class);
                // The comment url becomes CommentActivity's page url, and its title is the fixed
                // comment heading.
                intent.putExtra("main_to_fragment_url", comment);
                intent.putExtra("main_to_fragment_title", "评论");
                startActivity(intent);
                break;
            case R.id.tv_detail_collect:
                Map<String, String> params = new HashMap<>();
                // The article url goes in the request's parameters, and the collect extra is used
                // as the request url.
                params.put("url", url);
                ApiRequestManager.request(collect, params, new DataCallback() {
                    @Override
                    public void onDataHandleSuccess(Map<String, Object> data) {
                        Toaster.toast("收藏成功");
                    }

                    @Override
                    public void onDataHandleFailed(String code, String msg) {
                        Toaster.toast("收藏失败");
                    }

                    @Override
                    public void onDataHandleExtra(String extra) {
                    }
                });
                break;
            default:
                break;
        }
    }
}
