/*
 * Shows an event's attached media as a strip of tiles, with the type of each tile decided only by
 * the extension from DocumentOpener. .jpg and .png files show as pictures, .mp3 as a sound icon
 * and .mp4 as a video icon, and each tile opens its matching viewer when tapped. setNewData keeps
 * imageUrls, which holds only the picture paths in data order. A tapped picture then opens
 * ImagePagerActivity on the whole set at the right index. For the picture pager to see new data,
 * the data must arrive through setNewData.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.util.ImageUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventMedia;
import com.rk.android.qingxu.sound_recorder.AudioActivity;
import com.rk.android.qingxu.ui.service.environment.ImagePagerActivity;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.util.MediaIntentLauncher;

import java.util.ArrayList;
import java.util.List;

public class MyEventDetailsAdapter extends BaseQuickAdapter<EventMedia, BaseViewHolder> {
    Activity activity;
    /**
     * Width in pixels applied to every tile's image, supplied by the caller.
     */
    private int imageWidth;
    /**
     * Shared by every picture tile's click handler; rebuilt only in setNewData and cleared by
     * init.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    public MyEventDetailsAdapter(Activity activity, @Nullable List<EventMedia> dataList, int imageWidth) {
        super(R.layout.event_details_media_item, dataList);
        this.activity = activity;
        this.imageWidth = imageWidth;
    }

    /**
     * Empties the image list before the screen loads its data.
     */
    public void init() {
        imageUrls.clear();
    }

    @Override
    public void setNewData(@Nullable List<EventMedia> data) {
        super.setNewData(data);
        // The list is rebuilt from scratch after the base adapter takes the new data, so a null
        // list leaves it empty. Example: media a.jpg, b.mp3, c.png gives imageUrls [a.jpg, c.png],
        // so tapping c.png opens the pager at index 1.
        imageUrls.clear();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            String type = DocumentOpener.getFileExtension(data.get(i).getFujianPath());
            if (type.equals(".jpg") || type.equals(".png")) {
                imageUrls.add(data.get(i).getFujianPath());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final EventMedia media) {
        try {
            //多媒体
            FrameLayout flLayout = helper.getView(R.id.flLayout);
            //图片
            ImageView iv_report = helper.getView(R.id.iv_report);
            //视频 语音
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            FrameLayout.LayoutParams paramsImageView = ((FrameLayout.LayoutParams) iv_report.getLayoutParams());
            // Only the width is forced here; the height is left as the layout gives it.
            paramsImageView.width = imageWidth;
            String type = DocumentOpener.getFileExtension(media.getFujianPath());
            // Clear what a previous bind of this recycled row left behind. An empty or unlisted
            // extension then sets neither an icon nor a click listener.
            ImageLoader.getInstance().cancelDisplayTask(iv_report);
            iv_report.setImageDrawable(null);
            iv_report.setBackgroundResource(0);
            iv_icon.setVisibility(View.GONE);
            flLayout.setOnClickListener(null);
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(".jpg") || type.equals(".png")) {
                    iv_icon.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(media.getFujianPath(), iv_report, BaseApplication.instance.getNoDiskCacheImageOptions(), BaseApplication.instance.getFadeInListener());
                    flLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(activity, ImagePagerActivity.class);
                            intent.putExtra("image_urls", imageUrls);
                            // The loop runs to the end, so if the same path appears twice, the
                            // index of its last occurrence is sent. If no entry matches, no index
                            // is sent.
                            for (int i = 0; i < imageUrls.size(); i++) {
                                if (media.getFujianPath().equals(imageUrls.get(i))) {
                                    intent.putExtra("image_index", i);
                                }
                            }
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                        }
                    });
                } else if (type.equals(".mp3")) {
                    iv_icon.setVisibility(View.VISIBLE);
                    // mContext is the base adapter's context, used here for the colour instead of
                    // the stored activity.
                    iv_report.setBackgroundColor(mContext.getResources().getColor(R.color.sound_bg));
                    iv_icon.setImageResource(R.drawable.icon_sound);
                    flLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转播放音频
                            Intent intent = new Intent(activity, AudioActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("path", media.getFujianPath());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                        }
                    });
                } else if (type.equals(".mp4")) {
                    iv_icon.setVisibility(View.VISIBLE);
                    iv_report.setBackgroundColor(mContext.getResources().getColor(R.color.sound_bg));
                    iv_icon.setImageResource(R.drawable.icon_video);
                    // The sound-background colour and video icon are set first as the tile's look.
                    // ImageUtil.subscribeImages is then handed the video path, the tile and the
                    // icon view.
                    ImageUtil.subscribeImages(media.getFujianPath(), iv_report, iv_icon);
                    flLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            //跳转播放视频
                            MediaIntentLauncher.openVideoUrl(activity, media.getFujianPath());
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A failure while binding is only printed. If it happens after the reset steps, the
            // row is left with at most an empty tile and no click action.
            e.printStackTrace();
        }

    }
}
