/*
 * Drives the welcome screen when its animation ends. If splash entries are loaded, it shows the
 * advertising and starts the countdown over them. Otherwise it enters the app at once. The other
 * callbacks only log.
 */
package com.rk.android.qingxu.ui;

import android.animation.Animator;

import com.app.log.DebugLog;

final class WelcomeAnimatorListener implements Animator.AnimatorListener {
    final WelcomeActivity activity;
    WelcomeAnimatorListener(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onAnimationStart(Animator animator) {
        DebugLog.print("onAnimationStart");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DebugLog.print("onAnimationEnd");
        // The list is read at animation end, so entries added after that point are not shown.
        if (activity.splashList.size() > 0) {
            WelcomeActivity.showAdvertising(activity);
            WelcomeActivity.startCountdown(activity, activity.splashList);
        } else {
            activity.enterApp();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        DebugLog.print("onAnimationCancel");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        DebugLog.print("onAnimationRepeat");
    }
}
