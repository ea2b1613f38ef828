/*
 * Base fragment that inflates its layout and then runs initView and initData inside onCreateView,
 * so both see the new view before it is returned. context is set first so both can use it, and the
 * fragment is also the click listener for its own views.
 */
package com.cydelix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.smy.R;
import com.cydelix.ui.fragment.platform.PlatformCategoryFragment;
import com.cydelix.ui.widget.dialog.DialogHelper;

/**
 * Base of the app's fragments: inflates getLayoutId(), then calls initView and initData.
 * context is the host activity.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Context context;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation, before initView and initData use it for dialogs and
        // requests.
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Only the category page handles the title bar's search button (in its onClick), so only
        // there is the button shown and its click sent to the fragment.
        View search = view.findViewById(R.id.btn_custom_title_search);
        if (search != null && this instanceof PlatformCategoryFragment) {
            search.setVisibility(View.VISIBLE);
            search.setOnClickListener(this);
        }
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    protected void showWaitDialog(String text) {
        DialogHelper.showWaitDialog(context, text);
    }
}
