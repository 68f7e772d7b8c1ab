// Stand-in for PictureSelector 2.x (JitPack only; v3 on Central is androidx with another API): the
// option chain the app builds, ending in forResult(), which lets the system picker choose images;
// obtainMultipleResult() turns the picker's answer into LocalMedia with file paths. The picker's
// look, crop and compression options are not applied.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;
    private int selectionMode = 2;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /**
     * The media type is ignored and forResult always asks for images, where PictureSelector can
     * also open video or audio galleries.
     */
    public PictureSelector openGallery(int mimeType) { return this; }

    /** 1 picks one image, 2 several. */
    public PictureSelector selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelector theme(int themeStyleId) { return this; }
    /**
     * Both count limits are ignored, so in several-image mode the system picker allows any number,
     * while PictureSelector holds the choice to these bounds.
     */
    public PictureSelector maxSelectNum(int max) { return this; }
    public PictureSelector minSelectNum(int min) { return this; }
    public PictureSelector imageSpanCount(int count) { return this; }
    public PictureSelector previewImage(boolean enable) { return this; }
    public PictureSelector previewVideo(boolean enable) { return this; }
    public PictureSelector enablePreviewAudio(boolean enable) { return this; }
    public PictureSelector isCamera(boolean enable) { return this; }
    public PictureSelector imageFormat(String suffix) { return this; }
    public PictureSelector isZoomAnim(boolean enable) { return this; }
    public PictureSelector sizeMultiplier(float multiplier) { return this; }
    public PictureSelector setOutputCameraPath(String path) { return this; }
    public PictureSelector enableCrop(boolean enable) { return this; }
    public PictureSelector compress(boolean enable) { return this; }
    public PictureSelector glideOverride(int width, int height) { return this; }
    public PictureSelector withAspectRatio(int x, int y) { return this; }
    public PictureSelector hideBottomControls(boolean hide) { return this; }
    public PictureSelector isGif(boolean enable) { return this; }
    public PictureSelector compressSavePath(String path) { return this; }
    public PictureSelector freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelector circleDimmedLayer(boolean enable) { return this; }
    public PictureSelector showCropFrame(boolean show) { return this; }
    public PictureSelector showCropGrid(boolean show) { return this; }
    public PictureSelector openClickSound(boolean enable) { return this; }
    public PictureSelector selectionMedia(List<LocalMedia> selected) { return this; }
    public PictureSelector previewEggs(boolean enable) { return this; }
    public PictureSelector minimumCompressSize(int kb) { return this; }
    public PictureSelector synOrAsy(boolean sync) { return this; }
    public PictureSelector rotateEnabled(boolean enable) { return this; }
    public PictureSelector scaleEnabled(boolean enable) { return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != 1);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads the system picker's clip data or single uri rather than PictureSelector's own result
     * extra.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(new LocalMedia(pathOf(clip.getItemAt(i).getUri())));
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(pathOf(data.getData())));
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = Utils.getApp();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // a provider without a file path: the uri itself is returned
        }
        // Unlike PictureSelector, whose LocalMedia carries a file path, this can hand back the
        // content uri as text.
        return uri.toString();
    }
}
