package com.rk.android.library.util;

import android.graphics.Bitmap;

final class BitmapSource implements io.reactivex.m<Bitmap>
{
	final String path;
	
	BitmapSource(String filePath)
	{
		path = filePath;
	}
	
	
	@Override
	final public void a(io.reactivex.l<Bitmap> emitter) throws Exception
	{
		Bitmap bitmap = ImageUtil.extractVideoFrame(path);
		// With no frame, nothing is emitted and completion is never signalled.
		if(null == bitmap)
		{
			return;
		}
		emitter.onNext(bitmap);
		emitter.onComplete();
	}
}
