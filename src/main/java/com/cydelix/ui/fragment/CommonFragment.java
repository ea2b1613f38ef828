/*
 * Minimal fragment whose view is a single centered TextView with fixed text; it reads no
 * arguments.
 */
package com.cydelix.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of the flag screen's pager. The flag screen gives no content yet, so it shows a plain
 * placeholder text.
 */
public class CommonFragment extends Fragment {

    /**
     * Public no-argument constructor, which the fragment framework needs in order to recreate the
     * fragment after a restore.
     */
    public CommonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("暂无内容");
        return view;
    }
}
