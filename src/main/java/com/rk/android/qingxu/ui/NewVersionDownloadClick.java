/*
 * Dialog button callback that starts DownloadNewVersionService with the download URL of the
 * NewVersion it was built with, passed through an Intent. The dialog itself is not touched here.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.library.entity.NewVersion;
import com.rk.android.library.service.DownloadNewVersionService;

final class NewVersionDownloadClick implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;
    final NewVersion version;

    NewVersionDownloadClick(MainActivity activity, NewVersion version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        Intent intent = new Intent(this.activity, DownloadNewVersionService.class);
        // The URL travels under the "download_url" extra, so this key and the one the service
        // reads have to stay the same.
        intent.putExtra("download_url", this.version.getDownloadUrl());
        this.activity.startService(intent);
    }
}
