/*
 * Draws media attached to a task reply as grid cells through ObjectListAdapter's getItemView hook.
 * New cells are sized to a quarter of the screen width less 86dp, and each bind draws by type.
 * Type 0 loads the file at the path as the background, and type 1 shows a video icon and passes
 * the path to ImageUtil.subscribeImages. Type 2 shows a sound icon on a plain colour, and type 3
 * shows the add icon with no overlay.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ImageUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ObjectListAdapter;
import com.rk.android.qingxu.entity.ecological.Report_media;

import java.util.List;

/**
 * 提交任务回复，展示多媒体文件列表(Grid)
 */
public final class ReportMediaAdapter2 extends ObjectListAdapter<Report_media> {

	public ReportMediaAdapter2(Activity context, List<Report_media> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder;
		if (convertView == null) {
			holder = new ReportViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.report_item, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_report);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			// Side is (screen width − 86dp) / 4 in whole pixels. For example, 1080 px at density 3
			// gives (1080 − 258) / 4 = 205 px.
			int width = DeviceUtils.getScreenWidth(activity);
			// 设置图片size
			FrameLayout.LayoutParams l_btn = new FrameLayout.LayoutParams(
					(width - DensityUtils.dp2px(activity, 86)) / 4,
					(width - DensityUtils.dp2px(activity, 86)) / 4);
			holder.image.setLayoutParams(l_btn);
			convertView.setTag(holder);
		} else {
			holder = (ReportViewHolder) convertView.getTag();
		}
		// The type decides both the image and whether the overlay icon shows; a type outside 0–3
		// leaves the recycled cell as it was.
		Report_media media = getItem(position);
		if (media.getType() == 0) {
			holder.icon.setVisibility(View.GONE);
			// Drawable.createFromPath decodes the file synchronously and returns null when it
			// can't read it, which leaves no background.
			holder.image.setBackground(Drawable.createFromPath(media.getPath()));
		} else if (media.getType() == 1) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(R.drawable.icon_video);
			ImageUtil.subscribeImages(media.getPath(), holder.image, holder.icon);
		} else if (media.getType() == 2) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.image.setBackgroundColor(activity.getResources().getColor(R.color.sound_bg));
			holder.icon.setBackgroundResource(R.drawable.icon_sound);
		} else if (media.getType() == 3) {
			holder.icon.setVisibility(View.GONE);
			holder.image.setBackgroundResource(R.drawable.icon_add);
		}
		
		return convertView;
	}

	public final class ReportViewHolder {
		private ImageView image;
		private ImageView icon;
	}

}
