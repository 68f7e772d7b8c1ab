/*
 * The constructor fits the image, installs itself as the view's touch listener and feeds every
 * touch to a pinch detector that scales the view and a tap detector that calls the listener set
 * through a; update undoes any zoom.
 */
package com.rk.android.qingxu.ui.view.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoom with a pinch (1x to 3x) and tells its close listener of a tap.
 */
public class PhotoViewAttacher implements PhotoAttacher, View.OnTouchListener {

    private final ImageView imageView;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnCloseListener closeListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only when no second tap follows, so a double tap does
                // not close.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Current scale times the gesture factor, clamped: at 2.5 a factor of 1.4 gives
                // 3.5, held at 3. The view scales about its pivot, the centre by default.
                float scale = Math.max(1f, Math.min(3f, PhotoViewAttacher.this.imageView.getScaleX() * detector.getScaleFactor()));
                PhotoViewAttacher.this.imageView.setScaleX(scale);
                PhotoViewAttacher.this.imageView.setScaleY(scale);
                return true;
            }
        });
        // Replaces any touch listener set on the view before.
        imageView.setOnTouchListener(this);
    }

    public void a(OnCloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void update() {
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Returning true consumes every event, so the view's own click handling never sees
        // touches.
        return true;
    }
}
