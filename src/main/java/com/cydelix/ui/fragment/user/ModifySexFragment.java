/*
 * Lets the user pick a gender from a single-choice list of three options. A tap submits the choice
 * at once through SexItemClickListener, which calls buildParams and submitSex. The current value
 * comes from the newInstance arguments and marks the starting row in SexAdapter.
 */
package com.cydelix.ui.fragment.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cydelix.manger.ApiRequestManager;
import com.cydelix.smy.R;
import com.cydelix.ui.fragment.BaseFragment;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.utils.ActivityStack;
import com.cydelix.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ModifySexFragment extends BaseFragment implements CustomTitleBar.OnCustomTitlebarClickListener {
    private CustomTitleBar titleBar;
    SexAdapter adapter;
    private ListView list;
    private int currentSex;
    /**
     * The list index is the value sent as sex, so this order fixes the codes 0, 1 and 2.
     */
    private ArrayList<String> sexOptions = new ArrayList<>(Arrays.asList("男", "女", "保密"));

    /**
     * A non-empty string must parse as an int or parseInt throws NumberFormatException. Null or
     * empty maps to 0. For example, "2" marks the third row.
     */
    public static ModifySexFragment newInstance(String sex) {
        ModifySexFragment fragment = new ModifySexFragment();
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(sex)) {
            bundle.putInt("sex", Integer.parseInt(sex));
        } else {
            bundle.putInt("sex", 0);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sex_modify;
    }

    @Override
    public void initView(View view) {
        titleBar = (CustomTitleBar) view.findViewById(R.id.titlebar);
        titleBar.setTitle("性别");
        titleBar.setOnCustomClickListener(this);
        currentSex = getArguments().getInt("sex");
        list = (ListView) view.findViewById(R.id.lv_sex_select);
        adapter = new SexAdapter(context, currentSex, sexOptions);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SexItemClickListener(this));
    }

    @Override
    public void initData() {

    }


    /**
     * sex is passed separately so SexModifyCallback gets the value that was submitted.
     */
    void submitSex(String url, Map<String, String> params, int sex) {
        showWaitDialog("修改中...");
        ApiRequestManager.request(url, params, new SexModifyCallback(this, sex));
    }

    /**
     * Missing or empty uid or token gives null, and the caller then shows a toast. Otherwise sex
     * is sent as text, so 1 becomes "1".
     */
    Map<String, String> buildParams(int sex) {
        Map<String, String> params = new HashMap<>();
        String uid = PrefsUtils.getPreferences(context, "userinfo").getString("uid", null);
        String token = PrefsUtils.getPreferences(context, "userinfo").getString("token", null);
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            params = null;
        } else {
            params.put("uid", uid);
            params.put("token", token);
            params.put("sex", sex+"");
        }
        return params;
    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onTitlebarLeftClick() {
        ((Activity)context).finish();
    }

    @Override
    public void onTitlebarRightClick() {

    }
}
