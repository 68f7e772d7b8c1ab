/*
 * Handles a tap on a photo cell. The add placeholder posts a MessageEvent with code 1011 on the
 * default EventBus and opens nothing. Any other photo starts ShowPhotoActivity with show_type 1
 * and the photo's URL as image_url.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.ui.service.environment.ShowPhotoActivity;
import com.rk.android.qingxu.entity.RKPhoto;

import org.greenrobot.eventbus.EventBus;

final class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final RKPhoto photo;

    PhotoClickListener(PhotoAdapter photoAdapter, RKPhoto photo) {
        this.adapter = photoAdapter;
        this.photo = photo;
    }

    @Override
    public final void onClick(View v) {
        // The placeholder has no image to show, so it only signals and returns before any intent
        // is built.
        if (this.photo.isAdd()) {
            EventBus.getDefault().post(new MessageEvent<>(1011));
            return;
        }
        Intent intent = new Intent(adapter.activity, ShowPhotoActivity.class);
        intent.putExtra("show_type", 1);
        intent.putExtra("image_url", this.photo.getUrl());
        adapter.activity.startActivity(intent);
    }
}
