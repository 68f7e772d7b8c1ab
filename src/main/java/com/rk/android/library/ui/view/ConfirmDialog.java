/*
 * Wraps MessageDialogs.showMessageDialog so callers give a single listener: the positive button
 * calls it and the negative button does nothing.
 */
package com.rk.android.library.ui.view;

import android.app.Activity;

/**
 * Confirm/cancel question; the listener hears only the confirm.
 */
public final class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void show(Activity activity, String message, final OnConfirmListener listener) {
        MessageDialogs.showMessageDialog(activity, message, new MessageDialogs.ConfirmCallback() {
            @Override
            public void onPositive2() {
                // The listener is not null-checked, so callers must pass one.
                listener.onConfirm();
            }

            @Override
            public void onNegative2() {
            }
        });
    }
}
