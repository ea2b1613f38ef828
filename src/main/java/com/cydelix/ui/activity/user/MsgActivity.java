/*
 * Handles a tap on one message in the list that CellListActivity shows. A message whose "onclick"
 * map is present is opened through GoodsOrderNavigator with that map's "type" and "url" and the
 * message's "title"; any other message is shown in a dialog.
 */
package com.cydelix.ui.activity.user;

import com.cydelix.delegate.MsgListener;
import com.cydelix.ui.activity.article.CellListActivity;
import com.cydelix.ui.widget.dialog.DialogHelper;
import com.cydelix.utils.GoodsOrderNavigator;

import java.util.Map;

/**
 * The user's messages; a tapped message opens its onclick, or else shows its text.
 */
public class MsgActivity extends CellListActivity implements MsgListener {

    @Override
    public void onMsgClick(Map<String, Object> msg) {
        // A missing or null "onclick" entry sends the message to the dialog branch.
        Map onclick = (Map) msg.get("onclick");
        String title = (String) msg.get("title");
        if (onclick != null) {
            GoodsOrderNavigator.open(this, (String) onclick.get("type"), (String) onclick.get("url"), title);
        } else {
            DialogHelper.showDialog(this, title, (String) msg.get("text"), "确定", true, false, null);
        }
    }
}
