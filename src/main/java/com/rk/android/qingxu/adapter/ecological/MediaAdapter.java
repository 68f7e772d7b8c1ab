/*
 * Shows attached media as cells and opens each one on tap. setMediaList replaces the adapter's own
 * list and refreshes the view; getView chooses which parts of a recycled cell are visible from the
 * media type code (1 picture, 2 video, 3 recording, 4 document) and attaches a click listener that
 * opens a picture pager, a video player, an audio playback screen, or a local or downloaded
 * document. Cells are recycled through a view holder kept in each view's tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.ImageUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.entity.ecological.OperMedia;
import com.rk.android.qingxu.request.FileInfoDownloadRequest;
import com.rk.android.qingxu.sound_recorder.AudioActivity;
import com.rk.android.qingxu.ui.service.environment.ImagePagerActivity;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.util.MediaIntentLauncher;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件适配器
 * 
 */
public class MediaAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Created once and never replaced, so getMediaList hands out the same live list that
	 * setMediaList refills.
	 */
	private List<OperMedia> mediaList = new ArrayList<OperMedia>();

	public MediaAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (mediaList == null || mediaList.size() == 0) {
			return 0;
		}
		return mediaList.size();
	}

	@Override
	public Object getItem(int position) {
		return mediaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@TargetApi(16)
	public View getView(int position, View convertView, ViewGroup parent) {
		MediaViewHolder holder = null;
		if (convertView == null) {
			holder = new MediaViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.report_item, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_report);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);// 视频播放图标
			holder.documentLayout = (LinearLayout) convertView
					.findViewById(R.id.llDocument);
			holder.fileIconView = (ImageView) convertView
					.findViewById(R.id.ivFileIcon);
			holder.fileNameText = (TextView) convertView
					.findViewById(R.id.tvFileName);

			// Thumbnails are square with side (screen width minus the pixel value of 170 dp) / 3;
			// for example, a 1080 px screen where 170 dp is 510 px gives (1080 − 510) / 3 = 190
			// px. The size is set only when a cell is first inflated.
			int width = DeviceUtils.getScreenWidth((Context) activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(width - DensityUtils.dp2px(activity, 170.0F)) / 3,
					(width - DensityUtils.dp2px(activity, 170.0F)) / 3);
			holder.imageView.setLayoutParams(params);

			convertView.setTag(holder);
		} else {
			holder = (MediaViewHolder) convertView.getTag();
		}
		final OperMedia media = mediaList.get(position);
		// Each branch sets the visibility of all three parts because a recycled cell may still
		// show the layout of a different type.
		if (media.getType() == 1) {// 图片
			holder.iconView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.documentLayout.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(media.getFilePath(),
					holder.imageView, BaseApplication.instance.getNoDiskCacheImageOptions(),
					BaseApplication.instance.getFadeInListener());
		} else if (media.getType() == 2) {// 视频
			holder.iconView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.documentLayout.setVisibility(View.GONE);
			holder.imageView.setBackgroundColor(activity.getResources()
					.getColor(R.color.sound_bg));
			holder.iconView.setBackgroundResource(R.drawable.icon_video);
			ImageUtil.subscribeImages(media.getFilePath(),
					holder.imageView, holder.iconView);
		} else if (media.getType() == 3) {// 录音
			holder.iconView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.documentLayout.setVisibility(View.GONE);
			// Clears any picture left from a recycled cell so only the background colour and the
			// sound icon show.
			holder.imageView.setImageDrawable(null);
			holder.imageView.setBackgroundColor(activity.getResources()
					.getColor(R.color.sound_bg));
			holder.iconView.setBackgroundResource(R.drawable.icon_sound);
		} else if (media.getType() == 4) {// 文档
			holder.iconView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.GONE);
			holder.documentLayout.setVisibility(View.VISIBLE);
			
			// Picks the icon by substring anywhere in the path, tested in the order word, pdf,
			// spreadsheet.
			if (media.getFilePath().contains("doc") || media.getFilePath().contains("docx")) {
				holder.fileIconView.setBackgroundResource(R.drawable.word);
			} else if (media.getFilePath().contains("pdf")) {
				holder.fileIconView.setBackgroundResource(R.drawable.pdf);
			} else if (media.getFilePath().contains("xls") || media.getFilePath().contains("xlsx")) {
				holder.fileIconView.setBackgroundResource(R.drawable.xls);
			}
			holder.fileNameText.setText(media.getFileName());
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (media.getType() == 1) {// 图片
					ArrayList<String> listPic = new ArrayList<String>();
					int currentIndex = 0;
					// Collects the path of every item in the list, in list order, so the pager can
					// move through them all.
					for (int i = 0; i < mediaList.size(); i++) {
						listPic.add(mediaList.get(i).getFilePath());
					}

					Intent intent = new Intent();
					intent.setClass(activity, ImagePagerActivity.class);
					intent.putExtra("image_urls",
							(Serializable) listPic);
					// Scans all paths without stopping, so if the tapped path occurs more than
					// once the last match wins; for paths [a, b, a], tapping either a sends index
					// 2.
					for (int i = 0; i < listPic.size(); i++) {
						if (media.getFilePath().equals(listPic.get(i))) {
							currentIndex = i;
							intent.putExtra("image_index", currentIndex);
						}

					}
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.right_in,
							R.anim.no_move);
				} else if (media.getType() == 2) {// 视频
					MediaIntentLauncher.openVideoUrl(activity,
							media.getFilePath());
				} else if (media.getType() == 3) {// 录音
					Intent mIntent = new Intent(activity,
							AudioActivity.class);
					mIntent.putExtra("type", AudioActivity.TYPE_PLAYBACK);
					mIntent.putExtra("path", media.getFilePath());
					activity.startActivity(mIntent);
					activity.overridePendingTransition(R.anim.right_in,
							R.anim.no_move);
				} else if(media.getType() == 4){//文档
					String filePath = media.getFilePath();
					if(TextUtils.isEmpty(filePath)){
						ToastUtils2.showToast("暂无附件");
						return ;
					}

					// Takes the text after the last slash as the local file name; a path with no
					// slash gives lastIndexOf −1, so the whole path is used.
					String filename = filePath.substring(filePath.lastIndexOf("/")+1);
					String dirPath = StoragePaths.getStoragePath("/rk_air_qingxu/doc");
					File dir = new File(dirPath);
					// Creates the local document folder before it is used either as the open
					// target or as the download destination.
					if (!dir.exists()) {
						dir.mkdirs();
					}
					final String path =  dirPath + "/" + filename;
					File file = new File(path);
					// A file of the same name in the folder counts as already downloaded and is
					// opened without a network request; otherwise the remote path is downloaded
					// into that folder under that name.
					if (file.exists()) {//本地文件直接打开
						DocumentOpener.openFile(activity,file);
					} else {
						new FileInfoDownloadRequest(activity, true, media.getFilePath(),new FileInfoEntity(dirPath,filename), 1015, 1016).download();
					}
				}
			}
		});
		return convertView;
	}

	public class MediaViewHolder {
		private ImageView imageView;
		private ImageView iconView; // 视频播放按钮
		private LinearLayout documentLayout;
		private TextView fileNameText; //文件名称
		private ImageView fileIconView; // 文件图标
	}

	public void setMediaList(List<OperMedia> mediaList) {
		// Clears first, so a null argument leaves the adapter empty rather than keeping the old
		// items.
		this.mediaList.clear();
		if(mediaList != null){
			this.mediaList.addAll(mediaList);
		}
		this.notifyDataSetChanged();
	}

	public List<OperMedia> getMediaList() {
		return this.mediaList;
	}

}
