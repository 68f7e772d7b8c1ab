/*
 * After the dialog button is pressed, removes the photo from the adapter. It then searches picList
 * for the first PicEntity whose non-empty url equals the photo's url, and removes it.
 */
package com.rk.android.qingxu.ui.service;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;

final class PicDeleteCallback implements MaterialDialog.SingleButtonCallback {
    final NoticeIssuedActivity activity;
    final RKPhoto photo;

    PicDeleteCallback(final NoticeIssuedActivity activity, final RKPhoto photo) {
        super();
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public final void onClick(@NonNull final MaterialDialog materialDialog, @NonNull final DialogAction dialogAction) {
        this.activity.photoAdapter.removeItem(this.photo);
        PicEntity picEntity = null;
        for (final Object next : this.activity.picList) {
            picEntity = (PicEntity) next;
            if (picEntity != null && !TextUtils.isEmpty(picEntity.getUrl()) && picEntity.getUrl().equals(this.photo.getUrl())) {
                break;
            }
            // Reset on every miss, so after the loop picEntity is non-null only when a match was
            // found, even if the last element did not match.
            picEntity = null;
        }
        if (picEntity != null) {
            // Removal waits until after the loop because removing inside the for-each would throw
            // ConcurrentModificationException.
            this.activity.picList.remove(picEntity);
        }
    }
}
