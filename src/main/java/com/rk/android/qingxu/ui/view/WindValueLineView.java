/*
 * Draws one column of a wind-speed line using the same scaling as the PM2.5 column, but on integer
 * wind speed and with a 30-pixel offset. onDraw draws a wind-direction bitmap at the point, a
 * circle only on the first and last columns, and half-segments toward the neighbours. The bitmap
 * is decoded from resources on every draw, downsampled until each side is at most 30 pixels.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.List;

public class WindValueLineView extends View {
	
	private Paint pointPaint;
	private Paint linePaint;
	private int color;

	private List<ZhanDianDetail> details;
	private int selectedIndex;

	// 中心点的最终坐标
	private float pointY;

	private float leftY;
	private float rightY;

	/**
	 * Width given to setData; half of it is the x of the point and bitmap.
	 */
	private float viewWidth;

	public WindValueLineView(Context context) {
		super(context);

		color = context.getResources().getColor(R.color.white);

		initPaints();
	}

	public WindValueLineView(Context context, AttributeSet attrs) {
		super(context, attrs);

		color = context.getResources().getColor(R.color.white);

		initPaints();
	}

	private void initPaints() {
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setColor(color);

		linePaint = new Paint();
		linePaint.setColor(color);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(4);
		linePaint.setStyle(Paint.Style.FILL);

		pointY = 0;
		leftY = 0;
		rightY = 0;
	}

	public void setData(List<ZhanDianDetail> details, int selectedIndex, float valueHeight, float width) {

		this.details = details;

		this.selectedIndex = selectedIndex;

		this.viewWidth = width;

		// 找到最大最小的风速值
		int maxValue = this.details.get(0).getWuRanWu().getWindSpeedInt();
		// Requires a non-empty list with a non-null first entry; later null entries are skipped.
		int minValue = this.details.get(0).getWuRanWu().getWindSpeedInt();
		for (ZhanDianDetail detail : this.details) {
			if (detail != null && detail.getWuRanWu().getWindSpeedInt() > maxValue) {
				maxValue = detail.getWuRanWu().getWindSpeedInt();
			}
			if (detail != null && detail.getWuRanWu().getWindSpeedInt() < minValue) {
				minValue = detail.getWuRanWu().getWindSpeedInt();
			}
		}

		double onePx = 0;
		// With equal speeds everywhere onePx stays 0 and the line lies flat at the offset.
		if (maxValue != minValue) {
			onePx = (valueHeight / (maxValue - minValue));
		}

		// For example speeds from 2 to 6 with valueHeight 200 give onePx 50. A speed of 4 sits at
		// y 100, and a next speed of 6 (y 0) makes rightY 50.
		pointY = (float) ((double) (maxValue - this.details.get(this.selectedIndex).getWuRanWu().getWindSpeedInt()) * onePx);

		if (this.selectedIndex == 0) {
			leftY = pointY;
			if (this.selectedIndex == this.details.size() - 1) {
				rightY = pointY;
			} else {
				rightY = (float) (((double) (maxValue - this.details.get(this.selectedIndex).getWuRanWu().getWindSpeedInt()) * onePx + (double) (maxValue - this.details
						.get(this.selectedIndex + 1).getWuRanWu().getWindSpeedInt())
						* onePx) / 2);
			}
		} else if (this.selectedIndex == this.details.size() - 1) {
			rightY = pointY;
			leftY = (float) (((double) (maxValue - this.details.get(this.selectedIndex).getWuRanWu().getWindSpeedInt()) * onePx + (double) (maxValue - this.details
					.get(this.selectedIndex - 1).getWuRanWu().getWindSpeedInt())
					* onePx) / 2);
		} else {
			leftY = (float) (((double) (maxValue - this.details.get(this.selectedIndex).getWuRanWu().getWindSpeedInt()) * onePx + (double) (maxValue - this.details
					.get(this.selectedIndex - 1).getWuRanWu().getWindSpeedInt())
					* onePx) / 2);
			rightY = (float) (((double) (maxValue - this.details.get(this.selectedIndex).getWuRanWu().getWindSpeedInt()) * onePx + (double) (maxValue - this.details
					.get(this.selectedIndex + 1).getWuRanWu().getWindSpeedInt())
					* onePx) / 2);
		}

		// 加上内边距
		pointY = pointY + 30;
		// The offset matches the 30 pixels onDraw subtracts to place the bitmap, so the icon is
		// not pushed above the top.
		leftY = leftY + 30;
		rightY = rightY + 30;

	}

	@Override
	public void onDraw(Canvas canvas) {

		if (this.details == null) {
			return;
		}

		// 状态风向图片
		Bitmap windDrawable = loadWindBitmap();
		if (windDrawable != null) {
			canvas.drawBitmap(windDrawable, this.viewWidth / 2 - 30, pointY - 30, null);
		}

		// 中心图形
		if (this.selectedIndex == 0 || this.selectedIndex == this.details.size() - 1) {
			canvas.drawCircle(this.viewWidth / 2, pointY, 8, pointPaint);
		}

		// Segments are drawn whatever the speed. A one-entry list takes this branch, and rightY
		// equals pointY there, so the segment is flat.
		if (this.selectedIndex == 0) {
			canvas.drawLine(this.viewWidth / 2, pointY, this.viewWidth, rightY, linePaint);
		} else if (this.selectedIndex == this.details.size() - 1) {
			canvas.drawLine(0, leftY, this.viewWidth / 2, pointY, linePaint);
		} else {
			canvas.drawLine(0, leftY, this.viewWidth / 2, pointY, linePaint);
			canvas.drawLine(this.viewWidth / 2, pointY, this.viewWidth, rightY, linePaint);
		}

	}

	private Bitmap loadWindBitmap() {
		try {
			// Any failure, such as an invalid resource id, yields null and the icon is left out.
			int drawableId = this.details.get(this.selectedIndex).getWuRanWu().getWindDrawableRes();

			// 图片加载
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode only fills outWidth and outHeight, without allocating pixels, so
			// the sample size can be chosen first.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(getResources(), drawableId, options);
			// Calculate inSampleSize
			options.inSampleSize = computeInSampleSize(options);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeResource(getResources(), drawableId, options);

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Steps the sample size up one at a time rather than by powers of two. For a 100x80 image, the
	 * width loop stops at 4 (100/4=25), and 80/4=20 already fits, so the result is 4.
	 */
	private static int computeInSampleSize(BitmapFactory.Options options) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		while (width / inSampleSize > 30) {
			inSampleSize++;
		}
		// Continues from the width's result, so the returned value satisfies both limits.
		while (height / inSampleSize > 30) {
			inSampleSize++;
		}

		return inSampleSize;
	}

}
