/*
 * Opens StationYYInfoActivity for the clicked row. It passes the matching parameter's getDetailYY
 * value as a Serializable extra under "entity_key" and slides the new screen in from the right.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;

final class StationItemClickListener implements AdapterView.OnItemClickListener
{

	/**
	 * 检测信息视图
	 */
	final MapYYInfoView infoView;

	/**
	 * 站点项目单击侦听器
	 * 
	 * @param infoView 检测信息视图
	 */
	StationItemClickListener(MapYYInfoView infoView) 
	{
		this.infoView = infoView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) 
	{
		if (infoView.activity == null) 
		{
			return;
		}
		Intent intent = new Intent();
		intent.setClass(infoView.activity, StationYYInfoActivity.class);
		Bundle bundle = new Bundle();
		// The click position indexes infoView.jcParam.getParams() directly, so that list must be
		// in the same order as the rows.
		bundle.putSerializable("entity_key", ((JcParam) infoView.jcParam.getParams().get(location)).getDetailYY());
		intent.putExtras(bundle);
		infoView.activity.startActivity(intent);
		infoView.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

}
