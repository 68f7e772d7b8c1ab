/*
 * Opens a clicked report message in WebActivity, passing title, page URL, description, id, a share
 * flag and a title colour as intent extras. The adapter's type picks the title and URL. Types 2
 * and 3 append the current user id from UserPrefs to the message's own URL. Every other type
 * builds a fixed station report URL whose day parameter comes from the message's data time. The
 * message is looked up by position when clicked, so the adapter's list must still hold that
 * position.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.MessageBean;
import com.rk.android.qingxu.ui.service.environment.WebActivity;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 消息条目点击事件
 */
final class MessageClickListener implements View.OnClickListener {
	
	final MessageAdapter adapter;
	
	final int position;

	MessageClickListener(MessageAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}
	
	public final void onClick(View view) {
		
		// Type 2 and type 3 differ only in the title text and the title colour resource.
		if(adapter.type == 2){
			MessageBean bean = adapter.messages.get(position);
			Intent intent = new Intent();
			intent.putExtra("web_title", "日报");
			intent.putExtra("web_url",  bean.getUrl()+"&userId="+UserPrefs.getUserId());
			intent.putExtra("web_desc", bean.getTitle());
			intent.putExtra("web_id", bean.getOid());
			intent.putExtra("web_show_share", true);
			intent.putExtra("web_title_color", R.color.ribao_title_color);
			intent.setClass(adapter.activity, WebActivity.class);
			adapter.activity.startActivity(intent);
			// Applied right after startActivity, which is when overridePendingTransition takes
			// effect for the new screen.
			adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
		else if(adapter.type == 3){
			MessageBean bean = adapter.messages.get(position);
			Intent intent = new Intent();
			intent.putExtra("web_title", "时报");
			intent.putExtra("web_url",bean.getUrl()+"&userId="+UserPrefs.getUserId());
			intent.putExtra("web_desc", bean.getTitle());
			intent.putExtra("web_id", bean.getOid());
			intent.putExtra("web_show_share", true);
			intent.putExtra("web_title_color", R.color.shibao_title_color);
			intent.setClass(adapter.activity, WebActivity.class);
			adapter.activity.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
		else {
			MessageBean bean = adapter.messages.get(position);
			Intent intent = new Intent();
			intent.putExtra("web_title", "站点日报");
			intent.putExtra("web_url","http://m.report.example/dptreport/WQ-daily/index.html?stationType=3&dataType=2&userId=YOUR_USER_ID&projectId=YOUR_PROJECT_ID&code=140121&day="+DateUtils.formatIsoDate(Long.parseLong(adapter.messages.get(position).getDataTime())));
			intent.putExtra("web_desc", bean.getTitle());
			intent.putExtra("web_id", bean.getOid());
			intent.putExtra("web_show_share", true);
			intent.putExtra("web_title_color", R.drawable.daqi_title_bg);
			intent.setClass(adapter.activity, WebActivity.class);
			adapter.activity.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
	}
}
