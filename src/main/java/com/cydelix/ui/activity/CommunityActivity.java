/*
 * PageActivity subclass whose createPage returns a new CommunityPage tied to this activity; all
 * other screen behaviour comes from PageActivity.
 */
package com.cydelix.ui.activity;

import com.cydelix.ui.base.BasePage;
import com.cydelix.ui.base.PageActivity;
import com.cydelix.ui.pay.CommunityPage;

/**
 * Hosts CommunityPage: the content page given by main_to_fragment_url and _title.
 */
public class CommunityActivity extends PageActivity {

    @Override
    protected BasePage createPage() {
        return new CommunityPage(this);
    }
}
