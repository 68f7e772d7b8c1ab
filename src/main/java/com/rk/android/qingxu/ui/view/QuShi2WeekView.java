/*
 * Shows a station's two-week PM2.5 trend as a horizontally scrolling row of Pm25ValueLineView
 * columns using the week time format. Construction creates dataHandler, inflates qs_2_week, and,
 * when a station is set, asks WeekDataLoader for its data by station code. Replies arrive on
 * dataHandler: 6001 carries the list in msg.obj and rebuilds the row. Both 6001 and 6002 tell the
 * optional uiHandler 10025 to end the progress started with 10024.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ecological.request.WeekDataLoader;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.List;

/**
 * 2周趋势视图
 */
public class QuShi2WeekView extends LinearLayout{
	LinearLayout valueArea;//主内容区域
	HorizontalScrollView scrollView;
	
	private Activity activity;
	private ZhanDianDetail station;
	
	Handler uiHandler;
	private Handler dataHandler;

	public QuShi2WeekView(Context context) {
		super(context);
	}
	
	
	/**
	 * The handler is created first because requestData may post 6002 immediately when offline; a
	 * null dataHandler would skip that message and leave the progress visible.
	 */
	public QuShi2WeekView(Activity activity, Handler uiHandler, ZhanDianDetail station) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.uiHandler = uiHandler;
		this.station = station;
		
		createHandler();
		initView();
		fetchIfReady();
	}
	
	
	/**
	 * 尝试拉取数据
	 */
	private void fetchIfReady(){
		if(station == null)return;
		requestData();
	}
	
	
	/**
	 * 创建Handler
	 */
	private void createHandler(){
		// Created with no Looper argument, this Handler runs on the constructing thread's Looper,
		// so the view must be built on a thread that has one, normally the UI thread.
		dataHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				    case 6001:{//数据加载成功
				    	if (uiHandler != null) {
							Message message = new Message();
							message.what = 10025;//隐藏加载进度
							uiHandler.sendMessage(message);
						}
				    	@SuppressWarnings("unchecked")
						List<ZhanDianDetail> list = (List<ZhanDianDetail>) msg.obj;
				    	showData(list);
				    }
				    break;
				    case 6002:{//数据加载失败
				    	if (uiHandler != null) {
							Message message = new Message();
							message.what = 10025;//隐藏加载进度
							uiHandler.sendMessage(message);
						}
				    }
				    break;
				}
			}
		};
	}
	
	
	/**
	 * 拉取数据
	 */
	private void requestData(){
		if (uiHandler != null) {
			Message message = new Message();
			message.what = 10024;//显示加载进度
			uiHandler.sendMessage(message);
		}
		// Without a network the loader is never started; the queued 6002 still reaches dataHandler
		// so the 10025 hide message goes out.
		if(!AndroidUtil.isNetworkAvailable()){
			ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed), false);
			if (dataHandler != null) {
				Message msg = new Message();
				msg.what = 6002;
				dataHandler.sendMessage(msg);
			}
			return;
		}
		new WeekDataLoader(activity,false,dataHandler,station.getCode()).loadWeekData();
	}
	
	
	/**
	 * 初始化view
	 */
	private void initView(){
		View v = LayoutInflater.from(activity).inflate(R.layout.qs_2_week, this,true);
		valueArea = (LinearLayout) v.findViewById(R.id.llValueArea);
		scrollView = (HorizontalScrollView) v.findViewById(R.id.scrollView);
	}
	
	
	/**
	 * 显示数据
	 */
	void showData(List<ZhanDianDetail> list){
		if(list == null || list.size() == 0)return;
		// Every successful reply clears the old columns first, so repeated loads do not stack
		// rows; null or empty replies return before this and leave the old row.
		valueArea.removeAllViews();
		// The fifth argument true gives each column week-format time text; only the last index,
		// size minus one, hides its divider, e.g. index 13 of 14 entries.
		for(int i = 0 ; i < list.size() ; i ++ ){
			if(i == list.size() - 1){
				valueArea.addView(new Pm25ValueLineView(activity, list, i, false,true));
			}else{
				valueArea.addView(new Pm25ValueLineView(activity, list, i, true,true));
			}
		}
		// Scrolling waits 300 ms so the freshly added columns have been measured; before that
		// getMeasuredWidth would not reflect them.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(valueArea.getMeasuredWidth(), 0);
			}
		},300);
	}
}
