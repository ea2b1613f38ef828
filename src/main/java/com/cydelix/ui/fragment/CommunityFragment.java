/*
 * Community page fragment. newInstance puts the title, url and send-button flag into arguments;
 * initView reads them and builds a two-column grid; initData requests the page at the url through
 * ApiRequestManager and fills the grid from its "modules" through CellParser. A title passed in is
 * shown at once, otherwise the page's own "title" is shown when the answer arrives. The send
 * button starts PostActivity with the same url.
 */
package com.cydelix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cydelix.callback.DataCallback;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.model.CellParser;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.PostActivity;
import com.cydelix.ui.adapter.ContentGridAdapter;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.Toaster;

import java.util.List;
import java.util.Map;

/**
 * Shows the content page at its url in a two-column grid, with the page title and a send button
 * that opens the post screen.
 */
public class CommunityFragment extends BaseFragment {
    private CustomTitleBar titleBar;
    private ContentGridAdapter adapter;
    private String title;
    private String url;

    /**
     * initView reads these arguments from getArguments without a null check, so the fragment must
     * be made here and not with the bare constructor.
     */
    public static CommunityFragment newInstance(String title, String url, boolean isHideSendBtn) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("main_to_fragment_title", title);
        bundle.putString("main_to_fragment_url", url);
        bundle.putBoolean("is_hide_sendbtn", isHideSendBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        title = bundle.getString("main_to_fragment_title");
        url = bundle.getString("main_to_fragment_url");
        titleBar = (CustomTitleBar) view.findViewById(R.id.titlebar);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_community);
        // The layout manager goes first: the adapter installs its span lookup when attached.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ContentGridAdapter(getActivity());
        list.setAdapter(adapter);
        View send = view.findViewById(R.id.btn_community_send);
        // When is_hide_sendbtn is true the button is set to GONE, so it takes up no space.
        send.setVisibility(bundle.getBoolean("is_hide_sendbtn") ? View.GONE : View.VISIBLE);
        send.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        ApiRequestManager.request(url, null, new DataCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onDataHandleSuccess(Map<String, Object> page) {
                // The server title is used only when none was passed in, so a given title is never
                // replaced.
                if (TextUtils.isEmpty(title)) {
                    titleBar.setTitle((String) page.get("title"));
                }
                // Clearing first makes a repeated load replace the grid instead of adding to it.
                adapter.clearItems();
                adapter.addItems(CellParser.parse((List<Object>) page.get("modules")));
            }

            @Override
            public void onDataHandleFailed(String code, String msg) {
                // On failure only a toast is shown, and the grid keeps whatever it already held.
                Toaster.toast("加载失败");
            }

            @Override
            public void onDataHandleExtra(String extra) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_community_send) {
            Intent intent = new Intent(getActivity(), PostActivity.class);
            // PostActivity gets the url under the same key this fragment reads its own url from.
            intent.putExtra("main_to_fragment_url", url);
            getActivity().startActivity(intent);
        }
    }
}
