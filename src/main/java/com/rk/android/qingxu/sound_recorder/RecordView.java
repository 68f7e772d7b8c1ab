package com.rk.android.qingxu.sound_recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recorder screen's countdown ring: red while recording (model 1), green while playing back
 * (model 2). While the countdown runs the ring fills over countdownTime seconds and the seconds
 * gone stand in its middle; each tick of the screen's timer redraws it, and when the time is up
 * the listener hears of it once.
 */
public class RecordView extends View {

    public interface OnCountDownListener {
        void onCountDownFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int countdownTime;
    private int model = 1;
    private long startTime;
    private long elapsed;
    private boolean running;
    private OnCountDownListener listener;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
    }

    public void setModel(int model) {
        this.model = model;
        invalidate();
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountdown() {
        startTime = SystemClock.uptimeMillis();
        elapsed = 0;
        running = true;
        invalidate();
    }

    public void stopCountdown() {
        running = false;
        invalidate();
    }

    /** One tick of the screen's timer. */
    void tick() {
        if (!running) {
            return;
        }
        elapsed = Math.min(SystemClock.uptimeMillis() - startTime, countdownTime * 1000L);
        invalidate();
        if (elapsed >= countdownTime * 1000L) {
            running = false;
            if (listener != null) {
                listener.onCountDownFinish();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 8;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        ring.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        int color = model == 1 ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.rgb(0x38, 0x8E, 0x3C);
        paint.setColor(color);
        if (countdownTime > 0) {
            canvas.drawArc(ring, -90, 360f * elapsed / (countdownTime * 1000f), false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(elapsed / 1000 + "\"", getWidth() / 2f, getHeight() / 2f + radius / 6, paint);
    }
}
