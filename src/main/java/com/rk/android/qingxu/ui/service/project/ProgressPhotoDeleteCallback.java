/*
 * Dialog button callback that deletes one photo from a ProgressNewActivity: it removes the RKPhoto
 * from the on-screen adapter, then finds the PicEntity in the activity's picEntities list with the
 * same URL and removes it, so both lists drop the same picture.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;

final class ProgressPhotoDeleteCallback implements MaterialDialog.SingleButtonCallback {
    final ProgressNewActivity activity;
    final RKPhoto photo;

    ProgressPhotoDeleteCallback(ProgressNewActivity progressNewActivity, RKPhoto rKPhoto) {
        this.activity = progressNewActivity;
        this.photo = rKPhoto;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        this.activity.photoAdapter.removeItem(this.photo);
        PicEntity picEntity = null;
        for (PicEntity picEntity2 : this.activity.picEntities) {
            // Null entries and entries with an empty URL are skipped and can never match; the
            // search stops at the first URL match, so any duplicate with the same URL remains.
            if (picEntity2 != null && !TextUtils.isEmpty(picEntity2.getUrl())) {
                if (picEntity2.getUrl().equals(this.photo.getUrl())) {
                    picEntity = picEntity2;
                    break;
                }
            }
        }
        // With no match, only the adapter item is removed and picEntities is left as it was.
        if (picEntity != null) {
            this.activity.picEntities.remove(picEntity);
        }
    }
}
