/*
 * Dialog confirm callback that opens its url in whichever app handles a view intent for it, then
 * plays the right-in transition on infoView.activity.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Intent;
import android.net.Uri;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.DialogUtil;

final class UriOpenListener implements DialogUtil.ConfirmCallback
{

	/**
	 * 检测信息视图
	 */
	final MapYYInfoView infoView;

	/**
	 * 链接
	 */
	final String url;

	/**
	 * URI打开侦听器
	 * 
	 * @param infoView 检测信息视图
	 * @param url 链接
	 */
	UriOpenListener(MapYYInfoView infoView, String url) 
	{
		this.infoView = infoView;
		this.url = url;
	}

	@Override
	public void onConfirm() 
	{
		// No package is set, unlike the navigation intents, so the system picks the app that
		// handles the URI.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		infoView.activity.startActivity(intent);
		infoView.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

}
