/*
 * Creates dialogs from a layout id. createShareDialog and createCenterDialog differ only in the
 * window gravity they pass to create. showMessageDialog builds a standard AlertDialog with one
 * button that dismisses it.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class DialogUtils {

    /**
     * 底部弹出的分享框
     */
    public static Dialog createShareDialog(int layoutId, Context context) {
        return create(layoutId, context, Gravity.BOTTOM);
    }

    /**
     * 居中的弹框
     */
    public static Dialog createCenterDialog(int layoutId, Context context) {
        return create(layoutId, context, Gravity.CENTER);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }

    private static Dialog create(int layoutId, Context context, int gravity) {
        Dialog dialog = new Dialog(context);
        // The title feature must be removed before setContentView, because the platform refuses
        // window feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // Full width with content height makes the bottom variant span the screen from edge to
        // edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
