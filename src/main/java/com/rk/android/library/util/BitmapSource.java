/*
 * Emits one frame extracted from the video at the stored path to an RxJava subscriber, then
 * completes; if extraction returns null, it emits nothing and never completes.
 */
package com.rk.android.library.util;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class BitmapSource implements ObservableOnSubscribe<Bitmap>
{
	final String path;
	
	BitmapSource(String filePath)
	{
		path = filePath;
	}
	
	
	@Override
	final public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception
	{
		Bitmap bitmap = ImageUtil.extractVideoFrame(path);
		if(null == bitmap)
		{
			return;
		}
		emitter.onNext(bitmap);
		emitter.onComplete();
	}
}
