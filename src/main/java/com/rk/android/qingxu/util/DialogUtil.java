/*
 * Builds MaterialDialog list and confirm dialogs in the app's colors, and routes their item or
 * button clicks through small listener classes to the caller's callback interfaces.
 */
package com.rk.android.qingxu.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.rk.android.qingxu.R;

import java.util.List;

/**
 * 对话框相关工具方法
 */
public final class DialogUtil {

    public static void showListDialog(Context context, List<String> items, final ItemSelectCallback callback)
    {
        // The list is copied into an array for the builder's items call. The positions reported
        // back match the indexes in items.
        String[] array = new String[items.size()];
        items.toArray(array);

        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .itemsColorRes(R.color.common_font_color)
                .items(array)
                .itemsCallback(new ItemSelectListener(callback))
                .show();
    }

    public static void showConfirmDialog(Context context, String content, String confirm, String cancel, final ConfirmCallback callback)
    {
        // Cancel, back press and a touch outside all close the dialog without calling the
        // callback; only the positive button reaches onConfirm.
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .negativeColorRes(R.color.common_title_color)
                .positiveColorRes(R.color.common_title_color)
                .theme(Theme.LIGHT)
                .contentColorRes(R.color.common_font_color)
                .content(content)
                .positiveText(confirm)
                .onPositive(new ConfirmClickListener(callback))
                .negativeText(cancel)
                .onNegative(new CancelClickListener(callback))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }


    public interface ItemSelectCallback
    {
        void onItemSelected(int position);
    }

    public interface ConfirmCallback
    {
        void onConfirm();
    }
}
