/*
 * Launches the PictureSelector image gallery and resolves which file path to use for each picked
 * item. openPictureSelector allows at least 1 and at most 9 images, offers the camera and turns
 * cropping off. It compresses into the /rk_air_qingxu/img storage path and delivers results to the
 * caller's onActivityResult under requestCode. getFinalPath then picks one path per returned
 * LocalMedia.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;

/**
 * Both methods are static and keep no state, so each selection is configured from scratch.
 */
public final class PictureHelper {

    /*选图工具箱*/
    public static void openPictureSelector(Activity activity, int requestCode) {
        (activity != null ? PictureSelector.create(activity) : PictureSelector.create((Fragment) null))
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_rk_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/rk_air_qingxu/img")
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .compressSavePath(StoragePaths.getStoragePath("/rk_air_qingxu/img"))
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .selectionMedia(null)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    public static String getFinalPath(LocalMedia media) {
        if (media == null) {
            return null;
        }
        String path;
        // Prefers the compressed path, then the cropped path, then the original. An item that is
        // both compressed and cut therefore yields the compressed file. A null media gives null.
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        return path;
    }
}
