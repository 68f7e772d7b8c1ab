/*
 * Shows report messages as dated rows whose colours, date text and unit label depend on the report
 * type given at construction. The message list and type are package-visible because
 * MessageClickListener reads them back through the adapter when a row is clicked. setMessages
 * replaces the contents of the adapter's own list in place; like the constructor, it never keeps
 * the caller's list.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 时报/日报消息适配器
 * 
 */
public final class MessageAdapter extends BaseAdapter {

	/**
	 * Always non-null and filled by copying, so later changes to a caller's list do not reach the
	 * adapter.
	 */
	List<MessageBean> messages = new ArrayList<MessageBean>();
	
	Activity activity;
	
	/**
	 * Selects the row style and date source: 3 and 2 format getSummary, 4 formats getDataTime.
	 */
	int type;
	
	public MessageAdapter(Activity activity, List<MessageBean> messages, int type) {
		this.activity = activity;
		if(messages != null){
			this.messages.addAll(messages);
		}
		this.type = type;
		notifyDataSetChanged();
	}
	
	/**
	 * 更新数据
	 * @param messages
	 */
	public final void setMessages(List<MessageBean> messages) {
		// A null argument is ignored and the previous messages stay, whereas an empty list clears
		// them. No notification is sent, so the caller must call notifyDataSetChanged afterwards.
		if(messages != null){
			this.messages.clear();
			this.messages.addAll(messages);
		}
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewgroup) {
		MessageHolder holder = null;
		if (null == convertView) {
			holder = new MessageHolder();
			// Passing the parent with false applies the parent's layout parameters without
			// attaching the view, which the ListView does itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.timemessage_item, viewgroup,false);
			holder.itemLayout  = (LinearLayout) convertView.findViewById(R.id.lyContent);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			holder.typeView = (TextView) convertView.findViewById(R.id.tvTimeType);
			holder.lineView = (ImageView) convertView.findViewById(R.id.ivLine);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		// 设值
		if(type == 3){
			holder.itemLayout.setBackgroundResource(R.drawable.gradview_bg);
			holder.lineView.setBackgroundColor(activity.getResources().getColor(R.color.shibao_line));
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.shibao_text));
			holder.timeView.setTextColor(activity.getResources().getColor(R.color.shibao_text));
			holder.typeView.setTextColor(activity.getResources().getColor(R.color.shibao_text));
			holder.nameView.setText(DateUtils.formatDayChinese(Long.parseLong(messages.get(position).getSummary())));
			holder.timeView.setText(DateUtils.formatHour(Long.parseLong(messages.get(position).getSummary())));
			holder.typeView.setText("点");
		}
		else if(type == 2){
			holder.itemLayout.setBackgroundResource(R.drawable.gradview1_bg);
			holder.lineView.setBackgroundColor(activity.getResources().getColor(R.color.ribao_line));
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.ribao_text));
			holder.timeView.setTextColor(activity.getResources().getColor(R.color.ribao_text));
			holder.typeView.setTextColor(activity.getResources().getColor(R.color.ribao_text));
			holder.nameView.setText(DateUtils.formatMonthChinese(Long.parseLong(messages.get(position).getSummary())));
			holder.timeView.setText(DateUtils.formatDayOfMonth(Long.parseLong(messages.get(position).getSummary())));
			holder.typeView.setText("日");
		}
		else if(type == 4){
			holder.itemLayout.setBackgroundResource(R.drawable.gradview_bg);
			holder.lineView.setBackgroundColor(activity.getResources().getColor(R.color.shibao_line));
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.shibao_text));
			holder.timeView.setTextColor(activity.getResources().getColor(R.color.shibao_text));
			holder.typeView.setTextColor(activity.getResources().getColor(R.color.shibao_text));
			holder.nameView.setText(DateUtils.formatMonthChinese(Long.parseLong(messages.get(position).getDataTime())));
			holder.timeView.setText(DateUtils.formatDayOfMonth(Long.parseLong(messages.get(position).getDataTime())));
			holder.typeView.setText("日");
		}

		
		// 注册事件
		convertView.setOnClickListener(new MessageClickListener(MessageAdapter.this, position));
		
		return convertView;
	}
	
	public final class MessageHolder {
		public LinearLayout itemLayout;
		public TextView nameView;
		public TextView timeView;
		public TextView typeView;
		public ImageView lineView;

	}
}
