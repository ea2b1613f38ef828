/*
 * Keeps one shared progress dialog in a static field and builds the app's simple alert dialogs.
 * Both showWaitDialog overloads dismiss whatever wait dialog is current, build a new one through
 * getWaitDialog, then show it and store it. The hideWaitDialog overloads dismiss it at once or
 * after a delay and clear the field. The remaining methods return AlertDialog builders the caller
 * still has to show, except showDialog, which shows its dialog straight away.
 */
package com.cydelix.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 对话框帮助类
 */
public class DialogHelper {

    /**
     * 进度对话框
     */
    static ProgressDialog mWaitDialog;

    /**
     * 显示等待对话框
     *
     * @param text 显示在对话框上的文字
     */
    public static ProgressDialog showWaitDialog(final Context context, String text) {
        // Closing the previous dialog first means at most one wait dialog is tracked, and an
        // earlier one is not left on screen with no reference to it.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }

        mWaitDialog = getWaitDialog(context, text);

        if (mWaitDialog != null) {
            // getWaitDialog skips setMessage for an empty text, so setting it here applies the
            // text in every case.
            mWaitDialog.setMessage(text);
            mWaitDialog.show();
        }

        return mWaitDialog;
    }

    /**
     * 显示等待对话框
     *
     * @param strResId 显示在对话框上的文字的来源，他的id
     */
    public static ProgressDialog showWaitDialog(final Context context, int strResId) {
        // The resource is resolved before any dialog is touched, so an unknown id throws without
        // closing the dialog already shown.
        String text = context.getResources().getString(strResId);
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }

        mWaitDialog = getWaitDialog(context, text);

        if (mWaitDialog != null) {
            mWaitDialog.setMessage(text);
            mWaitDialog.show();
        }
        return mWaitDialog;
    }

    /**
     * 隐藏加载提示
     *
     * @param delay 延迟隐藏的毫秒数
     */
    public static void hideWaitDialog(long delay) {
        if (mWaitDialog != null) {
            try {
                final ProgressDialog dialog = mWaitDialog;
                // new Handler() binds to the calling thread's Looper, so this needs a thread with
                // a Looper, such as the main thread; the delay is in milliseconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only the dialog current at the call is dismissed; one shown after the
                        // call stays.
                        dialog.dismiss();
                        if (mWaitDialog == dialog) {
                            mWaitDialog = null;
                        }
                    }
                }, delay);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏加载提示
     */
    public static void hideWaitDialog() {
        if (mWaitDialog != null) {
            try {

                // Clearing the field right after dismissing stops a later show or hide from
                // dismissing the same dialog again.
                mWaitDialog.dismiss();
                mWaitDialog = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Returns an unshown builder; the listener receives the tapped item's index, and the cancel
     * button has no listener, so it only closes the dialog.
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] imgItems, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder alertDialog = getDialog(context);
        alertDialog.setItems(imgItems, listener);

        // A null or empty title leaves the dialog untitled; the overload without a title relies on
        // this by passing "".
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }

        // The cancel label sits in the positive button slot.
        alertDialog.setPositiveButton("取消", null);
        return alertDialog;
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String[] imgItems, DialogInterface.OnClickListener listener) {
        return DialogHelper.getSelectDialog(context, "", imgItems, listener);
    }

    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog waitDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message)) {
            waitDialog.setMessage(message);
        }
        // Only taps outside the dialog are blocked; the back key is not disabled here.
        waitDialog.setCanceledOnTouchOutside(false);
        return waitDialog;
    }

    /**
     * Built and shown at once; cancel decides whether back or an outside tap can close it, and
     * showcanclebtn adds a negative cancel button that has no listener.
     */
    public static void showDialog(Context context, String title, String message, String positiveBtntxt, boolean cancel, boolean showcanclebtn, DialogInterface.OnClickListener onSureclick) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(cancel);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(positiveBtntxt, onSureclick);
        if (showcanclebtn) {
            alertDialog.setNegativeButton("取消", null);
        }
        alertDialog.show();
    }

}
