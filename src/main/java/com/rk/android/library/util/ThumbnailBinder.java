/*
 * RxJava consumer that receives a Bitmap, sets it as the first ImageView's background and puts the
 * video icon on the second ImageView. The value arrives as a raw Object and is cast, so a
 * non-Bitmap value throws ClassCastException.
 */
package com.rk.android.library.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.rk.android.library.R;

final class ThumbnailBinder implements  io.reactivex.functions.Consumer
{
	final ImageView backgroundView;
	final ImageView iconView;
	
	ThumbnailBinder(ImageView bgWidget, ImageView icon)
	{
		backgroundView = bgWidget;
		iconView = icon;
	}
	
	
	
	@Override
	@SuppressLint("NewApi")
	public final void accept(Object value) throws Exception 
	{
		Bitmap bitmap = (Bitmap) value;
		backgroundView.setBackground(new BitmapDrawable(bitmap));
		iconView.setBackgroundResource(R.drawable.icon_video);
	}
}
