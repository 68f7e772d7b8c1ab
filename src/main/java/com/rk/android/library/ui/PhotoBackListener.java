/*
 * Click listener for the photo viewer's back layout that closes ShowPhotoActivity with its
 * fade-out finish.
 */
package com.rk.android.library.ui;

import android.view.View;

final class PhotoBackListener implements View.OnClickListener {
    final ShowPhotoActivity activity;

    PhotoBackListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithSlideOut();
    }
}
