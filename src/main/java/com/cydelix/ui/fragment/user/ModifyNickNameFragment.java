/*
 * Edits the user's nickname. The current name arrives through the newInstance arguments. The Save
 * button validates the input, builds the request from the stored uid and token, and posts it to
 * NicknameModifyCallback behind a wait dialog. The left button finishes the activity.
 */
package com.cydelix.ui.fragment.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.cydelix.app.UrlBuilder;
import com.cydelix.manger.ApiRequestManager;
import com.cydelix.smy.R;
import com.cydelix.ui.fragment.BaseFragment;
import com.cydelix.ui.widget.CustomClearEdittext;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.ui.widget.Toaster;
import com.cydelix.utils.ActivityStack;
import com.cydelix.utils.DisplayUtils;
import com.cydelix.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyNickNameFragment extends BaseFragment implements CustomTitleBar.OnCustomTitlebarClickListener {
    CustomTitleBar titleBar;
    /**
     * Name passed to newInstance; initView puts it into the input when it is non-empty.
     */
    String originalNickname;
    private CustomClearEdittext input;
    /**
     * Read from the input only when Save is tapped, then checked by isInputInvalid and sent by
     * buildParams.
     */
    String newNickname;

    /**
     * Stores the nickname under "nickname", the key initView reads back.
     */
    public static ModifyNickNameFragment newInstance(String nickname) {
        ModifyNickNameFragment fragment = new ModifyNickNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nickname_modify;
    }

    @Override
    public void initView(View view) {
        titleBar = (CustomTitleBar) view.findViewById(R.id.titlebar);
        titleBar.setTitle("昵称");
        titleBar.setRightButtonText("保存");
        titleBar.setRightButtonAlpha(100);
        // Save starts disabled and dimmed, and NicknameTextWatcher is given this fragment.
        titleBar.setRightButtonEnabled(false);
        titleBar.setOnCustomClickListener(this);
        originalNickname = getArguments().getString("nickname");
        input = (CustomClearEdittext) view.findViewById(R.id.etclear_nickname_modify);
        input.setInputHint("请输入您的昵称");
        if(!TextUtils.isEmpty(originalNickname)) {
            input.setText(originalNickname);
            // Moves the cursor to the end of the prefilled name so typing continues after it.
            CharSequence text = input.edtInput.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.edtInput.addTextChangedListener(new NicknameTextWatcher(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().release();
        super.onDestroy();
    }

    private void submitNickname(String url, Map<String, String> params) {
        showWaitDialog("修改中...");
        ApiRequestManager.request(url, params, new NicknameModifyCallback(this));
    }

    // 返回 true 表示不能提交
    private boolean isInputInvalid() {
        boolean invalid = true;
        // The network is checked before emptiness, so when offline only the no-internet toast
        // shows. Both failure cases return true.
        if (!DisplayUtils.isNetworkAvailable(context)) {
            Toaster.toast(R.string.tip_no_internet);
        } else if (TextUtils.isEmpty(newNickname)) {
            Toaster.toast("昵称不能为空");
            input.requestFocus();
        } else {
            invalid = false;
        }
        return invalid;
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // Both values come from the "userinfo" preferences. If either is missing or empty, the
        // method returns null instead of a map.
        String uid = PrefsUtils.getPreferences(context, "userinfo").getString("uid", null);
        String token = PrefsUtils.getPreferences(context, "userinfo").getString("token", null);
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            params = null;
        } else {
            params.put("uid", uid);
            params.put("token", token);
            params.put("nickname", newNickname);
        }
        return params;
    }

    @Override
    public void onTitlebarLeftClick() {
        ((Activity)context).finish();
    }

    @Override
    public void onTitlebarRightClick() {
        newNickname = input.getText();
        if(!isInputInvalid()) {
            // buildParams runs twice, once as a credential check and once for the request, and
            // each call reads the preferences and builds a new map.
            if(buildParams() != null) {
                String url = UrlBuilder.buildUrl(context, "/api/?method=user.modifyInfo");
                submitNickname(url, buildParams());
            } else {
                Toaster.toast( "token is null");
            }
        }
    }
}
