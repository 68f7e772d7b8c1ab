/*
 * Builds and immediately shows Material Dialogs pop-ups with shared light styling, and relays the
 * user's choice to a callback supplied by the caller. Each public method configures a
 * MaterialDialog.Builder, wires list or button listeners that forward straight to DialogCallback
 * or ItemSelectCallback, and calls show(). No state is kept between calls. The shorter
 * showConfirmDialog overloads delegate to the fuller ones with cancelability set to true, while
 * showOkCancelDialog takes its button labels from string resources.
 */
package com.rk.android.qingxu.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.rk.android.qingxu.R;

import java.util.List;

public class DialogHelper {

    /**
     * Shows the strings as a tappable list. The callback receives the zero-based index into the
     * list passed in and the displayed text, so with ["A","B"] tapping B yields (1, "B"). The list
     * is copied into a pre-sized array because the builder's items() takes an array.
     */
    public static void showListDialog(Context context, List<String> array,
                                      final ItemSelectCallback callback) {
        String[] items = new String[array.size()];
        array.toArray(items);
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .itemsColorRes(R.color.common_font_color)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        callback.onItemSelected(which, text);
                    }
                }).show();
    }

    /**
     * Shows a titled confirmation dialog in which each button forwards to the matching callback
     * method. isCancelable controls dismissal by both back press and outside touch. With false,
     * the user must pick a button. With true, the dialog can close without either callback
     * running.
     */
    public static void showConfirmDialog(Context context, String title, String content, String okText,
                                         String cancelText, boolean isCancelable, final DialogCallback callback) {
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .negativeColorRes(R.color.common_title_color)
                .positiveColorRes(R.color.common_title_color)
                .theme(Theme.LIGHT)
                .contentColorRes(R.color.common_font_color)
                .title(title)
                .content(content)
                .positiveText(okText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onPositive();
                    }
                })
                .negativeText(cancelText)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onNegative();
                    }
                })
                .cancelable(isCancelable)
                .canceledOnTouchOutside(isCancelable)
                .show();
    }

    /**
     * Shows the same titled dialog, defaulting to cancelable so a back press or outside tap may
     * dismiss it.
     */
    public static void showConfirmDialog(Context context, String title, String content, String okText,
                                         String cancelText, final DialogCallback callback) {
        showConfirmDialog(context, title, content, okText, cancelText, true, callback);
    }

    /**
     * Untitled variant of the full confirm dialog, with identical styling, button wiring and
     * cancel rules.
     */
    public static void showConfirmDialog(Context context, String content, String okText, String cancelText,
                                         boolean isCancelable, final DialogCallback callback) {
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .negativeColorRes(R.color.common_title_color)
                .positiveColorRes(R.color.common_title_color)
                .theme(Theme.LIGHT)
                .contentColorRes(R.color.common_font_color)
                .content(content)
                .positiveText(okText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onPositive();
                    }
                })
                .negativeText(cancelText)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onNegative();
                    }
                })
                .cancelable(isCancelable)
                .canceledOnTouchOutside(isCancelable)
                .show();
    }

    /**
     * Untitled confirm dialog that delegates with isCancelable set to true.
     */
    public static void showConfirmDialog(Context context, String content, String okText, String cancelText,
                                         final DialogCallback callback) {
        showConfirmDialog(context, content, okText, cancelText, true, callback);
    }

    /**
     * Confirm dialog whose button labels come from the str_sure and str_cancel resources instead
     * of caller text. It sets no cancel options, so dismissal by back press or outside touch
     * follows the library's defaults.
     */
    public static void showOkCancelDialog(Context context, String okMessage,
                                          final DialogCallback callback) {
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .negativeColorRes(R.color.common_title_color)
                .positiveColorRes(R.color.common_title_color)
                .theme(Theme.LIGHT)
                .contentColorRes(R.color.common_font_color)
                .content(okMessage)
                .positiveText(R.string.str_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onPositive();
                    }
                })
                .negativeText(R.string.str_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onNegative();
                    }
                })
                .show();
    }

    /**
     * Shared by every confirm-style method here. Callers must pass a non-null instance, since the
     * button listeners call it without a check.
     */
    public interface DialogCallback {
        // Called when the negative button is clicked
        void onNegative();

        // Called when the positive button is clicked
        void onPositive();
    }

    /**
     * Used only by showListDialog. position matches the index in the List that was passed in, and
     * value is the same string shown on screen.
     */
    public interface ItemSelectCallback {
        void onItemSelected(int position, CharSequence value);
    }
}
