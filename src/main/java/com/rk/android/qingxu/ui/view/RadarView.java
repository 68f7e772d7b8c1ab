/*
 * Draws four fixed white ring outlines and a sweep-gradient disc that turns one degree per tick.
 * Its size comes only from the screen width: width is 2/3 and height 1/2 of it. rotateTask raises
 * angle, rebuilds rotateMatrix about the centre and invalidates. Attaching to a window starts that
 * loop and detaching stops it.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class RadarView extends View {

	private Paint ringPaint;
	private Paint sweepPaint;
	Matrix rotateMatrix;

	/**
	 * Degrees of rotation. It grows by one per tick and is never wrapped, which still works
	 * because rotation repeats every 360.
	 */
	int angle;
	int width;
	int height;

	
	Handler handler = new Handler();
	Runnable rotateTask = new Runnable() {
		public void run() {
			angle++;
			rotateMatrix = new Matrix();
			rotateMatrix.postRotate(angle, width / 2, height / 2);
			invalidate();

			// Reposts itself about every millisecond, so the sweep keeps rotating while the view
			// is attached to a window.
			handler.postDelayed(rotateTask, 1);
		}
	};

	public RadarView(Context context) {
		this(context, null);
	}

	public RadarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaints();

		// For example, a 1080 px wide screen gives a 720 by 540 view.
		width = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
		height = context.getResources().getDisplayMetrics().widthPixels / 2;

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps a second attach from queuing a second loop, which would double the
		// turning speed.
		handler.removeCallbacks(rotateTask);
		handler.post(rotateTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(rotateTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the parent cannot shrink or stretch this view.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 同心圆 圆心
		canvas.drawCircle(width / 2, height / 2, width / 2, ringPaint);
		// With width 720 the ring radii are 360, 240, 504 and 180, all centred at (360, 270).
		canvas.drawCircle(width / 2, height / 2, width / 3, ringPaint);
		canvas.drawCircle(width / 2, height / 2, width * 7 / 10, ringPaint);
		canvas.drawCircle(width / 2, height / 2, width / 4, ringPaint);
		
		
		// A new gradient is built each frame. It starts at colour value 0 (fully transparent) and
		// blends to the given colour around the circle.
		SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2,
				0,Color.parseColor("#AAAAAAAA"));
		
		sweepPaint.setShader(sweepGradient);

		//画布变换
		canvas.concat(rotateMatrix);
		
		//扇形笔渲染
		canvas.drawCircle(width / 2, height / 2, width / 2, sweepPaint);

	}

	private void initPaints() {
		ringPaint = new Paint();
		ringPaint.setColor(Color.WHITE);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);

		sweepPaint = new Paint();
		sweepPaint.setColor(Color.RED);
		sweepPaint.setAntiAlias(true);

		// Starts as identity so a frame drawn before rotateTask first runs shows the sweep
		// unrotated.
		rotateMatrix = new Matrix();
	}
}
