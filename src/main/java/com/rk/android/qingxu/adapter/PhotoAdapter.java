/*
 * Shows RKPhoto entries as fixed-height cells. Entries marked isAdd get an add-photo placeholder,
 * and all others load their URL through Universal Image Loader. Each cell gets a click and a
 * long-click listener tied to its photo.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.RKPhoto;

import java.util.List;

public final class PhotoAdapter extends ObjectListAdapter<RKPhoto> {

    /**
     * True only when the adapter is built with the three-argument constructor; the two-argument
     * one leaves Java's default of false.
     */
    boolean editable;

    public PhotoAdapter(Activity activity, List<RKPhoto> list, byte type) {
        super(activity, list);
        editable = true;
    }

    public PhotoAdapter(Activity activity, List<RKPhoto> list) {
        super(activity, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ivPhoto);
            viewHolder.contentLayout = (FrameLayout) convertView.findViewById(R.id.flContent);
            // item height: a quarter of the screen width less 75dp
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(DeviceUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity,75.0F))/4);
            // Set only when the cell is inflated, so recycled cells keep it. For example, a 1080px
            // screen at density 3 makes 75dp = 225px, giving (1080 - 225) / 4 = 213px with the
            // fraction dropped.
            viewHolder.contentLayout.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        RKPhoto photo = getItem(position);
        if (photo == null) {
            return null;
        }
        if(photo.isAdd()) {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.addphoto,viewHolder.imageView, BaseApplication.instance.getNoDiskCacheImageOptions());
        } else {
            ImageLoader.getInstance().displayImage(photo.getUrl(), viewHolder.imageView, BaseApplication.instance.getImageOptions());
        }

        // Both listeners are replaced on every bind so a recycled cell acts on the photo it now
        // shows.
        convertView.setOnClickListener(new PhotoClickListener(this,photo));
        convertView.setOnLongClickListener(new PhotoLongClickListener(this,photo));
        return convertView;
    }



    private final class PhotoViewHolder {
        ImageView imageView;
        FrameLayout contentLayout;
    }

}
