/*
 * Opens an event attachment when tapped by passing the adapter's activity and the attachment path
 * to MediaOpener.openVideoUri. The path is read from the stored EventMedia at click time.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.qingxu.entity.EventMedia;
import com.rk.android.qingxu.util.MediaOpener;

final class FileOpenClickListener implements View.OnClickListener{

    final MyEventDetailsAdapter adapter;
    final EventMedia media;

    FileOpenClickListener(MyEventDetailsAdapter adapter,EventMedia media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        MediaOpener.openVideoUri(adapter.activity, media.getFujianPath());
    }

}
