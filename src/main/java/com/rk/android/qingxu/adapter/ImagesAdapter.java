/*
 * Backs a full-screen image pager. Each page inflates item_image, loads one ImageAttr's URL or
 * path at original size into a zoomable PhotoView, and is removed again when the pager discards
 * it. The adapter is the tap listener for every page. A tap on or outside the photo asks the
 * hosting ImagesActivity to close with its animation, so the context passed in must be that
 * activity.
 */
package com.rk.android.qingxu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.glide.GlideImageLoader;
import com.rk.android.qingxu.ui.ImagesActivity;

import java.util.List;

public class ImagesAdapter extends PagerAdapter implements OnPhotoTapListener, OnOutsidePhotoTapListener {

    private LayoutInflater inflater;
    /**
     * Must be an ImagesActivity, because both tap handlers cast it to that type without checking.
     */
    private Context context;
    private List<ImageAttr> images;

    public ImagesAdapter(Context context, @NonNull List<ImageAttr> images) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container below with full-size
        // layout params.
        View imageLayout = inflater.inflate(R.layout.item_image, container, false);
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.photoView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnPhotoTapListener(this);
        imageView.setOnOutsidePhotoTapListener(this);

        GlideImageLoader.loadOriginalSize(context, imageView, images.get(position).getUrlOrPath());
        container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem removes the object as a view.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        ((ImagesActivity)context).finishWithAnimation();
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        ((ImagesActivity)context).finishWithAnimation();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
