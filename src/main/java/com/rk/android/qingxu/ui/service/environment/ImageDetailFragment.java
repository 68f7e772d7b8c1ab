/*
 * Shows one zoomable image through PhotoViewAttacher, taking its source from the url given to
 * newInstance and kept in the fragment arguments. onActivityCreated loads the image with Universal
 * Image Loader, and ImageDetailLoadingListener and ImageDetailCloseListener both receive this
 * fragment.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String url;
    private ImageView imageView;
    PhotoViewAttacher attacher;
    ProgressBar loadingBar;
    boolean loaded = false;

    /**
     * The url goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment; onCreate reads it back.
     */
    public static ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when the fragment was created without arguments.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        attacher = new PhotoViewAttacher(imageView);
        attacher.a(new ImageDetailCloseListener(this));
        loadingBar = (ProgressBar) v.findViewById(R.id.loading);


        return v;
    }


	@Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (url.contains("http://") || url.contains("https://")) {
            ImageLoader.getInstance().displayImage(url, imageView, new ImageDetailLoadingListener(this));
        } else {
            ImageLoader.getInstance().displayImage("file://" + url, imageView, new ImageDetailLoadingListener(this));
        }
    }
}
