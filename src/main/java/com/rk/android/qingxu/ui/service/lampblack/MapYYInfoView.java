/*
 * Builds an info card for one monitored site on a map and fills it from a JcParam. The Activity
 * constructor inflates the card and wires its clicks. updateInfo then stores the JcParam and
 * writes name, scale, time and a value list from its detail object. Clicks on the navigation area
 * offer two map apps in a list dialog. A click elsewhere on the card opens the detail screen when
 * the JcParam holds exactly one param. showDownloadDialog is a package-level static helper that
 * raises a confirm dialog on a card's Activity.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MapYYInfoView extends LinearLayout implements View.OnClickListener{
	Activity activity;
	JcParam jcParam;
	ZhanDianDetailYY detailYY;
	private ParamValueAdapter adapter;
	private Handler handler;
	private String name;
	private TextView nameView, typeView,publishTimeView, tempView, humidityView, guanZhuView; 
	private ImageView guanZhuIcon;
	private MyListView valueListView;
	//刷新handler
	private Handler refreshHandler;
	private LinearLayout timeLayout, tempLayout;
	private boolean pending = false;

	/**
	 * Only calls super, so the child views stay null; updateInfo and onClick need the Activity
	 * constructor.
	 */
	public MapYYInfoView(Context context) {
		super(context);
	}

	/**
	 * The view itself is created on the application context while inflation uses the Activity; the
	 * aqi argument is kept as name. The whole card is also registered as a click target, and
	 * clicks outside the two inner layouts reach the last branch of onClick.
	 */
	public MapYYInfoView(Activity activity, String aqi) {
		this(activity.getApplicationContext());
		this.activity=activity;
		handler = null;
		this.name=aqi;
		LayoutInflater inflater= LayoutInflater.from(this.activity);
		// Inflating with attachToRoot true adds the layout under this view, so the lookups below
		// search it.
		View v = inflater.inflate(R.layout.map_yy_info, this, true);
		nameView=(TextView) v.findViewById(R.id.tvName);
		typeView = (TextView) v.findViewById(R.id.tvType);
		publishTimeView = (TextView) v.findViewById(R.id.tvPublishTime);
		tempView = (TextView) v.findViewById(R.id.tvTemp);
		humidityView = (TextView) v.findViewById(R.id.tvShidu);
		guanZhuView = (TextView) v.findViewById(R.id.tvGuanZhu);
		guanZhuIcon = (ImageView) v.findViewById(R.id.ivGuanZhu);
		tempLayout = (LinearLayout) v.findViewById(R.id.lyTemp);
		valueListView = (MyListView) v.findViewById(R.id.lvValues);
		//关注
		RelativeLayout guanZhuLayout = (RelativeLayout) v.findViewById(R.id.guanZhuLayout);
		guanZhuLayout.setOnClickListener(this);
		//导航
		RelativeLayout daoHangLayout = (RelativeLayout) v.findViewById(R.id.daohangLayout);
		daoHangLayout.setOnClickListener(this);
		// 时间入口
		timeLayout = (LinearLayout) v.findViewById(R.id.llTimeLayout);
		//点击详情
		v.setOnClickListener(this);
		//设置单击事件
		valueListView.setOnItemClickListener(new StationItemClickListener(this));
		//刷新
		refreshHandler = new InfoMessageHandler(this);
	}

	/**
	 * A null param leaves every view unchanged and returns before name is set. With an empty param
	 * list or a null detail, only the stored fields change.
	 */
	public final void updateInfo(JcParam param, String mark) {
		this.jcParam = param;
		if (jcParam == null) {
			return;
		}
		this.name = mark;
		if (this.jcParam != null && this.jcParam.getParams().size()!=0) {
			this.detailYY=jcParam.getDetailYY();
			if (this.detailYY == null){
				return;
			}
			nameView.setText(this.detailYY.getEntDeviceView().getEntName());
			// A new adapter is built on every update from the current params list.
			adapter = new ParamValueAdapter(activity, this.jcParam.getParams());
			valueListView.setAdapter(adapter);
			//是否在线  标识   
			if(this.detailYY.getOnLineState()==0){
				typeView.setText("NA");
				publishTimeView.setText("NA");
				tempLayout.setVisibility(View.GONE);
			}else{
				typeView.setText(this.detailYY.getEntDeviceView().getScale());
				String statsTime = this.jcParam.getFormatTime();
				publishTimeView.setText(statsTime);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The follow area has no action.
		if(v.getId()==R.id.guanZhuLayout){
			// 关注：暂无操作
		}else if (v.getId() == R.id.daohangLayout){
			List<String> items = new ArrayList<String>();
			items.add("高德地图");
			items.add("百度地图");
			// The list shows two map app labels. The selection is handled by
			// NavigationMenuListener, built on this card.
			DialogUtil.showListDialog(activity, items, new NavigationMenuListener(this));
		}else {
			// The detail screen opens only for exactly one param. It receives that param's detail
			// object as a Serializable under entity_key. The local jcParam below shadows the
			// field.
			if(jcParam.getParams().size()==1){
				if(activity==null){
					return;
				}
				Intent intent = new Intent();
				intent.setClass(activity, StationYYInfoActivity.class);
				Bundle bundle = new Bundle();
				JcParam jcParam = this.jcParam.getParams().get(0);
				ZhanDianDetailYY p = jcParam.getDetailYY();
				bundle.putSerializable("entity_key",p);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_in,R.anim.no_move);//设置动画效果
			}
			
		}

	}

	//弹出下载确认对话框
	static void showDownloadDialog(MapYYInfoView view, String message, String target) {
		// Shows a confirm dialog with download and cancel labels on the card's Activity.
		// UriOpenListener receives the card and the target string.
		DialogUtil.showConfirmDialog(view.activity, message, "下载", "取消", new UriOpenListener(view, target));
	}
}
