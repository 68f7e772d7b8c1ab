/*
 * Draws a cloud as two overlapping translucent ovals and places itself through
 * FrameLayout.LayoutParams, so it needs a FrameLayout parent; start() runs an endless linear slide
 * across that parent.
 */
package com.rk.android.qingxu.ui.view.weather_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A translucent cloud of the given size at the given top offset of a FrameLayout background; after
 * start() it drifts from left to right across the parent, one pass taking durationSeconds.
 */
public class CloudyView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int durationSeconds;

    public CloudyView(Context context, int top, int durationSeconds, int width, int height) {
        super(context);
        this.durationSeconds = durationSeconds;
        // White at alpha 0x99, 153 of 255, about 60% opaque.
        paint.setColor(0x99FFFFFF);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.topMargin = top;
        setLayoutParams(params);
    }

    public void start() {
        // From one own width left of its place to one parent width right: a cloud at x 0 starts
        // fully hidden on the left and ends past the right edge, then jumps back.
        TranslateAnimation drift = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        // Long arithmetic keeps large second counts from overflowing int.
        drift.setDuration(durationSeconds * 1000L);
        drift.setInterpolator(new LinearInterpolator());
        drift.setRepeatCount(Animation.INFINITE);
        startAnimation(drift);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // For 100x60: a base oval (0,21)-(100,60) over the lower 65%, then a puff (20,0)-(70,48)
        // on top.
        oval.set(0, h * 0.35f, w, h);
        canvas.drawOval(oval, paint);
        oval.set(w * 0.2f, 0, w * 0.7f, h * 0.8f);
        canvas.drawOval(oval, paint);
    }
}
