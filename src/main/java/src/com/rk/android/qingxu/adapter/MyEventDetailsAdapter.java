/*
 * Binds an event's attachments as fixed-width tiles, using the file suffix from FileUtils to
 * choose how each one is shown. Images load through Universal Image Loader, while mp3 and mp4
 * files show a sound or video icon over a colored background. Each recognized kind gets its own
 * click listener built from this adapter and the item. setNewData also rebuilds paths, the ordered
 * list of image attachments kept beside the adapter's data.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.util.ImageUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.EventMedia;
import com.rk.android.qingxu.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class MyEventDetailsAdapter extends BaseQuickAdapter<EventMedia, com.chad.library.adapter.base.BaseViewHolder> {

    Activity activity;
    /**
     * Image attachment urls in data order. Within this class they are rebuilt only in setNewData,
     * so other ways of changing the data leave the list as it was.
     */
    ArrayList<String> paths = new ArrayList<>();
    /**
     * Width in pixels forced onto every tile's image view, supplied by the caller.
     */
    private int imageWidth;

    public MyEventDetailsAdapter(Activity activity, @Nullable List<EventMedia> data, int imageWidth) {
        super(R.layout.event_details_media_item, data);
        this.activity = activity;
        this.imageWidth = imageWidth;
    }

    @Override
    protected final void convert(BaseViewHolder helper, EventMedia item) {
        try {
            FrameLayout flLayout = helper.getView(R.id.flLayout);
            ImageView ivReport = helper.getView(R.id.iv_report);
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivReport.getLayoutParams();
            lp.width = imageWidth;
            String fileType = FileUtils.getFileSuffix(item.getFujianPath());
            // Clear what a previous bind of this recycled tile left behind.
            ImageLoader.getInstance().cancelDisplayTask(ivReport);
            ivReport.setImageDrawable(null);
            ivReport.setBackgroundResource(0);
            ivIcon.setVisibility(View.GONE);
            flLayout.setOnClickListener(null);

            if (!TextUtils.isEmpty(fileType)) {
                // Suffix checks are exact and case-sensitive: ".JPG" or ".jpeg" match no branch,
                // so such tiles show nothing and get no click handler.
                if (fileType.equals(".jpg") || fileType.equals(".png")) {
                    ivIcon.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(item.getFujianPath(), ivReport, RKApplication.instance.getDisplayOptions(), RKApplication.instance.getImageLoadingListener());

                    flLayout.setOnClickListener(new ImageClickListener(this, item));
                } else if (fileType.equals(".mp3")) {
                    // mp3 tiles load no picture; they show only the sound icon over the sound_bg
                    // color.
                    ivIcon.setVisibility(View.VISIBLE);
                    ivReport.setBackgroundColor(mContext.getResources().getColor(R.color.sound_bg));
                    ivIcon.setImageResource(R.drawable.icon_sound);

                    flLayout.setOnClickListener(new AudioClickListener(this, item));
                } else if (fileType.equals(".mp4")) {
                    ivIcon.setVisibility(View.VISIBLE);
                    ivReport.setBackgroundColor(mContext.getResources().getColor(R.color.sound_bg));
                    ivIcon.setImageResource(R.drawable.icon_video);
                    // mp4 tiles also pass the path and both views to ImageUtil.subscribeImages
                    // after the video icon and background are set.
                    ImageUtil.subscribeImages(item.getFujianPath(), ivReport, ivIcon);

                    flLayout.setOnClickListener(new FileOpenClickListener(this, item));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setNewData(@Nullable List<EventMedia> data) {
        // The base list is replaced first; paths is then cleared before the null check, so null
        // data leaves it empty.
        super.setNewData(data);
        paths.clear();
        if (data == null) {
            return;
        }
        // collect image paths for the picture viewer
        for (int i = 0; i < data.size(); i++) {
            // For data [a.jpg, b.mp3, c.png], paths becomes [a.jpg, c.png]. That matches the order
            // of the image tiles but not their adapter positions: c.png is at position 2 in data
            // but index 1 in paths.
            String type = FileUtils.getFileSuffix(data.get(i).getFujianPath());
            if (type.equals(".jpg") || type.equals(".png")) {
                paths.add(data.get(i).getFujianPath());
            }
        }
    }
}
