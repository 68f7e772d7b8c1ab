/*
 * Shows a station's wind readings as a horizontally scrolling row of WindLineView items. The
 * constructor stores the activity, the owner's handler and the station detail, then builds a
 * private dataHandler, inflates the layout and starts a load if a detail was given. requestData
 * sends 10024 to the owner, then either posts 6002 to dataHandler when offline or lets
 * WindDataLoader report back to dataHandler. dataHandler sends 10025 to the owner on both 6001 and
 * 6002, and on 6001 passes the list to template, which rebuilds the row and scrolls to its right
 * end.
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

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ecological.request.WindDataLoader;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

import java.util.List;

public class QuShiWindView extends LinearLayout  {

	private Activity activity;

	LinearLayout valueArea;
	HorizontalScrollView scrollView;
	
	Handler handler;

	
	private ZhanDianDetail zhanDianDetail;

	public QuShiWindView(Context context) {
		super(context);
	}

	private void initViews() {
		// With attachToRoot true the returned view is this layout itself, so the lookups below
		// search its new children.
		View view = LayoutInflater.from(activity).inflate(R.layout.qs_wind,this, true);
        
		valueArea = (LinearLayout) view.findViewById(R.id.llValueArea);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
		
	}

	public QuShiWindView(Activity activity,Handler handler,ZhanDianDetail detail) {
		// The superclass gets the application context; the activity is kept separately for
		// inflation, strings and child views.
		this(activity.getApplicationContext());

		this.activity = activity;
		this.handler = handler;
		this.zhanDianDetail = detail;
		
		// createHandler must run before requestData, because the loader and the offline path both
		// send to dataHandler.
		createHandler();
		initViews();
		requestDataIfPresent();
	}
	
	private void requestDataIfPresent() {
		// With no detail, nothing loads and the owner never gets 10024 or 10025.
		if (zhanDianDetail == null) {
			return;
		}
		requestData();
	}
	
	private void createHandler(){
		dataHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// The result list arrives in msg.obj; the owner gets 10025 before the rows are
				// rebuilt.
				case 6001:
					if (handler != null) {
						Message sucessMsg = new Message();
						sucessMsg.what = 10025;
						handler.sendMessage(sucessMsg);
					}
					template((List<ZhanDianDetail>)msg.obj);
					break;
				// On failure only the owner is told, and any rows already shown stay in place.
				case 6002://失败时界面显示
					if (handler != null) {
						Message failed = new Message();
						failed.what = 10025;
						handler.sendMessage(failed);
					}
					break;
				}
				
			}
		};
	}
	
	private void requestData(){
		
		if(handler != null){
			Message msg = new Message();
			msg.what = 10024;
			handler.sendMessage(msg);
		}
		
		//判断网络是否有 
		if (!com.rk.android.library.util.AndroidUtil.isNetworkAvailable()) {
			// The offline case posts 6002 through dataHandler, so it ends the same way a loader
			// failure does.
			ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed),false);
			if (dataHandler != null) {
				Message no_data = new Message();
				no_data.what = 6002;
				dataHandler.sendMessage(no_data);
			}
			return;
		}
		//请求数据
		new WindDataLoader(activity, false, dataHandler, zhanDianDetail
				.getCode()).loadWindData();
	}

	private Handler dataHandler;
	//加载数据
	void template(List<ZhanDianDetail>details) {
		// A null or empty result keeps the previous rows instead of clearing them.
		if (details == null || details.size() == 0) {
			return;
		}
		valueArea.removeAllViews();
		for (int i = 0; i < details.size(); i++) {
			// Only the last item gets false; with 3 details, indices 0 and 1 get true and index 2
			// gets false.
			if (i == details.size() - 1) {
				valueArea.addView(new WindLineView(activity,details,i,false));
			}else {
				valueArea.addView(new WindLineView(activity,details,i,true));
			}
		}
		
		//延迟加载
		Handler handler = new Handler();
		 // The 300 ms delay lets valueArea be measured first; scrolling to its full width is
		 // clamped by the scroll view to the right end.
		 handler.postDelayed(new Runnable() {
	            public void run() {
	            	//滚动到最右侧
	            	 scrollView.smoothScrollTo(valueArea.getMeasuredWidth(), 0);
	            }
	        }, 300);
		
	}
}
