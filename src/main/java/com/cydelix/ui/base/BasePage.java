/*
 * Base for screen controllers that are not fragments. A PageActivity creates the page, sets the
 * result of createView as its content and then calls initData. The page holds its activity only
 * weakly, so getActivity returns null once the activity is collected, and getString and
 * getFragmentManager need it to still be alive.
 */
package com.cydelix.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A screen controller hosted by a PageActivity: the host shows createView's result, then calls
 * initData.
 */
public abstract class BasePage implements View.OnClickListener {

    /**
     * Weak, so this reference alone does not keep the activity alive.
     */
    public WeakReference<Activity> activityRef;

    public BasePage(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public abstract View createView(Context context);

    public abstract void initData();

    @Override
    public void onClick(View v) {
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    /** The host's support fragment manager; the host must be a FragmentActivity. */
    public FragmentManager getFragmentManager() {
        return ((FragmentActivity) getActivity()).getSupportFragmentManager();
    }

    /** Closes the hosting activity. */
    public void finish() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    public String getString(int resId) {
        return getActivity().getString(resId);
    }
}
