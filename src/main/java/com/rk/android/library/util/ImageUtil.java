package com.rk.android.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Bitmap helpers for photos and video: loading a thumbnail off the main thread into two image
 * views, grabbing a video frame, writing a downscaled, EXIF-rotated JPEG copy of a photo into a
 * fixed folder on external storage, compressing an image to a chosen file, and rotating a bitmap.
 * saveCompressedPhoto chains the steps: a bounds-only decode, the sample-size choice, the real
 * decode, readRotation, rotateBitmap and then a JPEG at quality 60.
 */
public final class ImageUtil {

    /**
     * 异步加载缩略图.
     */
    public static void subscribeImages(String imagePath, ImageView imagePlaceholder, ImageView button) {

        try {
            // BitmapSource runs on Schedulers.io() and ThumbnailBinder receives results on the main
            // thread; subscription errors are only printed.
            Observable.create(new BitmapSource(imagePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ThumbnailBinder(imagePlaceholder, button));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 提取视频帧.
     */
    public static Bitmap extractVideoFrame(String videoPath) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {

            // An empty header map is passed. Any RuntimeException from an unreadable source is
            // ignored, so the result is null rather than an exception.
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ignore) {
        } finally {

            try {
                // Releasing in finally frees the retriever on both the success and the failure
                // path; release errors are ignored.
                retriever.release();
            } catch (Exception ignore) {}
        }

        return bitmap;
    }

    /**
     * 压缩照片.
     */
    public static String saveCompressedPhoto(String photoPath) {

        if (TextUtils.isEmpty(photoPath)) {
            // An empty or null path returns an empty string and creates nothing.
            return "";
        }

        File tempDir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/photo/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String time = dateFormat.format(new Date());
        // The name uses the current second, so two photos saved within the same second get the
        // same path, and the later write replaces the earlier file.
        String newPath = tempDir.getPath() + File.separator + "IMG_" + time + ".jpg";
        try {

            //计算缩放比例
            int scale;
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoPath, options);

            int w1 = options.outWidth;    //照片真实宽度
            int h1 = options.outHeight;    // 照片真实高度
            // A photo taller than 800 or wider than 480 is scaled, and the smaller of the two
            // rounded ratios wins. For 1920x2560 this gives round(4.0)=4 and round(3.2)=3, so the
            // scale is 3. A side under half its limit can round its ratio to 0.
            if (h1 > 800 || w1 > 480) {    //超过指定大小时将照片缩放

                int scaleW = Math.round((float)w1 / (float)480);
                int scaleH = Math.round((float)h1 / (float)800);
                scale = scaleH < scaleW ? scaleH : scaleW;
            } else {
                scale = 1;
            }

            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;    //若图像不存在透明可切换成RGB_565
            options.inDither = true;    //开启抖动

            //进行压缩
            bitmap = BitmapFactory.decodeFile(photoPath, options);
            // Rotation is read from the original file's EXIF data, since the decoded bitmap
            // carries none.
            int degree = ImageUtil.readRotation(photoPath);
            Log.e("degree=",String.valueOf(degree));
            if (degree != 0) {
                bitmap = ImageUtil.rotateBitmap(bitmap, degree);
            }

            File file = new File(newPath);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Writes a JPEG at quality 60. The stream is closed even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            } finally {
                fos.close();
            }
            bitmap.recycle();
        } catch (Exception ignore) {
        } catch (OutOfMemoryError ignore) {
        }

        // The path is returned whether or not the file was written, since every Exception and
        // OutOfMemoryError above is caught.
        return newPath;
    }

    /**
     * Writes the image at src to dst as a JPEG of the given quality (0-100); a failure is thrown
     * as an unchecked exception.
     */
    public static void compressImageToFile(String src, String dst, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        // A missing or undecodable source fails with an unchecked exception before any output file
        // is opened.
        if (bitmap == null) {
            throw new RuntimeException("Cannot decode image: " + src);
        }
        try {
            FileOutputStream fos = new FileOutputStream(dst);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            } finally {
                fos.close();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Recycled in finally, so the bitmap's pixels are freed whether or not the write
            // succeeded.
            bitmap.recycle();
        }
    }

    /**
     * 照片旋转方向.
     */
    private static int readRotation(String filePath) {

        int rotation = 0;
        try {

            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the four plain orientations map to angles. Mirrored or unknown values, and any
            // read failure, give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }
        } catch (Exception ignore) {
        } catch (OutOfMemoryError ignore) {
        }
        return rotation;
    }

    /**
     * 旋转照片.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {

        // A rotation of zero or a null bitmap returns the argument unchanged.
        if (rotation == 0 || bitmap == null) {
            return bitmap;
        }
        try {

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // createBitmap returns a new rotated bitmap, and the source is not recycled here. On
            // failure the unrotated bitmap is returned.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception ignore) {
        } catch (OutOfMemoryError ignore) {
        }
        return bitmap;
    }
}
