/*
 * Handles a long press on a photo cell. It posts a MessageEvent with code 1012 carrying the photo,
 * but only when the adapter's editable flag is on and the cell is not the add placeholder.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.RKPhoto;

import org.greenrobot.eventbus.EventBus;

final class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoAdapter adapter;
    final RKPhoto photo;

    PhotoLongClickListener(PhotoAdapter photoAdapter, RKPhoto photo) {
        this.adapter = photoAdapter;
        this.photo = photo;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.adapter.editable && !this.photo.isAdd()) {
            EventBus.getDefault().post(new MessageEvent<>(1012, this.photo));
            // Returning true consumes the long press, while false lets the view's normal handling
            // go on.
            return true;
        }
        return false;
    }
}
