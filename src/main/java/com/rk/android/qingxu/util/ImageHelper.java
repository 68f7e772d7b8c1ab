/*
 * Loads photos for display and writes them back compressed. decodeRotatedBitmap reads the EXIF
 * orientation and shrinks the image by a whole-number factor, found by comparing the longer side
 * with 700 pixels (landscape) or 800 pixels (portrait). It then rotates the image upright.
 * saveCompressedBitmap re-encodes a bitmap as JPEG at falling quality until it is about 1 MB or
 * less, then writes it to a file.
 */
package com.rk.android.qingxu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */

public final class ImageHelper {
    private static ImageHelper helper;

    private ImageHelper() {

    }

    public static ImageHelper getInstance() {
        if (helper == null) {
            helper = new ImageHelper();
        }
        return helper;
    }


    /**
     * 解析图片并调整图片旋转角度
     *
     * @param path    解析文件路径
     * @return bitmap
     */
    public static Bitmap decodeRotatedBitmap(String path) {
        Bitmap bitmap = null;
        int degree = readExifRotation(path);


        //数字越大读出的图片占用的heap越小 不然总是溢出
        int inSampleSize;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode only reads the dimensions into outWidth and outHeight, without
        // allocating pixels, so the sample size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        // For example, 3000x2000 gives 3000/700 = 4.28, truncated to 4, and 1500x2400 gives
        // 2400/800 = 3. A square image matches neither strict comparison and is decoded at full
        // size.
        if (opts.outWidth > opts.outHeight && opts.outWidth > 700f) {
            inSampleSize = (int) (opts.outWidth / 700f);
        } else if (opts.outWidth < opts.outHeight && opts.outHeight > 800f) {
            inSampleSize = (int) (opts.outHeight / 800f);
        } else {
            inSampleSize = 1;
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        opts.inSampleSize = inSampleSize;
        bitmap = BitmapFactory.decodeFile(path, opts);
        // 旋转图片
        if (degree != 0) {
            // 旋转图片 动作
            Matrix m = new Matrix();
            m.postRotate(degree);
            // If the file cannot be decoded, the bitmap is null and is returned as null rather
            // than rotated.
            if (bitmap != null) {
                // 创建新的图片
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            return bitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * 压缩图片 并保存
     *
     * @param bitmap 需要保存的Bitmap
     * @param path   保存的地址
     * @throws IOException
     */
    public static void saveCompressedBitmap(Bitmap bitmap, String path) throws IOException {
        int quality = 100;
        //压缩后的图片流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //根据流计算当前大小
        while (baos.toByteArray().length / 1024 > 1024) {

            if (quality <= 0)
                break;
            baos.reset();//重置baos即清空baos
            quality -= 10;//每次都减少10
            //这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Overwrites any existing file at path. The stream is closed in finally, and write errors
        // still propagate as IOException.
        FileOutputStream badStream = new FileOutputStream(path);
        try {
            badStream.write(baos.toByteArray());
            badStream.flush();
        } finally {
            badStream.close();
        }
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF rotation tags. Any other orientation, including
     * mirrored ones, or an unreadable file gives 0.
     */
    private static int readExifRotation(String file) {
        int rotateDegree = 0;
        try {
            ExifInterface exif = new ExifInterface(file);
            int exifo = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exifo) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateDegree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotateDegree;
    }
}
