package com.cydelix.ui.activity.user.wallet;

import com.cydelix.ui.activity.article.CellListActivity;

/**
 * The user's withdraw accounts, listed from main_to_fragment_url.
 */
public class WithdrawAccountManageActivity extends CellListActivity {
}
