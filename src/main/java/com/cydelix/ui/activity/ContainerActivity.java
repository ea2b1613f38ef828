/*
 * Picks a fragment from the "container_fragment" extra and adds it to framelayout_container once,
 * in onCreate. The nickname and sex pages get only their one value, while the category and flag
 * pages get every other extra as arguments.
 */
package com.cydelix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cydelix.smy.R;
import com.cydelix.ui.fragment.platform.PlatformCategoryFragment;
import com.cydelix.ui.fragment.platform.PlatformFlagFragment;
import com.cydelix.ui.fragment.user.ModifyNickNameFragment;
import com.cydelix.ui.fragment.user.ModifySexFragment;

/**
 * Hosts one fragment chosen by the extra "container_fragment": category, flag, nickname or sex.
 * The category and flag pages get the other extras as their arguments.
 */
public class ContainerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_container);
        // Copying the extras means removing the selector key below leaves the intent unchanged;
        // with no extras at all, an empty bundle is used.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        String which = extras.getString("container_fragment");
        // The selector key is removed so that it is not among the arguments passed to the category
        // or flag page.
        extras.remove("container_fragment");
        Fragment fragment;
        if ("nickname".equals(which)) {
            fragment = ModifyNickNameFragment.newInstance(extras.getString("nickname"));
        } else if ("sex".equals(which)) {
            fragment = ModifySexFragment.newInstance(extras.getString("sex"));
        } else {
            // Every value other than "flag", including a missing extra, falls through to the
            // category page.
            fragment = "flag".equals(which) ? new PlatformFlagFragment() : new PlatformCategoryFragment();
            fragment.setArguments(extras);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_container, fragment).commit();
    }
}
