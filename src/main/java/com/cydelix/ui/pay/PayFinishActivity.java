/*
 * Activity shell that only creates a PayFinishPage bound to itself.
 */
package com.cydelix.ui.pay;

import com.cydelix.ui.base.BasePage;
import com.cydelix.ui.base.PageActivity;

/**
 * Hosts PayFinishPage.
 */
public class PayFinishActivity extends PageActivity {

    @Override
    protected BasePage createPage() {
        return new PayFinishPage(this);
    }
}
