/*
 * Lets the user pick images from the device's media store for another screen, within a limit
 * passed in as "picPathSize", with "picAlreadySize" images already counted against it. onCreate
 * queries image file paths newest first and shows them in a grid of square tiles through
 * PicGridAdapter. The adapter and the activity share isSelected, keyed by grid position, while
 * picPaths holds the chosen paths in click order. onItemClick keeps the two in step and undoes any
 * pick that would pass the limit. The done button returns picPaths as the "picPaths" string list
 * with RESULT_OK.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description: 本地图库图片列表
 */
public class PicSelectActivity extends RKBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private GridView gridView;// 照片列表
	private int screenWidth;// 屏幕宽度
	private ArrayList<String> picPaths = new ArrayList<String>();// 点击后选择图片的路径
	/**
	 * Filled with false for every position when the adapter is built, so getView can unbox the
	 * value for any shown position.
	 */
	private Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();// 保存CheckBox状态
	
	private DisplayImageOptions options;// 显示选项
	private Context context;// 上下文对象
	private String pictureLPath;// 拍摄的照片路径
	
	/**
	 * Defaults to 0 when the extra is missing, which makes every pick fail the limit check.
	 */
	private int picPathSize;// 最多可选照片的数量
	private int picAlreadySize;// 已有照片的数量
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.activity_pic_select);
		
		findViewById(R.id.rlBack).setOnClickListener(this);
		((TextView)findViewById(R.id.tvTitle)).setText("选择图片");
		((TextView)findViewById(R.id.tvOperate)).setText("完成");
		RelativeLayout rlOpr=(RelativeLayout)findViewById(R.id.rlOperateTxt);
		rlOpr.setOnClickListener(this);
		rlOpr.setVisibility(View.VISIBLE);
		
		context = this;//上下文对象
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;//屏幕宽度
		picPathSize=getIntent().getIntExtra("picPathSize",0);
		picAlreadySize=getIntent().getIntExtra("picAlreadySize",0);
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(this);
		
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
				
		List<String> list = null;
		// 判断SDCard是否正常挂载
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			list = new ArrayList<String>();
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = this.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					null, null, MediaStore.Images.Media.DATE_MODIFIED);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					int columnIndex = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (columnIndex != -1) {
						String path = cursor.getString(columnIndex);
						list.add(path);
						cursor.moveToNext();
					}
				}
				cursor.close();
				Collections.reverse(list);
			}else{
				cursor.close();
				// An empty cursor sets the list back to null, so the "no more pictures" toast is
				// shown instead of an empty grid.
				list=null;
			}
		} else {
			ToastUtils2.showToastText("内存卡不存在！");
		}
		// When storage is not mounted the list is also still null, so both toasts appear.
		if (list == null) {
			ToastUtils2.showToastText("您还没有更多图片！");
		} else {
			gridView.setAdapter(new PicGridAdapter(this, list));
		}
	}
	
	/**
	 * 图片列表适配器
	 */
	final class PicGridAdapter extends BaseAdapter {
		private Context context;
		private List<String> paths;
		private ImageLoader imageLoader;

		public PicGridAdapter(Context context, List<String> paths) {
			this.paths = paths;
			this.context = context;
			imageLoader = ImageLoader.getInstance();
			// 默认选项都为未选择
			initCheckStates();
		}

		@Override
		public final int getCount() {
			return paths.size();
		}

		/**
		 * 初始化选中状态
		 */
		private void initCheckStates() {
			for (int i = 0; i < paths.size(); i++) {
				isSelected.put(i, false);
			}
		}

		@Override
		public final Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view and holder are inflated on every call and convertView is not reused, so
			// the checkbox state always comes from isSelected rather than from a recycled view.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(context).inflate(
					R.layout.pic_select_adapter, null);
			holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
			// Each tile is a square one third of the screen width, e.g. 360 by 360 pixels on a
			// 1080-pixel-wide screen.
			holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
					screenWidth / 3, screenWidth / 3));
			holder.checkBox = (CheckBox) view.findViewById(R.id.is_show);
			view.setTag(holder);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage("file://" + paths.get(position),
					holder.imageView, options);
			holder.checkBox.setChecked(isSelected.get(position));
			return view;
		}
	}

	/**
	 * 列表项控件
	 */
	final class ViewHolder {
		ImageView imageView;
		CheckBox checkBox;
	}
	
	/**
	 * 点击切换图片选中状态
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View v, final int position,
			long id) {
		final String picUrl = (String) gridView.getAdapter().getItem(position);
		final ViewHolder holder = (ViewHolder) v.getTag();
		// The holder was stored as the view tag in getView; toggling first means isChecked now
		// reports the new state.
		holder.checkBox.toggle();
		isSelected.put(position, holder.checkBox.isChecked());
		if (holder.checkBox.isChecked()) {
			picPaths.add(picUrl);
			// The limit counts new picks plus images already held: with picPathSize 9 and
			// picAlreadySize 7, a third pick gives 3+7=10>9, so the path is removed, the checkbox
			// is toggled back and the position is marked false.
			if (picPaths.size()+picAlreadySize>picPathSize) {
				ToastUtils2.showToastText("您最多可以选择"+picPathSize+"张图片！");
				picPaths.remove(picUrl);
				holder.checkBox.toggle();
				isSelected.put(position, false);
				return;
			}
		} else {
			picPaths.remove(picUrl);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button skips setResult and falls through to finishWithSlideOut, so the caller
		// gets the default cancelled result.
		case R.id.rlBack:
			break;
		case R.id.rlOperateTxt:
			for (String picPath : picPaths) {
				Log.d("", "picPath==="+picPath);
			}
			// Checked again before returning, since the count also includes picAlreadySize.
			if (picPaths.size()+picAlreadySize>picPathSize) {
				ToastUtils2.showToastText("您最多可以选择"+picPathSize+"张图片！");
				return;
			}
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putStringArrayList("picPaths",picPaths);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			break;
		default:
			// Any other view returns without closing the page.
			return;
		}
		finishWithSlideOut();
	}

	@Override
	public final void finishWithSlideOut() {
			finish();
			overridePendingTransition(R.anim.no_move,
					R.anim.right_out);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 110 with RESULT_OK appends pictureLPath and applies the same limit; within
		// it, the list is returned and the page closes, otherwise a toast is shown and the page
		// stays open.
		if (requestCode == 110 && resultCode == RESULT_OK) {
			picPaths.add(pictureLPath);
			if (picPaths.size()+picAlreadySize>picPathSize) {
				ToastUtils2.showToastText("您最多可以选择"+picPathSize+"张图片！");
			}else{
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putStringArrayList("picPaths",picPaths);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
