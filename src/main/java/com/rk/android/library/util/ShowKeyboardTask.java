/*
 * Runnable that forces the soft keyboard open for one view, using its activity's
 * InputMethodManager. AndroidUtil posts it with a delay.
 */
package com.rk.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 展示键盘任务.
 */
final class ShowKeyboardTask implements Runnable {

    final Activity activity;
    final View view;

    ShowKeyboardTask(Activity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {

        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        imm.showSoftInput(this.view, InputMethodManager.SHOW_FORCED);
    }
}
