/*
 * Shows media items as grid cells and attaches a MediaClickListener to each. replaceMedia swaps in
 * a new list and redraws. getView sizes each new cell from the screen width, then draws it by
 * type. Type 1 loads the picture through the shared ImageLoader, type 2 shows a video icon and
 * passes the path to ImageUtil.subscribeImages, and type 3 shows a sound icon on a plain
 * background. The listener reads activity and mediaList back from this adapter.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ImageUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.ecological.OperMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示媒体文件列表(Grid)
 */
public final class MediaGridAdapter extends BaseAdapter {

	/**
	 * Package-private so MediaClickListener can start activities from it.
	 */
	Activity activity;
	/**
	 * Created once and refilled in place, so it is never null; MediaClickListener reads it to
	 * build the image pager list.
	 */
	List<OperMedia> mediaList = new ArrayList<OperMedia>();

	public MediaGridAdapter(Activity context) {
		this.activity = context;
	}

	public void replaceMedia(List<OperMedia> medias) {
		mediaList.clear();
		// A null argument leaves the grid empty rather than throwing.
		if(medias != null) {
			mediaList.addAll(medias);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mediaList == null || mediaList.size() == 0) {
			return 0;
		} else {
			return mediaList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mediaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MediaViewHolder holder = null;
		if (convertView == null) {
			holder = new MediaViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.report_item, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_report);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			// Cell side is (screen width − 170dp) / 3 in whole pixels. For example, 1080 px wide
			// at density 3 gives (1080 − 510) / 3 = 190 px square.
			int width = DeviceUtils.getScreenWidth(activity);
			// 设置图片size
			FrameLayout.LayoutParams l_btn = new FrameLayout.LayoutParams(
					(width - DensityUtils.dp2px(activity, 170)) / 3,
					(width - DensityUtils.dp2px(activity, 170)) / 3);
			holder.image.setLayoutParams(l_btn);
			convertView.setTag(holder);
		} else {
			holder = (MediaViewHolder) convertView.getTag();
		}
		final OperMedia operMedia = mediaList.get(position);
		int type = operMedia.getType();
		if (type == 1) {//图片
			// Hides the overlay icon that a recycled video or audio cell may have shown.
			holder.icon.setVisibility(View.GONE);
			// Loads through ImageLoader with the application-wide display options and fade-in
			// listener.
			ImageLoader.getInstance().displayImage(operMedia.getFilePath(), holder.image, RKApplication.instance.getImageOptions(), RKApplication.instance.getFadeInListener());
		} else if (type == 2) {//视频
			holder.icon.setVisibility(View.VISIBLE);
			holder.image.setBackgroundColor(activity.getResources().getColor(R.color.sound_bg));
			holder.icon.setBackgroundResource(R.drawable.icon_video);
			ImageUtil.subscribeImages(operMedia.getFilePath(), holder.image, holder.icon);
		} else if (type == 3) {//音频
			holder.icon.setVisibility(View.VISIBLE);
			// Clears any picture left from a recycled image or video cell, so only the sound
			// background shows.
			holder.image.setImageDrawable(null);
			holder.image.setBackgroundColor(activity.getResources().getColor(R.color.sound_bg));
			holder.icon.setBackgroundResource(R.drawable.icon_sound);
		}
		// A new listener on each bind ties the cell to the item now at this position.
		convertView.setOnClickListener(new MediaClickListener(this, operMedia));
		return convertView;
	}

	public final class MediaViewHolder {
		private ImageView image;
		private ImageView icon;
	}
	
}
