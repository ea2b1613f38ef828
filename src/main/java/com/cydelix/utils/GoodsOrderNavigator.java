/*
 * Builds explicit intents for the app's screens and puts the arguments in as extras under fixed
 * keys that the target activities read. open chooses the screen by the onclick type. The
 * Context-taking methods go through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity, while the Activity-taking order methods start the screen directly.
 */
package com.cydelix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.ui.activity.CommunityActivity;
import com.cydelix.ui.activity.ContainerActivity;
import com.cydelix.ui.activity.SearchActivity;
import com.cydelix.ui.activity.article.ContentDetailActivity;
import com.cydelix.ui.activity.order.CommentOrderActivity;
import com.cydelix.ui.activity.order.OrderListActivity;
import com.cydelix.ui.pay.PayFinishActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens: content by onclick type, the detail page, and the order screens.
 */
public class GoodsOrderNavigator {

    public static void openDetail(Context context, String url, String title, String collect, String comment, String shareUrl) {
        Intent intent = new Intent(context, ContentDetailActivity.class);
        // Extra keys are spelled exactly as shown; the receiving screen has to read the same
        // strings.
        intent.putExtra("acticle_url", url);
        intent.putExtra("acticle_title", title);
        intent.putExtra("acticle_collect", collect);
        intent.putExtra("acticle_comment", comment);
        intent.putExtra("acticle_share", shareUrl);
        start(context, intent);
    }

    /**
     * Opens url in the screen for type: "detail", "page", "category", "flag", "order", "search";
     * any other type opens url in the detail screen.
     */
    public static void open(Context context, String type, String url, String title) {
        Intent intent;
        // A null type is switched on as the empty string, because switching on a null String
        // throws NullPointerException; it then falls to the default branch.
        switch (type == null ? "" : type) {
            case "page":
                intent = new Intent(context, CommunityActivity.class);
                break;
            case "category":
            // Both types share ContainerActivity, and the type itself goes in as
            // container_fragment, which is the only thing that tells them apart.
            case "flag":
                intent = new Intent(context, ContainerActivity.class);
                intent.putExtra("container_fragment", type);
                break;
            case "order":
                intent = new Intent(context, OrderListActivity.class);
                break;
            case "search":
                // Search ignores url and title.
                toSearch(context);
                return;
            default:
                // The detail screen gets null collect, comment and share extras on this path.
                openDetail(context, url, title, null, null, null);
                return;
        }
        // Shared by page, category, flag and order; the search and default branches have already
        // returned.
        intent.putExtra("main_to_fragment_url", url);
        intent.putExtra("main_to_fragment_title", title);
        start(context, intent);
    }

    public static void startPayResult(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, PayFinishActivity.class);
        // Every entry of extras is copied into the intent as it is.
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * Shows the order orderId; requestCode is not used.
     */
    public static void startOrderDetail(Activity activity, String orderId, int requestCode) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        // The same key that startCommentOrder uses for the order id.
        intent.putExtra("intent_order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * The order screen first creates the order for configJson ({"sub_goods_id":quantity}) at storeId.
     */
    public static void toConfirmOrder(Activity activity, String configJson, String storeId) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("intent_goods_config", configJson);
        intent.putExtra("intent_store_id", storeId);
        activity.startActivity(intent);
    }

    public static void startCommentOrder(Activity activity, String orderId, List<String> thumbPicList, List<String> subGoodsIdList, int position) {
        Intent intent = new Intent(activity, CommentOrderActivity.class);
        intent.putExtra("intent_order_id", orderId);
        // Copied into ArrayLists because the string-array-list extra takes an ArrayList; a null
        // list throws NullPointerException here.
        intent.putStringArrayListExtra("intent_thumb_pics", new ArrayList<String>(thumbPicList));
        intent.putStringArrayListExtra("intent_sub_goods_ids", new ArrayList<String>(subGoodsIdList));
        intent.putExtra("intent_position", position);
        activity.startActivity(intent);
    }

    public static void toSearch(Context context) {
        start(context, new Intent(context, SearchActivity.class));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
