/*
 * Lets the user write a text and pick pictures for a grid whose last slot adds a new one. A tap on
 * the add slot opens the gallery, and the returned uri is turned into a file path that is appended
 * to paths. The send button posts the text, the joined paths and the optional page url in one
 * request, with a wait dialog shown until either callback hides it. On success the screen closes;
 * on failure it stays open with the server's message.
 */
package com.cydelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.smy.R;
import com.cydelix.ui.adapter.ImageSelectAdapter;
import com.cydelix.ui.adapter.ImageSelectListener;
import com.cydelix.ui.adapter.ImageSelectViewHolder;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.ui.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发帖: a text and up to 9 pictures, sent to the server (post.create) for the page in extra
 * main_to_fragment_url; on success it finishes back to that page.
 */
public class PostActivity extends Activity implements ImageSelectListener, View.OnClickListener, DataCallback {

    /**
     * onActivityResult only handles results that carry this request code.
     */
    static final int REQUEST_PICK_IMAGE = 1;

    /**
     * The list given to the adapter; onActivityResult appends to it and then notifies the adapter
     * so the grid redraws.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private ImageSelectAdapter adapter;
    private EditText edtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        edtContent = (EditText) findViewById(R.id.edt_post_content);
        adapter = new ImageSelectAdapter(this, paths, 9);
        adapter.setListener(this);
        RecyclerView images = (RecyclerView) findViewById(R.id.rv_post_images);
        // Four cells per row.
        images.setLayoutManager(new GridLayoutManager(this, 4));
        images.setAdapter(adapter);
        findViewById(R.id.btn_post_send).setOnClickListener(this);
    }

    /**
     * The add slot picks a picture from the gallery.
     */
    @Override
    public void onItemClick(ImageSelectViewHolder holder, int position) {
        // The add slot sits just after the last picture: with two pictures, positions 0 and 1 are
        // pictures and position 2 opens the gallery. Taps on a picture do nothing.
        if (position == paths.size()) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*"), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a uri is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = pathOf(data.getData());
            // A uri whose file path cannot be found is dropped, with no message to the user.
            if (path != null) {
                paths.add(path);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A file uri's path, or the file path the media store keeps for a content uri.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // For a content uri, the media store is asked for the DATA column, which holds the file
        // path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor means the query could not run, so there is no path.
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; the finally block closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("content", edtContent.getText().toString());
        // Paths are joined with commas, for example "a.jpg,b.jpg"; with no pictures the value is
        // an empty string.
        params.put("images", TextUtils.join(",", paths));
        String pageUrl = getIntent().getStringExtra("main_to_fragment_url");
        // page_url is only sent when the screen was opened with that extra.
        if (pageUrl != null) {
            params.put("page_url", pageUrl);
        }
        // Both callbacks hide this dialog, so it never stays up after a reply.
        DialogHelper.showWaitDialog(this, "发送中...");
        ApiRequestManager.request("/api/?method=post.create", params, this);
    }

    @Override
    public void onDataHandleSuccess(Map<String, Object> result) {
        DialogHelper.hideWaitDialog();
        Toaster.toast("发布成功");
        // The screen only closes on success; on failure the text and pictures stay for another
        // try.
        finish();
    }

    @Override
    public void onDataHandleFailed(String code, String msg) {
        DialogHelper.hideWaitDialog();
        Toaster.toast(msg);
    }

    @Override
    public void onDataHandleExtra(String extra) {
    }
}
