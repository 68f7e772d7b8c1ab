/*
 * Full-screen zoomable photo viewer. onCreate reads show_type from the launching intent and loads
 * one image into the touch image view through the shared ImageLoader: a network URL for 1, a local
 * file path for 2 or a drawable resource id for 3. The back layout and the back key both close it
 * with a fade-out.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.ui.view.touch_image.ImageViewTouch;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;

public class ShowPhotoActivity extends RKBaseActivity implements View.OnClickListener {
	private ImageViewTouch imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.transparent);
		setContentView(R.layout.show_photo);
		setupGestures();
		initStatusBarView();
		imageView = (ImageViewTouch)findViewById(R.id.locationImage);
		LinearLayout llBackLayout = (LinearLayout)findViewById(R.id.llBackLayout);
		llBackLayout.setOnClickListener(this);

		Intent intent = this.getIntent();
		if (intent == null){
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}
		
		// show_type defaults to 0 when the extra is absent. With 0 nothing is loaded and the
		// screen stays open and empty; any other value first sets zoom bounds of 1x to 5x.
		int type = intent.getIntExtra("show_type", 0);
		if (type == 0){
			return;
		}else{
			imageView.setMaxScale(5);
			imageView.setMinScale(1);
		}
		// Image options and the fade-in listener come from the application singleton, so no image
		// is loaded while it is null.
		if (RKApplication.instance == null){
			return;
		}
		if (type == 1){
			String url = intent.getStringExtra("image_url");
			ImageLoader.getInstance().displayImage(url, imageView, RKApplication.instance.getImageOptions(),
					RKApplication.instance.getFadeInListener());
		}else if (type == 2){
			ImageLoader.getInstance().displayImage("file://" + intent.getStringExtra("image_file_path"), imageView, RKApplication.instance.getNoDiskCacheImageOptions(), 
					RKApplication.instance.getFadeInListener());
		}else if (type == 3){
			ImageLoader.getInstance().displayImage("drawable://" + intent.getIntExtra("image_resource", 0), imageView, RKApplication.instance.getNoDiskCacheImageOptions(), 
					RKApplication.instance.getFadeInListener());
		}
	}
	
	@Override
	public final void finishWithSlideOut() {
		//覆盖Activity
		finish();
		// Must follow finish() so the default exit animation is replaced by a fade-out while the
		// screen underneath stays still.
		overridePendingTransition(R.anim.no_move, R.anim.fade_out);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBackLayout:
			finishWithSlideOut();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
