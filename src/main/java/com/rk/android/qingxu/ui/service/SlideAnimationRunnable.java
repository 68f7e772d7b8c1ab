/*
 * Swaps the banner on the government service page: bannerImage slides out to the left and
 * llBannerLayout slides in from the right, each over 800 ms. showSplashBanner then runs with the
 * task list.
 */
package com.rk.android.qingxu.ui.service;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

final class SlideAnimationRunnable implements Runnable {
    final GovServiceFragment fragment;
    final List tasks;

    SlideAnimationRunnable(final GovServiceFragment fragment, final List tasks) {
        super();
        this.fragment = fragment;
        this.tasks = tasks;
    }

    @Override
    public final void run() {
        YoYo.with(Techniques.SlideOutLeft).duration(800L).playOn(this.fragment.bannerImage);
        YoYo.with(Techniques.SlideInRight).duration(800L).playOn(this.fragment.llBannerLayout);
        // YoYo starts the animations and returns, so this call runs while they are still playing.
        GovServiceFragment.showSplashBanner(this.fragment, this.tasks);
    }
}
