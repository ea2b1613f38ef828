/*
 * Activity base that builds its page in onCreate in a fixed order: createPage, then createView as
 * the content view, then initData. Because of that order, initData can use the views made in
 * createView.
 */
package com.cydelix.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts one BasePage: shows its view, then lets it load its data.
 */
public abstract class PageActivity extends FragmentActivity {

    protected BasePage page;

    protected abstract BasePage createPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = createPage();
        setContentView(page.createView(this));
        page.initData();
    }
}
