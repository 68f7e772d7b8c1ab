/*
 * Lists monitoring stations with a name, a PM2.5 reading with a level label, and a tick for
 * stations already stored through ZhanDianDBUtil. Tapping a row stores the station once. If a
 * Handler was given, the row then posts the item to it as message 10016 so the owner can update
 * its own list. The store is queried through the activity's ContentResolver on every bind and
 * every click, so the tick follows the database and not any in-memory flag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.AirQualityResources;

import java.util.ArrayList;
import java.util.List;

public class ZhanDianListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The adapter's own list, created and filled by setData.
	 */
	private List<ZhanDianDetail> zhanDianList;
	private Handler handler;
	public ZhanDianListAdapter(Activity act, Handler handler, List<ZhanDianDetail> zhanDianList) {
		
		this.activity = act;
		this.handler = handler;
		setData(zhanDianList);
	}

	@Override
	public int getCount() {

		if (null == zhanDianList) {
			return 0;
		} else {
			return zhanDianList.size();

		}
	}

	@Override
	public ZhanDianDetail getItem(int position) {

		if (null == zhanDianList) {
			return null;
		}
		return zhanDianList.get(position);
	}

	@Override
	public long getItemId(int pos) {

		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ZhanDianDetail item = getItem(position);
		if (null == item) {
			return null;
		}
		ZhanDianViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.xz_item_item, null);
			
			holder = new ZhanDianViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.pm25Text = (TextView) convertView.findViewById(R.id.tvPm25);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.ivDuiHao);
			convertView.setTag(holder);
		} else 
		{
			holder = (ZhanDianViewHolder) convertView.getTag();
		}


		//站点名称
		holder.nameText.setText(item.getNameStr());
		
		// An online state of 0 shows "NA  NA". Any other state shows the PM2.5 text and a short
		// level label from AirQualityResources, joined by two spaces, for example "35  " followed
		// by that label.
		if(0 == item.getOnLineState())
		{
			holder.pm25Text.setText("NA"+"  "+"NA");
		}else{
			holder.pm25Text.setText(item.getWuRanWu().getPm25Str()+"  "+ AirQualityResources.getAqiLevelShortText(item.getWuRanWu().getPm25()));
		}
		
		// A new ZhanDianDBUtil is created and queried for each bind.
		ZhanDianDBUtil db = new ZhanDianDBUtil(activity.getContentResolver());
		//true 表示在收藏的数据库中存在此条数据 显示对勾按钮
		//false  表示未收藏此数据 不显示对勾按钮
		if(db.containsAtDB(item.getCode()))
		{
			holder.checkIcon.setVisibility(View.VISIBLE);
		}else
		{
			// INVISIBLE keeps the tick's space in the row layout, unlike GONE.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}

		convertView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) {
				
				//点击收藏按钮时 先判断 此条数据是否已经存在 于站点收藏表中  true表示已经存在 false表示不存在
				ZhanDianDBUtil dbUtil = new ZhanDianDBUtil(activity.getContentResolver());
				// Stops duplicates: tapping a station whose code is already stored shows a toast
				// and returns before any insert.
				if(dbUtil.containsAtDB(item.getCode()))
				{
					//已经存在 直接返回
					ToastUtils2.showToast("该站点已添加", true);
					return;
				}
				
				//数据库插入此条数据
				dbUtil.addToDB(item);
				
				// With no handler the insert still happens, but no message is sent, and the tick
				// only appears the next time this row is bound.
				if(null == handler)
				{
					return;
				}
				
				//将此条数据传入收藏站点列表
				Message msg = new Message();
				// The message carries the item object itself, so the receiver gets the same
				// instance the adapter holds.
				msg.what = 10016;
				msg.obj = item;
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}

	private static class ZhanDianViewHolder {
		private TextView nameText;
		private TextView pm25Text;
		private ImageView checkIcon;

	}

	/**
	 * One list is reused: it is cleared and refilled here, so the caller's list is never kept.
	 * This method does not notify, so callers must call notifyDataSetChanged after it.
	 */
	public void setData(List<ZhanDianDetail> list) {

		if (null == zhanDianList) {
			zhanDianList = new ArrayList<ZhanDianDetail>();
		}
		zhanDianList.clear();
		zhanDianList.addAll(list);
	}

}
