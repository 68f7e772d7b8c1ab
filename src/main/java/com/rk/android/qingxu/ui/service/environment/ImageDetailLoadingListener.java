/*
 * Tracks image loading for ImageDetailFragment. The loading bar shows while a load runs and hides
 * when it ends. The fragment's loaded flag is true only after a successful load. A failed load
 * shows a toast with a fixed message for its failure type.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageDetailLoadingListener extends SimpleImageLoadingListener {
    final ImageDetailFragment fragment;

    ImageDetailLoadingListener(ImageDetailFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        fragment.loadingBar.setVisibility(View.VISIBLE);
        // loaded is cleared at the start of every load, so a new request hides the earlier
        // success.
        fragment.loaded = false;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String errorText = null;
        // Each FailReason type maps to its own fixed message.
        switch (failReason.getType()) {
            case IO_ERROR:
                errorText = "下载错误";
                break;
            case DECODING_ERROR:
                errorText = "图片无法显示";
                break;
            case NETWORK_DENIED:
                errorText = "网络有问题，无法下载";
                break;
            case OUT_OF_MEMORY:
                errorText = "图片太大无法显示";
                break;
            case UNKNOWN:
                errorText = "未知的错误";
        }

        // The toast uses the fragment's activity as its context.
        Toast.makeText(fragment.getActivity(), errorText, Toast.LENGTH_SHORT).show();
        fragment.loadingBar.setVisibility(View.GONE);
        // After a failure, loaded stays false.
        fragment.loaded = false;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loadingBar.setVisibility(View.GONE);
        // attacher.update runs once the bitmap is in place, before loaded is set.
        fragment.attacher.update();
        fragment.loaded = true;
    }

}
