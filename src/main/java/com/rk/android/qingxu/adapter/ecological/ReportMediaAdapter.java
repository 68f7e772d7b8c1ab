/*
 * Shows report media as square thumbnails sized to fit four per row, with an overlay icon set by
 * item type. Type 0 is an image loaded through Glide with the icon hidden. Type 1 goes to
 * ImageUtil.subscribeImages under an icon_video overlay, and type 2 is a sound_bg square with
 * icon_sound. List storage, getItem and the activity field come from ObjectListAdapter.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ImageUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ObjectListAdapter;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.glide.GlideImageLoader;

import java.util.List;

public final class ReportMediaAdapter extends ObjectListAdapter<Report_media> {


    public ReportMediaAdapter(Activity activity, List<Report_media> objectList) {
        super(activity, objectList);
    }


    public final class ViewHolder {
        private ImageView imageView;
        private ImageView iconView;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
           // Inflating against the parent without attaching keeps the layout_ attributes of the
           // item's XML root.
           convertView = LayoutInflater.from(activity).inflate(R.layout.report_item, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_report);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            // Four thumbnails per row
            int screenWidth= DeviceUtils.getScreenWidth(activity);
            // 86dp is subtracted from the screen width and the rest split four ways; on a 1080px
            // screen at density 3 that is (1080 - 258) / 4 = 205px per side, integer division
            // dropping the remainder.
            FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams((screenWidth-ConvertUtils.dp2px(86))/4,
                    (screenWidth-ConvertUtils.dp2px(86))/4);

            // Sized only when a row is first inflated; recycled rows keep it.
            viewHolder.imageView.setLayoutParams(frameLayoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Report_media mediaItem = getItem(position);
        if (mediaItem.getType() == 0) {
            // The icon is hidden for images because a recycled row may still carry a video or
            // sound icon.
            viewHolder.iconView.setVisibility(View.GONE);
            GlideImageLoader.loadImage(Utils.getApp(),viewHolder.imageView,
                    mediaItem.getPath());
        } else if (mediaItem.getType() == 1) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setBackgroundResource(R.drawable.icon_video);

            ImageUtil.subscribeImages(mediaItem.getPath(), viewHolder.imageView,
                    viewHolder.iconView);
        } else if(mediaItem.getType() == 2){
            viewHolder.iconView.setVisibility(View.VISIBLE);
            // The old drawable is cleared so a recycled row does not keep another item's picture
            // under the sound icon.
            viewHolder.imageView.setImageDrawable(null);
            viewHolder.imageView.setBackgroundColor(activity.getResources().getColor(R.color.sound_bg));
            viewHolder.iconView.setBackgroundResource(R.drawable.icon_sound);
        }

        return convertView;
    }

}
