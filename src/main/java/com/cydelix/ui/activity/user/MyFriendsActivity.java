package com.cydelix.ui.activity.user;

import com.cydelix.ui.activity.article.CellListActivity;

/**
 * The user's friends, listed from main_to_fragment_url.
 */
public class MyFriendsActivity extends CellListActivity {
}
