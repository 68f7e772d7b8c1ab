package com.rk.android.qingxu.ui.view;

import android.graphics.Matrix;

/**
 * RadarView - Runnable
 */
final class RadarViewRotateRunnable implements Runnable {
	final RadarView radarView;

	RadarViewRotateRunnable(RadarView view) {
		this.radarView = view;
	}

/**
 * run - Runnable
 */
@Override
public final void run()
{
	radarView.degree = (radarView.degree + 1);	//角度增大
	// A fresh matrix each tick holds one rotation about the centre instead of stacking rotations.
	radarView.matrix = new Matrix();	//重设矩阵
	radarView.matrix.postRotate(radarView.degree, radarView.viewWidth / 2, radarView.viewHeight / 2);	//设置角度
	
	radarView.invalidate();	//重绘View
	
	// Reposts every 1 ms, so rotation continues until the runnable is removed from rotateHandler.
	radarView.rotateHandler.postDelayed(radarView.rotateRunnable, 1L);	//延时执行Runnable
}
}
