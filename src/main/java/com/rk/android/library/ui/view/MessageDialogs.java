/*
 * Offers static helpers that build and show Material Dialogs library dialogs with a shared white
 * background and colour resources, then pass the user's choice to a small callback interface. One
 * helper shows a plain item list. The confirm helpers show a message with positive and negative
 * buttons, and shorter overloads fill in defaults by delegating to fuller ones. Each dialog is
 * shown at once and no reference is returned, so callers react only through the callbacks.
 */
package com.rk.android.library.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.rk.android.library.R;

import java.util.List;

/**
 * 提醒框
 *
 */
public class MessageDialogs {

    /**
     * 选择类型提醒
     *
     * @param context
     * @param items
     * @param callback
     */
    public static void showListDialog(Context context,
                                      List<String> items, final ItemSelectCallback callback) {
        // The builder takes an array, so the list is copied into one of exactly its size. A null
        // list fails here, before any dialog is built.
        String[] selected = new String[items.size()];
        items.toArray(selected);

        // Items use the common font colour on a white background. No theme is set here, unlike the
        // confirm dialogs, which apply Theme.LIGHT.
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .itemsColorRes(R.color.common_font_color)
                .items(selected)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which,
                                            CharSequence text) {
                        // which is the position in the array, matching the index in items, and
                        // text is that entry. The callback must be non-null, or the click throws.
                        callback.onItemSelected(which, text);
                    }
                })
                .show();
    }

    /**
     * 确认或取消
     *
     * @param context
     * @param title
     * @param content
     * @param positiveText
     * @param negativeText
     * @param cancelable
     * @param callback
     */
    public static void showConfirmDialog(Context context, String title,
                                         String content, String positiveText, String negativeText,
                                         boolean cancelable, final ConfirmCallback callback) {
        // The title, content and button texts go straight to the builder. cancelable controls both
        // the back key and taps outside the dialog.
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .negativeColorRes(R.color.common_title_color)
                .positiveColorRes(R.color.common_title_color)
                .theme(Theme.LIGHT)
                .contentColorRes(R.color.common_font_color)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        // Only the two buttons are wired, so a dialog closed by back or by an
                        // outside tap calls neither onPositive2 nor onNegative2.
                        callback.onPositive2();
                    }
                })
                .negativeText(negativeText)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        callback.onNegative2();
                    }
                }).cancelable(cancelable)
                .canceledOnTouchOutside(cancelable).show();
    }

    /**
     * 确认或取消
     *
     * @param context
     * @param title
     * @param content
     * @param positiveText
     * @param negativeText
     * @param callback
     */
    public static void showConfirmDialog(Context context, String title,
                                         String content, String positiveText, String negativeText,
                                         final ConfirmCallback callback) {
        // Sets cancelable to true, so back or an outside tap can close the dialog without any
        // callback.
        showConfirmDialog(context, title, content, positiveText, negativeText,
                true, callback);
    }

    /**
     * 确认或取消
     *
     * @param context
     * @param content
     * @param positiveText
     * @param negativeText
     * @param cancelable
     * @param callback
     */
    public static void showConfirmDialog(Context context, String content,
                                         String positiveText, String negativeText, boolean cancelable,
                                         final ConfirmCallback callback) {
        // Same as the titled variant, but no title is set, for prompts with content only.
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .negativeColorRes(R.color.common_title_color)
                .positiveColorRes(R.color.common_title_color)
                .theme(Theme.LIGHT)
                .contentColorRes(R.color.common_font_color)
                .content(content)
                .positiveText(positiveText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        callback.onPositive2();
                    }
                })
                .negativeText(negativeText)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        callback.onNegative2();
                    }
                }).cancelable(cancelable)
                .canceledOnTouchOutside(cancelable).show();
    }

    /**
     * 确认或取消
     *
     * @param context
     * @param content
     * @param positiveText
     * @param negativeText
     * @param callback
     */
    public static void showConfirmDialog(Context context, String content,
                                         String positiveText, String negativeText,
                                         final ConfirmCallback callback) {
        // Sets cancelable to true, just like the titled shorthand.
        showConfirmDialog(context, content, positiveText, negativeText, true,
                callback);
    }

    /**
     * 确认或取消
     *
     * @param context
     * @param content
     * @param callback
     */
    public static void showMessageDialog(Context context,
                                         String content, final ConfirmCallback callback) {
        // Uses the shared str_sure and str_cancel string resources for the buttons and leaves
        // cancelable at the builder's default.
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .negativeColorRes(R.color.common_title_color)
                .positiveColorRes(R.color.common_title_color)
                .theme(Theme.LIGHT)
                .contentColorRes(R.color.common_font_color)
                .content(content)
                .positiveText(R.string.str_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        // The positive and negative buttons map to onPositive2 and onNegative2,
                        // just as in showConfirmDialog, so one ConfirmCallback works for both
                        // helpers.
                        callback.onPositive2();
                    }
                })
                .negativeText(R.string.str_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        callback.onNegative2();
                    }
                }).show();
    }

    /**
     * Item选择回调
     *
     */
    public interface ItemSelectCallback {

        /**
         * 选择项
         *
         * @param which
         * @param text
         */
        void onItemSelected(int which, CharSequence text);
    }

    /**
     * 确定或取消回调
     *
     */
    public interface ConfirmCallback {

        /**
         * 确定
         */
        void onPositive2();

        /**
         * 取消
         */
        void onNegative2();
    }

}
