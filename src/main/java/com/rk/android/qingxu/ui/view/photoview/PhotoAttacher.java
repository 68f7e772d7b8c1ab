package com.rk.android.qingxu.ui.view.photoview;

/**
 * Zoom and tap handling attached to an ImageView.
 */
public interface PhotoAttacher {

    /** A tap on the image: its viewer closes. */
    interface OnCloseListener {
        void onClose();
    }

    /** Call when the image changed: the zoom starts again from the fitted image. */
    void update();
}
