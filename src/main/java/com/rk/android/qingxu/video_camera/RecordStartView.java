/*
 * Turns touches on a round capture button into a click or a long click and draws its state.
 * ACTION_DOWN sends message 100 to the handler and schedules longPress after the system long-press
 * timeout. An ACTION_UP before it fires removes it and, while recording is still false, performs a
 * click. startRecording sets recording and performs the long click, after which onDraw paints a
 * red arc for elapsedTime against maxTime; reset brings the fields and the handler back to idle.
 */
package com.rk.android.qingxu.video_camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The capture button: a tap is a click (photo); held down it starts a recording (long click) and
 * its ring fills over maxTime milliseconds. The inner dot grows while it is pressed.
 */
public class RecordStartView extends View {

    final Handler handler = new RecordStartHandler(this);
    private final Runnable longPress = new RecordStartRunnable(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float outerRadius;
    float innerRadius;
    float ringWidth;
    /**
     * Fraction of innerRadius the dot is drawn at: 0.6 at rest, set back to it on each ACTION_UP
     * and in reset.
     */
    float scaleRatio = 0.6F;
    long startTime;
    long elapsedTime;
    long maxTime;
    long refreshInterval = 40L;
    private boolean recording;

    public RecordStartView(Context context, long maxTime) {
        super(context);
        this.maxTime = maxTime;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes follow the smaller side: for 1080 x 600 px, outerRadius is 120, ringWidth 20 and
        // innerRadius 80, so the idle dot has radius 80 x 0.6 = 48.
        outerRadius = Math.min(w, h) / 5f;
        ringWidth = outerRadius / 6;
        innerRadius = outerRadius * 2 / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.sendEmptyMessage(100);
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                // A hold that has already started recording ends with no click, so it gives the
                // long click alone.
                if (!recording) {
                    performClick();
                }
                // ACTION_UP sets scaleRatio back to 0.6 and redraws; ACTION_CANCEL only drops the
                // pending long press.
                scaleRatio = 0.6F;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later UP and CANCEL of
        // the same gesture.
        return true;
    }

    /** Held long enough: the recording starts and the ring begins to fill. */
    void startRecording() {
        // recording is set before performLongClick, so the ACTION_UP that ends this hold skips
        // performClick.
        recording = true;
        startTime = System.currentTimeMillis();
        elapsedTime = 0;
        handler.sendEmptyMessage(101);
        performLongClick();
    }

    /** Back to the idle button, e.g. when the capture has ended. */
    void reset() {
        recording = false;
        // Passing null drops every pending message and callback on the handler.
        handler.removeCallbacksAndMessages(null);
        elapsedTime = 0;
        // innerRadius is recomputed from outerRadius exactly as onSizeChanged sets it.
        innerRadius = outerRadius * 2 / 3;
        scaleRatio = 0.6F;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, outerRadius, paint);
        // The maxTime check keeps the division from being by zero, and Math.min caps the sweep at
        // a full circle. With elapsedTime 3000 and maxTime 10000 the arc sweeps 108 degrees
        // clockwise from the top (-90).
        if (recording && maxTime > 0) {
            paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            canvas.drawArc(new RectF(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius),
                    -90, 360f * Math.min(elapsedTime, maxTime) / maxTime, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recording ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawCircle(cx, cy, innerRadius * scaleRatio, paint);
    }
}
