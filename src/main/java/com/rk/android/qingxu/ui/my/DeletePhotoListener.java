/*
 * Dialog callback that deletes one photo from the feedback screen. It removes the photo from the
 * activity's adapter, then drops the entry in the activity's picEntities list whose URL equals the
 * photo's URL, so the two lists are matched only by URL text.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;

final class DeletePhotoListener implements MaterialDialog.SingleButtonCallback {
    final AddFeedbackActivity activity;
    final RKPhoto photo;

    DeletePhotoListener(AddFeedbackActivity activity, RKPhoto photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.photoAdapter.removeItem(photo);
        PicEntity entity = null;
        // Null entries and entries with an empty URL are skipped, and the loop stops at the first
        // match, so further entries with the same URL stay in the list.
        for (PicEntity e : activity.picEntities) {
            if (e != null
                    && !TextUtils.isEmpty(e.getUrl())
                    && e.getUrl().equals(photo.getUrl())) {
                entity = e;
                break;
            }
        }
        if (entity != null) {
            activity.picEntities.remove(entity);
        }
    }
}
