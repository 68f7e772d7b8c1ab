/*
 * Draws one column of a PM2.5 line chart. setData scales every value in the list between its
 * minimum and maximum into vertical pixels. It then computes the y of this column's point and of
 * the line ends at its left and right edges, each placed halfway toward the neighbouring column's
 * point so adjacent columns' segments meet. onDraw draws the point at the horizontal centre and
 * the half-segments. setData must run before drawing; until then details is null and onDraw draws
 * nothing.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.List;

public class ValueLineView extends View {
	
	private Paint pointPaint;
	private Paint linePaint;
	private int color;
	
	private List<ZhanDianDetail> details;
	private int selectedIndex;
	
	// 中心点的最终坐标
	private float pointY;
	
	/**
	 * Y at the left and right edges of this column, each the midpoint between this point and the
	 * neighbour's point.
	 */
	private float leftY;
	private float rightY;
	
	/**
	 * Width passed in by the caller, not the measured width; half of it is the x of the point.
	 */
	private float viewWidth;

	public ValueLineView(Context context) {
		super(context);
		
		color = context.getResources().getColor(R.color.white);
		
		initPaints();
	}

	public ValueLineView(Context context, AttributeSet attrs) {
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
		
		// 找到最大最小的pm25值
		int maxValue = this.details.get(0).getWuRanWu().getPm25();
		// The list must be non-empty with a non-null first entry, because both bounds start from
		// entry 0. Later null entries are skipped.
		int minValue = this.details.get(0).getWuRanWu().getPm25();
		for (ZhanDianDetail detail : this.details) {
			if (detail != null && detail.getWuRanWu().getPm25() > maxValue) {
				maxValue = detail.getWuRanWu().getPm25();
			}
			if (detail != null && detail.getWuRanWu().getPm25() < minValue) {
				minValue = detail.getWuRanWu().getPm25();
			}
		}
		
		double onePx = 0;		
		// When every value is equal, onePx stays 0 and all y values become just the offset, giving
		// a flat line without dividing by zero.
		if (maxValue != minValue) {
			onePx = (valueHeight / (maxValue - minValue));
		}
				
		// Larger values sit higher because y grows downward. For example max 80, min 20 and
		// valueHeight 120 give onePx 2, so a value of 50 lands at y 60.
		pointY = (float)((double)(maxValue - this.details.get(this.selectedIndex).getWuRanWu().getPm25()) * onePx);
		
		if (this.selectedIndex == 0) {
			leftY = pointY;
			// A one-entry list has no neighbours, so both edge ends equal the point.
			if (this.selectedIndex == this.details.size() - 1) {
				rightY = pointY;
			} else {
				// Averages this y and the next column's y. With this y at 60 and the next value 80
				// (y 0), rightY is 30. The next column computes the same midpoint as its leftY, so
				// the two segments join at the shared edge.
				rightY = (float)(((double)(maxValue - this.details.get(this.selectedIndex).getWuRanWu().getPm25()) * onePx + 
						(double)(maxValue - this.details.get(this.selectedIndex + 1).getWuRanWu().getPm25()) * onePx) / 2);
			}
		} else if (this.selectedIndex == this.details.size() - 1) {
			rightY = pointY;
			leftY = (float)(((double)(maxValue - this.details.get(this.selectedIndex).getWuRanWu().getPm25()) * onePx + 
					(double)(maxValue - this.details.get(this.selectedIndex - 1).getWuRanWu().getPm25()) * onePx) / 2);
		} else {
			leftY = (float)(((double)(maxValue - this.details.get(this.selectedIndex).getWuRanWu().getPm25()) * onePx + 
					(double)(maxValue - this.details.get(this.selectedIndex - 1).getWuRanWu().getPm25()) * onePx) / 2);
			rightY = (float)(((double)(maxValue - this.details.get(this.selectedIndex).getWuRanWu().getPm25()) * onePx + 
					(double)(maxValue - this.details.get(this.selectedIndex + 1).getWuRanWu().getPm25()) * onePx) / 2);
		}
		
		// 加上内边距
		pointY = pointY + 8;
		// The offset equals the circle radius used in onDraw, so a point at the top still draws
		// fully.
		leftY = leftY + 8;
		rightY = rightY + 8;
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		if (this.details == null) {
			return;
		}
		
		// A value of 0 is treated as no reading: neither the point nor any segment is drawn.
		if (this.details.get(this.selectedIndex).getWuRanWu().getPm25() == 0) {
			return;
		}
		
		canvas.drawCircle(this.viewWidth / 2, pointY, 8, pointPaint);
		
		if (this.selectedIndex == 0) {
			// For a one-entry list, index+1 is out of range; the exception is caught and only the
			// point remains.
			try {
				int value = this.details.get(this.selectedIndex + 1).getWuRanWu().getPm25();
				if (value == 0) {
					return;
				}
				canvas.drawLine(this.viewWidth / 2, pointY, this.viewWidth, rightY, linePaint);
			} catch (Exception e) {
				return;
			}			
		} else if (this.selectedIndex == this.details.size() - 1) {
			try {
				int value = this.details.get(this.selectedIndex - 1).getWuRanWu().getPm25();
				if (value == 0) {
					return;
				}
				canvas.drawLine(0, leftY, this.viewWidth / 2, pointY, linePaint);
			} catch (Exception e) {
				return;
			}			
		} else {
			// Middle columns check each neighbour separately, so a zero neighbour drops only its
			// own half-segment.
			try {
				int value = this.details.get(this.selectedIndex + 1).getWuRanWu().getPm25();
				if (value != 0) {
					canvas.drawLine(this.viewWidth / 2, pointY, this.viewWidth, rightY, linePaint);
				}
				value = this.details.get(this.selectedIndex - 1).getWuRanWu().getPm25();
				if (value != 0) {
					canvas.drawLine(0, leftY, this.viewWidth / 2, pointY, linePaint);
				}
			} catch (Exception e) {
				return;
			}
			
		}
		
	}

}
