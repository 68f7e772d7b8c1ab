package com.rk.android.qingxu.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;

import java.util.HashMap;
import java.util.List;

public class MediaUtils {

    /**
     * 仅选择一张图片
     */
    public static void openCropGallery(Fragment fragment, int requestCode, List<LocalMedia> selectList) {
        startPictureSelector(null, fragment, requestCode, true, true, selectList);
    }

    /**
     * 仅选择一张图片
     */
    public static void openCropGallery(Activity activity, int requestCode, List<LocalMedia> selectList) {
        startPictureSelector(activity, null, requestCode, true, true, selectList);
    }

    /**
     * 可选择单张或多张图片
     */
    public static void openGallery2(Fragment fragment, int requestCode, List<LocalMedia> selectList) {
        startPictureSelector(null, fragment, requestCode, false, false, selectList);
    }

    /**
     * 可选择单张或多张图片
     */
    public static void openGallery3(Activity activity, int requestCode, List<LocalMedia> selectList) {
        startPictureSelector(activity, null, requestCode, false, false, selectList);
    }

    public static void startPictureSelector(Activity activity, Fragment fragment, int requestCode, boolean single,
                                            boolean openCrop, List<LocalMedia> selectList) {
        final PictureSelector selector;
        if (activity != null) {
            selector = PictureSelector.create(activity);
        } else {
            selector = PictureSelector.create(fragment);
        }
        selector.openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_rk_style)//自定义主题风格
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(single ? 1 : 2)// 单选 1 or 多选 2
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".jpg")// 拍照图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/rk_air_qingxu/img")// 自定义相机输出目录
                .enableCrop(openCrop) // 裁剪
                .compress(true) // 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(StoragePaths.getStoragePath("/rk_air_qingxu/img"))// 压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 根据视频路径获取视频帧图像
     */
    public static Bitmap getVideoFrame(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // 根据视频路径设置数据源
            retriever.setDataSource(filePath);
            // 获得视频帧图像
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 根据视频路径（带空请求头）获取视频帧图像
     */
    public static Bitmap getVideoFrameWithHeaders(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // 根据视频路径设置数据源，请求头为空
            retriever.setDataSource(filePath, new HashMap<String, String>());
            // 获得视频帧图像
            return retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
        return null;
    }

    public static String getDisplayPath(LocalMedia media) {
        if (media == null) {
            return null;
        }
        if (media.isCompressed()) {
            return media.getCompressPath();
        } else if (media.isCut()) {
            return media.getCutPath();
        }
        return media.getPath();
    }
}
