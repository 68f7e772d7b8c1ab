/*
 * Loads station data with AllListTask when it opens and fills two collapsible sections with one
 * view per station. Both the task and each BiaoZhunView receive the SelectZhanDianHandler held in
 * handler. showZhanDians is the static entry point that turns a loaded ZhanDian into rows. The
 * static instance field and getHandler let other code reach the live screen and its handler until
 * onDestroy clears them. UserPrefs.getUserType decides what the second section holds: for user
 * type 2 it lists JyZhanDians as BiaoZhunViews, and otherwise it lists XiangZhens as
 * XiangZhenViews. The section title is chosen the same way.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.ZhanDian;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.AllListTask;
import com.rk.android.qingxu.ui.view.BiaoZhunView;
import com.rk.android.qingxu.ui.view.XiangZhenView;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

public class SelectZhanDianActivity extends RKBaseActivity implements View.OnClickListener  {
	
	/**
	 * Set in onCreate and cleared in onDestroy; a second screen created meanwhile overwrites it,
	 * and the first one's onDestroy then clears it.
	 */
	public static SelectZhanDianActivity instance;
	
	Handler handler;
	
	TextView titleView;
    ProgressBar progressBar;
	
	LinearLayout biaoZhunLayout, xiangZhenLayout;
	
	private ImageView bzzdArrow, xzArrow;
	private TextView  xzTitleView;
	
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.select_zd);
        instance = this;
        setupGestures();
        // Created before the load starts, since AllListTask and the offline message both need it.
        handler = new SelectZhanDianHandler(this);
        
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(this);
		
		this.titleView = (TextView) findViewById(R.id.tvTitle);
		this.titleView.setText(getString(R.string.str_select_zd));
		
        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);
        
        biaoZhunLayout = (LinearLayout) findViewById(R.id.llBiaoZhun);
        xiangZhenLayout = (LinearLayout) findViewById(R.id.llXiangZhen);
        
        LinearLayout  clickLayout = (LinearLayout) findViewById(R.id.bzzdLayout);
        clickLayout.setOnClickListener(this);
        
        clickLayout = (LinearLayout) findViewById(R.id.xzLayout);
        clickLayout.setOnClickListener(this);
        
        bzzdArrow = (ImageView) findViewById(R.id.ivBzzd);
        xzArrow = (ImageView) findViewById(R.id.ivXz);
        xzTitleView = (TextView) findViewById(R.id.tvXz);
        // Uses the same user-type test as showZhanDians, so the section title matches the rows
        // that go under it.
        if(UserPrefs.getUserType() != 2) {
        	xzTitleView.setText(getString(R.string.str_xiang_zhen));
        } else {
            xzTitleView.setText(getString(R.string.str_xiang_zhen_zd));
        }
        // The progress bar and loading title are switched on before either branch, so they are
        // already visible when the load starts or the offline message is sent.
        progressBar.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.str_loading_data));
		if(AndroidUtil.isNetworkAvailable()) {
    		new AllListTask(this, handler).load();
    	} else {
    		ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
    		// When offline, a message with what set to 6002 is sent to this screen's own handler
    		// instead of starting the task.
    		if(handler != null) {
    			Message msg = new Message();
    			msg.what = 6002;
    			handler.sendMessage(msg);
    		}
    	}
	}
	
	/**
	 * Returns null once onDestroy has run.
	 */
	public final Handler getHandler(){
		return handler;
	}
	
    @Override
    public final void finishWithSlideOut() {
    	finish();
    	overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()) {
    		case R.id.bzzdLayout:
				// Only GONE counts as collapsed: a GONE section is shown with the up arrow, and
				// any other state is hidden with the down arrow.
				if (biaoZhunLayout.getVisibility() == View.GONE) {
					biaoZhunLayout.setVisibility(View.VISIBLE);
					bzzdArrow.setImageResource(R.drawable.ico_up);
				} else {
					biaoZhunLayout.setVisibility(View.GONE);
					bzzdArrow.setImageResource(R.drawable.ico_down);
				}
    			break;
    		case R.id.xzLayout:
    			// Same toggle as the first section, using xiangZhenLayout and xzArrow.
    			if (xiangZhenLayout.getVisibility() == View.GONE) {
					xiangZhenLayout.setVisibility(View.VISIBLE);
					xzArrow.setImageResource(R.drawable.ico_up);
				} else {
					xiangZhenLayout.setVisibility(View.GONE);
					xzArrow.setImageResource(R.drawable.ico_down);
				} 
    			break;
    	    case R.id.rlBack:
    	    	finishWithSlideOut();
    		    break;
    		default:
		    	break;
    	}
    }
    
    @Override
	public void onBackPressed() {
		finishWithSlideOut();
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	handler = null;
        instance = null;
    }
    
    // Fills the station lists once the loaded stations arrive in the handler.
    static void showZhanDians(SelectZhanDianActivity activity, ZhanDian zhanDian) {
    	// A null result leaves both sections as they were.
    	if(zhanDian == null) return;
    	List<ZhanDianDetail> bzZhanDians = zhanDian.getBzZhanDians();
    	// Old rows are removed only when the new list has entries, so a null or empty list keeps
    	// any rows already shown.
    	if(bzZhanDians != null && bzZhanDians.size() != 0) {
    		activity.biaoZhunLayout.removeAllViews();
    		for(ZhanDianDetail detail : bzZhanDians) {
    			// Null entries are skipped rather than added as empty rows.
    			if(detail != null) {
    				activity.biaoZhunLayout.addView(new BiaoZhunView(activity, activity.handler, detail));
    			}
    		}
    	}
    	if(UserPrefs.getUserType() != 2) {
    		List<XiangZhen> xiangZhens = zhanDian.getXiangZhens();
    		if(xiangZhens != null && xiangZhens.size() != 0) {
    			activity.xiangZhenLayout.removeAllViews();
    			for(XiangZhen xiangZhen : xiangZhens) {
    				if(xiangZhen != null) {
    					activity.xiangZhenLayout.addView(new XiangZhenView(activity, xiangZhen));
    				}
    			}
    		}
    	} else {
    		List<ZhanDianDetail> jyZhanDians = zhanDian.getJyZhanDians();
    		// Here an empty jyZhanDians list ends the method, leaving the second section
    		// unchanged.
    		if(jyZhanDians == null || jyZhanDians.size() == 0) return;
    		activity.xiangZhenLayout.removeAllViews();
    		for(ZhanDianDetail detail : jyZhanDians) {
    			if(detail != null) {
    				activity.xiangZhenLayout.addView(new BiaoZhunView(activity, activity.handler, detail));
    			}
    		}
    	}
    }
    
}
