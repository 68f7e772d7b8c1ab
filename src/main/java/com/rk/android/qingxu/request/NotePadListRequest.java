/*
 * Fetches the current user's notepad list, filtered by a search key, and posts it over EventBus.
 * loadNotePad() sends a fixed first argument "1", the stored user id and the key. success() posts
 * 6008 with the typed result list, and failed() posts 6009.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.NotePad;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取记事本列表
 */
public class NotePadListRequest implements ResponseCallBack<List<NotePad>> {
	private Activity activity;
	private boolean showDialog;

	private String searchKey;

	public NotePadListRequest(Activity aty, boolean sd, String key) {
		this.activity = aty;
		this.showDialog = sd;
		this.searchKey = key;
	}

	public void loadNotePad() {
		try {
			// Typed as List<NotePad>, so success() reads the list straight from getResult()
			// instead of parsing getVal() as the untyped requests in this package do.
			RetrofitUtil<List<NotePad>> retrofitUtil = new RetrofitUtil<List<NotePad>>(activity, showDialog) {
			};
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
							.getNotePad("1", UserPrefs.getUserId(), searchKey),
					this);
		} catch (Exception e) {
			e.printStackTrace();
			// There is no network check before sending; a thrown exception still yields 6009
			// through failed().
			failed(null, e.getMessage(), null);
		}
	}

	@Override
	public void success(RKResponse<List<NotePad>> response) {
		// The list is posted as returned, with no null or empty check.
		List<NotePad> list = response.getResult();
		EventBus.getDefault().post(new MessageEvent(6008, list));
	}

	@Override
	public void failed(String code, String errorMsg, List<NotePad> result) {
		EventBus.getDefault().post(new MessageEvent(6009));
	}
}
