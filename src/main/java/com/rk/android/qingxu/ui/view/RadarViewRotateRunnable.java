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
	radarView.angle = (radarView.angle + 1);	//角度增大
	// A fresh matrix each tick holds one rotation about the centre instead of stacking rotations.
	radarView.rotateMatrix = new Matrix();	//重设矩阵
	radarView.rotateMatrix.postRotate(radarView.angle, radarView.width / 2, radarView.height / 2);	//设置角度
	
	radarView.invalidate();	//重绘View
	
	// Reposts every 1 ms, so rotation continues until the runnable is removed from the handler.
	radarView.handler.postDelayed(radarView.rotateTask, 1L);	//延时执行Runnable
}
}
