/*
 * Pages through a list of ImageAttr entries in a full-screen viewer, with one zoomable PhotoView
 * per page. instantiateItem inflates a page, starts a Glide load of the entry's url or path, and
 * returns the page view itself as the key. isViewFromObject compares that key by identity, and
 * destroyItem removes it. Tapping on or outside the photo closes the hosting ImagesActivity, so
 * the context passed in must be that activity.
 */
package com.rk.android.qingxu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d_2;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.glide.GlideRequests;
import com.rk.android.qingxu.ui.ImagesActivity;

import java.util.List;

public class ImagesAdapter extends PagerAdapter implements OnOutsidePhotoTapListener, OnPhotoTapListener {
    private LayoutInflater inflater;
    private List<ImageAttr> images;
    private Context context;

    /**
     * images must be non-null; the reference is stored as given, so getCount reads its current
     * size.
     */
    public ImagesAdapter(Context context, @NonNull List<ImageAttr> images) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View view = inflater.inflate(R.layout.item_image, container, false);

        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnPhotoTapListener(this);
        photoView.setOnOutsidePhotoTapListener(this);

        ImageAttr imageAttr = images.get(position);
        String url = imageAttr.getUrlOrPath();
        // An empty url skips the load and leaves the page's PhotoView blank.
        if (context != null && photoView != null && !TextUtils.isEmpty(url)) {
            GlideRequests glide = (GlideRequests) Glide.with(context);
            glide.loadUrl(url)
                    .a(com.bumptech.glide.load.engine.k.e)
                    .c().b(d_2.a())
                    .a(photoView);
        }
        // The two -1 arguments are width and height equal to MATCH_PARENT, so each page fills the
        // pager.
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // The cast throws ClassCastException unless the adapter was built with an ImagesActivity
        // context.
        ImagesActivity activity = (ImagesActivity) context;
        activity.finishWithSlideOut();
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        ImagesActivity activity = (ImagesActivity) context;
        activity.finishWithSlideOut();
    }
}
