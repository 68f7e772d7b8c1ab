/*
 * A footer row for lists, with a clickable tip text. The public three-argument constructor
 * forwards to the private one. That constructor stores the handler and tipWhat 10013, inflates
 * load_more_footer, hides its bottom view and attaches a LoadMoreClickListener to the tip.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;

//填充listview的更多数据显示view，填充footer时使用
public class LoadMoreFooterView extends LinearLayout {
	private Activity activity;
	private TextView tipView;
	Handler handler;
	int tipWhat;
	public LoadMoreFooterView(Context context) {
		super(context);
	}

	private LoadMoreFooterView(Activity activity, Handler handler) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler=handler;
		this.tipWhat=10013;

		View viewTree = LayoutInflater.from(this.activity).inflate(
				R.layout.load_more_footer, this, true);
		tipView = (TextView) viewTree.findViewById(R.id.tvTip);
		tipView.setOnClickListener(new LoadMoreClickListener(this));
		viewTree.findViewById(R.id.bottomView).setVisibility(View.GONE);
	}

	public LoadMoreFooterView(Activity activity, Handler handler, byte flag) {
		this(activity, handler);
	}

	/**
	 * Null or empty text is ignored, so the current tip stays.
	 */
	public void setTip(String tip){
		if(TextUtils.isEmpty(tip)){
			return;
		}
		tipView.setText(tip);
	}
	
	public void setTipColor(int color){
		tipView.setTextColor(color);
	}
}
