/*
 * Builds on CellListActivity by showing an input row and a send button under the list. Tapping a
 * comment stores its text as the reply target and shows it in the hint. Send posts the page's id,
 * the text with any reply prefix, and the stored nickname. On success the input and reply target
 * are reset and load fetches the comments again; on failure everything is kept for another try.
 */
package com.cydelix.ui.activity.article;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.module.CommentListener;
import com.cydelix.ui.adapter.CommentListAdapter;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.PrefsUtils;
import com.cydelix.smy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The comments of a page (main_to_fragment_url), with an input to add one; a tapped comment is
 * taken as the one to reply to.
 */
public class CommentActivity extends CellListActivity implements CommentListener, View.OnClickListener {
    private EditText input;
    /**
     * The text of the comment being replied to, or null for a plain comment.
     */
    private String replyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and starts the first load before the input row is shown
        // and wired.
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_list_input).setVisibility(View.VISIBLE);
        input = (EditText) findViewById(R.id.et_list_input);
        findViewById(R.id.btn_list_send).setOnClickListener(this);
    }

    @Override
    protected CommentListAdapter createAdapter() {
        // Passes "function_type_comment" to the adapter, unlike the base screen's one-argument
        // adapter.
        return new CommentListAdapter(this, "function_type_comment");
    }

    @Override
    public void onCommentClick(String content) {
        // Tapping another comment replaces the target; it stays set until a comment is sent
        // successfully.
        replyTo = content;
        input.setHint("回复：" + content);
        input.requestFocus();
    }

    @Override
    public void onClick(View v) {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toaster.toast("请输入评论内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The page id is the "id" query parameter of the page url; for a url ending in
        // "?method=x&id=42" it is "42", and with no such parameter it is null.
        params.put("id", Uri.parse(url).getQueryParameter("id"));
        // With a reply target, the sent text is the target wrapped in a reply prefix followed by
        // the typed text.
        params.put("content", replyTo == null ? content : "回复“" + replyTo + "”：" + content);
        // If no nickname is stored in the "userinfo" preferences, the fixed default name is sent.
        params.put("nickname", PrefsUtils.getPreferences(this, "userinfo").getString("nickname", "游客"));
        ApiRequestManager.request("/api/?method=content.comment", params, new DataCallback() {
            @Override
            public void onDataHandleSuccess(Map<String, Object> data) {
                input.setText("");
                input.setHint("");
                // Clearing the target means the next comment is a plain one unless another comment
                // is tapped.
                replyTo = null;
                // Reloading is how the new comment shows up in the list.
                load();
            }

            @Override
            public void onDataHandleFailed(String code, String msg) {
                // On failure the typed text and the reply target stay, so send can be pressed
                // again.
                Toaster.toast("评论失败");
            }

            @Override
            public void onDataHandleExtra(String extra) {
            }
        });
    }
}
