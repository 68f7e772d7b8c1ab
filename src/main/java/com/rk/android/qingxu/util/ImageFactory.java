/*
 * Loads, resizes, rotates, compresses and saves Android Bitmaps through one lazily created shared
 * instance. File loads go through loadScaledBitmap, which reads the EXIF orientation, decodes the
 * bounds first to pick an integer sample size against a target box, decodes again at that size and
 * then rotates. The compress and save paths encode to JPEG in memory, lower the quality or
 * resample as needed, and write the bytes to a destination path. The file variants can delete the
 * source afterwards. The remaining helpers wrap BitmapFactory decoding, solid-color bitmap
 * creation and fetching a Drawable from a URL.
 */
package com.rk.android.qingxu.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片工具类
 *
 */
public class ImageFactory {

	/**
	 * Shared instance, created on the first getInstance call; the class holds no other state.
	 */
	private static ImageFactory instance;

	private ImageFactory() {
	}

	/**
	 * 获取ImageFactory单例对象
	 * 
	 * @return
	 */
	public static ImageFactory getInstance() {
		// Created lazily on the first call; every later call returns the same object.
		if (instance == null) {
			instance = new ImageFactory();
		}
		return instance;
	}

	/**
	 * 读取图片文件的旋转角度
	 * 
	 * @param filepath
	 * @return
	 */
	private int readExifRotation(String filepath) {
		// Stays 0 when the tag is missing, holds a mirrored or other orientation, or the file
		// cannot be read.
		int angle = 0;
		ExifInterface mExifInterface;
		try {
			mExifInterface = new ExifInterface(filepath);
			// A missing tag defaults to ORIENTATION_NORMAL, which reaches the default branch and
			// leaves angle at 0.
			int orientation = mExifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			// An unreadable header is logged and treated as unrotated, so loadScaledBitmap still
			// goes on to decode the file.
			e.printStackTrace();
		}

		return angle;
	}

	/**
	 * 从磁盘上加载图片
	 * 
	 * @param filePath
	 * @return Bitmap
	 */
	public Bitmap loadBitmap(String filePath) {
		// Fits the image into a 700 by 800 box through loadScaledBitmap, so EXIF rotation is
		// applied as well.
		return loadScaledBitmap(filePath, 700, 800);

	}

	/**
	 * 通过byte数组创建Bitmap对象
	 * 
	 * @param data
	 * @return Bitmap
	 */
	public Bitmap decodeByteArray(byte[] data) {
		// data must not be null, since its length is read; BitmapFactory returns null when the
		// bytes do not form a decodable image.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 通过InputStream创建Bitmap对象
	 * 
	 * @param is
	 * @return
	 */
	public Bitmap decodeStream(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}

	/**
	 * 通过指定颜色和宽度创建指定大小的Bitmap对象
	 * 
	 * @param color
	 * @param width
	 * @param height
	 * @return
	 */
	public Bitmap createColorBitmap(String color, int width, int height) {
		// ARGB_8888 keeps an alpha channel, so translucent colors are stored as given.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException for text it cannot parse.
		int eraseColor = Color.parseColor(color);
		bitmap.eraseColor(eraseColor);
		return bitmap;
	}

	/**
	 * 通过指定颜色和宽度创建指定大小的Bitmap对象
	 * 
	 * @param color
	 * @param width
	 * @param height
	 * @return
	 */
	public Bitmap createColorBitmap(int color, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * 通过资源文件id获取bitmap对象
	 * 
	 * @param res
	 * @param id
	 * @return
	 */
	public Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	/**
	 * 保存Bitmap到指定路径
	 * 
	 * @param bitmap
	 * @param destPath
	 * @throws FileNotFoundException
	 */
	public void saveBitmap(Bitmap bitmap, String destPath)
			throws FileNotFoundException {
		// The stream is opened before any encoding, so a bad path throws FileNotFoundException to
		// the caller with nothing written.
		FileOutputStream outStream = new FileOutputStream(destPath);
		try {
			// Quality 100 keeps the most detail at the cost of file size; the finally block closes
			// the stream even if compress throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		} finally {
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据比例将图片缩小并加载图片
	 * 
	 * @param filePath
	 * @param width
	 * @param height
	 * @return
	 */
	public Bitmap loadScaledBitmap(String filePath, float width, float height) {
		// Read before decoding so that the sampled pixels can be turned upright at the end.
		int degree = readExifRotation(filePath);
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds
		// 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		// RGB_565 uses two bytes per pixel instead of four and drops alpha.
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

		// With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns
		// null, so no pixel memory is used.
		bitmap = BitmapFactory.decodeFile(filePath, newOpts);
		float hh = height;
		float ww = width;

		int be = 1;// be=1表示不缩放
		// Only the longer side is compared with its own limit. Example: 3000x2000 with width 700
		// gives be = (int)(3000/700) = 4, so the decode is about 750x500. A square image matches
		// neither branch and is decoded at full size.
		if (newOpts.outWidth > newOpts.outHeight && newOpts.outWidth > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > hh) {
			be = (int) (newOpts.outHeight / hh);
		}

		// inSampleSize must be at least 1, so any smaller ratio is raised to 1.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// Must be cleared, or the second decode would again return only bounds.
		newOpts.inJustDecodeBounds = false;
		// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds
		// 设为false
		bitmap = BitmapFactory.decodeFile(filePath, newOpts);
		// Rotation runs after sampling, on the smaller bitmap; for 90 or 270 the sides swap, so
		// 750x500 becomes 500x750.
		if (0 != degree) {
			bitmap = rotateBitmap(bitmap, degree);
		}
		return bitmap;
	}

	/**
	 * 对Bitmap进行比例缩放和压缩
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @return
	 */
	public Bitmap compressScaled(Bitmap bitmap, float width, float height) {
		// Round-trips the bitmap through JPEG bytes so that both the bounds pass and the sampled
		// decode can read from one byte array.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// If the quality-100 encoding is over 1024 KB (byte length / 1024, truncated), reset
		// discards it and the bitmap is re-encoded at quality 50.
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;

		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

		// Bounds-only pass; it reads this stream to the end, so a fresh stream is needed for the
		// real decode.
		BitmapFactory.decodeStream(isBm, null, newOpts);

		int be = 1;// be=1表示不缩放
		// Same rule as in loadScaledBitmap: longer side divided by its limit, truncated, and
		// square images keep be at 1.
		if (newOpts.outWidth > newOpts.outHeight && newOpts.outWidth > width) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / width);
		} else if (newOpts.outWidth < newOpts.outHeight
				&& newOpts.outHeight > height) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / height);
		}

		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		newOpts.inJustDecodeBounds = false;
		isBm = new ByteArrayInputStream(baos.toByteArray());
		// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds
		// 设为false
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		// A new bitmap decoded from the JPEG bytes; the input bitmap is not recycled here.
		return bitmap;
	}

	/**
	 * 保存图片并进行压缩
	 * 
	 * @param bitmap
	 * @param destPath
	 * @param sizeInKb
	 * @throws IOException
	 */
	public void saveCompressed(Bitmap bitmap, String destPath, int sizeInKb)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// options is the JPEG quality. It starts at 100 and drops by 10 on each pass while the
		// encoding is over sizeInKb. Example: with a limit of 200, passes run at 90, 80 and so on
		// until one fits. If quality 0 is still too large, the loop breaks and the quality-0 bytes
		// are written.
		int options = 100;
		// length / 1024 truncates, so an encoding of 200.9 KB counts as 200 and meets a limit of
		// 200.
		while (baos.toByteArray().length / 1024 > sizeInKb) {
			// 质量已降到最低，保留当前结果
			if (options <= 0) {
				break;
			}
			baos.reset();
			options -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		// The file is opened only after compression has finished, and it is closed in finally even
		// if the write fails.
		FileOutputStream fos = new FileOutputStream(destPath);
		try {
			fos.write(baos.toByteArray());
			fos.flush();
		} finally {
			fos.close();
		}
	}

	/**
	 * 对图片进行压缩并保存新的图片文件
	 * 
	 * @param filePath
	 * @param destPath
	 * @param sizeInKb
	 * @param deleteOriginal
	 *            是否删除原图
	 * @throws IOException
	 */
	public void compressFile(String filePath, String destPath, int sizeInKb,
			boolean deleteOriginal) throws IOException {
		// The source is first reduced to the 700 by 800 box and EXIF-rotated, then compressed to
		// the size limit.
		Bitmap bitmap = loadBitmap(filePath);
		saveCompressed(bitmap, destPath, sizeInKb);
		// Deletion runs only after saveCompressed returns normally; an IOException from it skips
		// the deletion.
		if (deleteOriginal) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 对图片进行缩放并保存
	 * 
	 * @param bitmap2
	 * @param destPath
	 * @param width
	 * @param height
	 * @throws FileNotFoundException
	 */
	public void saveScaled(Bitmap bitmap2, String destPath, float width,
			float height) throws FileNotFoundException {
		// Down-samples through the JPEG round trip, then writes the result at quality 100 through
		// saveBitmap.
		Bitmap bitmap = compressScaled(bitmap2, width, height);
		saveBitmap(bitmap, destPath);
	}

	/**
	 * 对图片进行缩放并保存新的图片文件
	 * 
	 * @param filePath
	 * @param destPath
	 * @param width
	 * @param height
	 * @param deleteOriginal
	 *            是否删除原图
	 * @throws FileNotFoundException
	 */
	public void saveScaledFile(String filePath, String destPath, float width,
			float height, boolean deleteOriginal) throws FileNotFoundException {
		// Unlike compressFile, the box comes from the caller and the output is written at quality
		// 100 with no size target.
		Bitmap bitmap = loadScaledBitmap(filePath, width, height);
		saveBitmap(bitmap, destPath);
		// Reached only when saveBitmap did not throw.
		if (deleteOriginal) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * A null bitmap is returned unchanged. Otherwise a new bitmap is built through the rotation
	 * matrix, and filter set to true smooths the resampled pixels.
	 */
	private Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
		if (bitmap != null) {
			Matrix m = new Matrix();
			m.postRotate(rotate);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), m, true);
			return bitmap;
		}
		return bitmap;
	}

	/**
	 * Builds a Drawable straight from the URL stream. destPath plus ".jpg" is passed to
	 * createFromStream only as the source name, and nothing is written to disk. An IOException is
	 * logged, and the method then returns null.
	 */
	public Drawable loadDrawableFromUrl(String url, String destPath) {
		Drawable bitmap = null;

		try {
			URL aURL = new URL(url);
			InputStream is = aURL.openStream();
			try {
				bitmap = Drawable.createFromStream(is, destPath + ".jpg");
			} finally {
				// Closes the network stream even when building the drawable throws.
				is.close();
			}
		} catch (IOException e) {
			Log.e("ImageFactory", e.getMessage());
		}
		// A null result covers both a failed connection and data that could not be decoded.
		if (bitmap == null) {
			Log.e("ImageFactory", "null drawable");

		} else {
			Log.d("ImageFactory", "not null drawable");
		}
		return bitmap;

	}

}
