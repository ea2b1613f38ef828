/*
 * Hosts one fragment inside a plain container page. createView inflates a layout holding a frame
 * container. initData then reads a title, a URL and a hide-send-button flag from the host
 * activity's intent and adds a CommunityFragment built from them into that container, so
 * createView must run first.
 */
package com.cydelix.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.cydelix.smy.R;
import com.cydelix.ui.base.BasePage;
import com.cydelix.ui.fragment.CommunityFragment;

public class CommunityPage extends BasePage {

    public CommunityPage(Activity activity) {
        super(activity);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.activity_common_container, null, false);
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        if (null == intent) {
            throw new NullPointerException("CommunityActivity intent is null");
        }

        String title = intent.getStringExtra("main_to_fragment_title");
        String url = intent.getStringExtra("main_to_fragment_url");
        boolean isHideSendBtn = intent.getBooleanExtra("is_hide_sendbtn", false);
        // The fragment is added only when the host is a FragmentActivity; for any other host
        // nothing is added and the container stays empty.
        if (getActivity() instanceof FragmentActivity) {
            getFragmentManager().beginTransaction()
                    .add(R.id.framelayout_container, CommunityFragment.newInstance(title, url, isHideSendBtn))
                    .commit();
        }
    }
}
