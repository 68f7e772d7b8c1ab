/*
 * Preview screen shown after a capture. The constructor used picks a looping video or a still
 * photo, both read from filePath. The use button returns the path to the caller, with result code
 * 1000 and TAKE_VIDEO_PATH for a video or 1001 and TAKE_PHOTO_PATH for a photo, then finishes the
 * activity. The cancel button deletes the file and pops the back stack.
 */
package com.rk.android.qingxu.video_camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.rk.android.library.util.FileUtils;
import com.rk.android.library.util.ImageUtil;
import com.rk.android.qingxu.R;

@SuppressLint("ValidFragment")
public class VideoPlayFragment extends Fragment implements OnClickListener
{
	
	public static final String TAG = "VideoPlayFragment";
	String filePath;
	VideoView videoView;
	private ImageView photoView;
	private ImageView useButton;
	private ImageView cancelButton;
	
	// 0-video,1-picture
	private int mediaType;
	
	/**
	 * Set only by the photo constructor. A value of 1 rotates the photo by 270 degrees, and any
	 * other value rotates it by 90.
	 */
	private int orientation;
	
	public VideoPlayFragment()
	{
	}
	
	@SuppressLint("ValidFragment")
	public VideoPlayFragment(final String filePath)
	{
		this.filePath = filePath;
		mediaType = 0;
	}
	
	@SuppressLint("ValidFragment")
	public VideoPlayFragment(final String filePath, int orientation)
	{
		this.filePath = filePath;
		mediaType = 1;
		this.orientation = orientation;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_video_play, parent, false);
		videoView = (VideoView) view.findViewById(R.id.video_play);
		photoView = (ImageView) view.findViewById(R.id.photo_play);
		cancelButton = (ImageView) view.findViewById(R.id.video_cancel);
		useButton = (ImageView) view.findViewById(R.id.video_use);
		
		cancelButton.setOnClickListener(this);
		useButton.setOnClickListener(this);
		
		if (mediaType == 0)
		{
			videoView.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.GONE);
			videoView.setVideoURI(Uri.parse(filePath));
			videoView.start();
			videoView.setOnPreparedListener(new OnPreparedListener()
			{
				@Override
				public void onPrepared(MediaPlayer mp)
				{
				}
			});
			// Restarting when playback completes makes the preview loop until the fragment is
			// left.
			videoView.setOnCompletionListener(new OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					videoView.start();
				}
			});
		}
		else if (mediaType == 1)
		{
			videoView.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			Matrix matrix = new Matrix();
			// The rotation pivots on the bitmap's centre. createBitmap then returns a new bitmap
			// with the rotated size, filtered because the last argument is true.
			matrix.setRotate(orientation == 1 ? 270 : 90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
			try
			{
				Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// In portrait the matrix-rotated copy is discarded. The image shown comes instead
				// from the unrotated original passed to ImageUtil.rotateBitmap with 360.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					rotateBitmap = ImageUtil.rotateBitmap(bitmap, 360);
				}
				photoView.setImageBitmap(rotateBitmap);
			}
			catch (OutOfMemoryError e)
			{
				
			}
		}
		return view;
	}
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.video_use)
		{
			RecordVideoActivity fragmentActivity = (RecordVideoActivity) getActivity();
			// A missing or finishing activity is ignored, so no result is set after the screen has
			// started closing.
			if (fragmentActivity != null && !fragmentActivity.isFinishing())
			{
				if (mediaType == 0)
				{
					String data = filePath;
					Intent localIntent = new Intent();
					localIntent.putExtra("TAKE_VIDEO_PATH", data);
					// When the activity runs inside a parent activity, the result is set on the
					// parent, because that is the activity the caller receives results from.
					if (fragmentActivity.getParent() == null)
						fragmentActivity.setResult(1000, localIntent);
					else
						fragmentActivity.getParent().setResult(1000, localIntent);
					fragmentActivity.finish();
				}
				else
				{
					String data = filePath;
					Intent localIntent = new Intent();
					localIntent.putExtra("TAKE_PHOTO_PATH", data);
					if (fragmentActivity.getParent() == null)
						fragmentActivity.setResult(1001, localIntent);
					else
						fragmentActivity.getParent().setResult(1001, localIntent);
					fragmentActivity.finish();
				}
				
			}
		}
		else if (id == R.id.video_cancel)
		{
			// An empty or null path skips the delete, but the back stack is still popped.
			if (!TextUtils.isEmpty(filePath))
			{
				FileUtils.deleteFile(filePath);
			}
			((RecordVideoActivity) getActivity()).getSupportFragmentManager().popBackStack();
		}
	}
	
}
