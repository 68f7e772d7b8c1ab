/*
 * Full-screen image viewer that picks its source from the "show_type" extra. Type 1 is a URL from
 * "image_url", 2 a file path from "image_file_path", and 3 a drawable from "image_resource". Each
 * is displayed through Universal Image Loader into a zoomable view limited to 1x–5x. The back
 * layout, the back key and the edge swipe all close it with a fade-out instead of the base
 * slide-out.
 */
package com.rk.android.library.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.R;
import com.rk.android.library.ui.view.touch_image.ImageViewTouch;

public class ShowPhotoActivity extends RKBaseActivity {

    private ImageViewTouch photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarRes(R.color.transparent);

        setContentView(R.layout.show_photo);
        // Called after setContentView because it looks up mainLayout in the loaded layout.
        setupGestures();
        initStatusBarView();

        photoView = (ImageViewTouch) findViewById(R.id.locationImage);
        ((LinearLayout) findViewById(R.id.llBackLayout))
                .setOnClickListener(new PhotoBackListener(this));

        // An absent extra counts as 1, so the image_url path is used.
        int showing_type = getIntent().getIntExtra(
               "show_type", 1);

        // 设置放大倍数
        photoView.setMaxScale(5.0f);
        photoView.setMinScale(1.0f);

        // Image options come from the application, so nothing is shown when there is no instance;
        // an unknown type also shows nothing.
        if (BaseApplication.instance != null) {
            if (showing_type == 1) {
                String imageUrl = getIntent().getStringExtra(
                       "image_url");
                ImageLoader.getInstance().displayImage(imageUrl, photoView,
                        BaseApplication.instance.getImageOptions());

            } else if (showing_type == 2) {
                String filePath = getIntent().getStringExtra(
                       "image_file_path");
                String localUrl  = "file://" + filePath;
                ImageLoader.getInstance().displayImage(localUrl, photoView,
                        BaseApplication.instance.getNoDiskCacheImageOptions());

            } else if (showing_type == 3) {

                int res_id = getIntent().getIntExtra(
                       "image_resource", 0);
                String drawableUrl  = "drawable://" + res_id;
                ImageLoader.getInstance().displayImage(drawableUrl, photoView,
                        BaseApplication.instance.getNoDiskCacheImageOptions());
            }
        }
    }

    /**
     * Replaces the base slide-out with a fade-out; the back layout, back key and fling all end
     * here.
     */
    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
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
