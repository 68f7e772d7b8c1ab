/*
 * Surface view that, once setUserSize(true) is called, keeps the video's aspect ratio by enlarging
 * one side beyond the size the parent offers. Without that flag it measures like a plain
 * SurfaceView. setVideoDimension must be called before a measure pass for the new size to take
 * effect.
 */
package com.rk.android.qingxu.video_camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

public class SizeSurfaceView extends SurfaceView
{
	private int videoWidth;
	private int videoHeight;
	private int measuredWidth;
	private int measuredHeight;
	private boolean userSize = false;
	
	public SizeSurfaceView(Context context)
	{
		super(context);
	}
	
	public SizeSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public SizeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (userSize)
		{
			int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
			int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
			// If either video dimension is zero or negative, the default sizes above are kept and
			// no scaling happens.
			if (videoWidth > 0 && videoHeight > 0)
			{
				width = View.MeasureSpec.getSize(widthMeasureSpec);
				height = View.MeasureSpec.getSize(heightMeasureSpec);
				float viewWidth = width;
				float viewHeight = height;
				float videoRatio = (float) videoWidth / videoHeight;
				// enlarge one side so the video keeps its aspect ratio and fills the view
				if (videoRatio > viewWidth / viewHeight)
				{
					// For example, a 1080x1920 view with a 1280x720 video gives a ratio of 1.78,
					// which is greater than 0.5625. The width becomes 1920 * 1.78 ≈ 3413 and the
					// height stays 1920.
					width = (int) (viewHeight * videoRatio);
				}
				else
				{
					// Otherwise the height grows from the width, so the view is always at least as
					// large as the offered size on both sides.
					height = (int) (viewWidth / videoRatio);
				}
			}
			measuredWidth = width;
			measuredHeight = height;
			setMeasuredDimension(measuredWidth, measuredHeight);
			setCameraDistance(0.5F);
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	public void setUserSize(boolean userSize)
	{
		this.userSize = userSize;
	}
	
	public void setVideoDimension(int width, int height)
	{
		videoWidth = width;
		videoHeight = height;
	}
}
