/*
 * Submits the tapped gender option immediately: the clicked position is the value sent, and
 * missing credentials only show a toast.
 */
package com.cydelix.ui.fragment.user;

import android.view.View;
import android.widget.AdapterView;

import com.cydelix.app.UrlBuilder;
import com.cydelix.ui.widget.Toaster;

class SexItemClickListener implements AdapterView.OnItemClickListener {

    final ModifySexFragment fragment;
    SexItemClickListener(ModifySexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // buildParams is called twice, first to test for credentials and again for the request
        // itself.
        if(fragment.buildParams(position) != null) {
            String url = UrlBuilder.buildUrl(fragment.context, "/api/?method=user.modifyInfo");
            fragment.submitSex(url, fragment.buildParams(position), position);
        } else {
            Toaster.toast("token is null");
        }
    }
}
