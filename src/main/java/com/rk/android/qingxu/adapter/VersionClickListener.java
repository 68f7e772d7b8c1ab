/*
 * Posts the clicked version entry as event 1008 on the default EventBus and does nothing else, so
 * the click's effect depends entirely on whichever subscriber handles 1008.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.AppVersion;

import org.greenrobot.eventbus.EventBus;

final class VersionClickListener implements View.OnClickListener {
    final VersionAdapter adapter;
    final AppVersion.ContentBean bean;

    VersionClickListener(VersionAdapter adapter, AppVersion.ContentBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(
                new MessageEvent<>(1008, bean));
    }
}
