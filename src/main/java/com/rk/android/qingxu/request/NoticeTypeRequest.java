/*
 * Loads the list of notice categories and passes it on over EventBus. loadNoticeTypes() sends a
 * call with no arguments through a RetrofitUtil typed for List<NoticeType>. success() posts 6001
 * with the list from getResult(), and failed() posts 6002.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.NoticeType;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取通知公告类别
 */
public class NoticeTypeRequest implements ResponseCallBack<List<NoticeType>> {
	private Activity activity;
	private boolean showDialog;
	private String tag;

	public NoticeTypeRequest(Activity aty, boolean sd) {
		this.activity = aty;
		this.showDialog = sd;
	}

	public void loadNoticeTypes() {
		try {
			RetrofitUtil<List<NoticeType>> retrofitUtil = new RetrofitUtil<List<NoticeType>>(activity, showDialog) {
			};
			retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
							.getNoticeType(),
					this);
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions while building or sending the call also end in 6002; failed() ignores its
			// arguments, so the message is dropped.
			failed(null, e.getMessage(), null);
		}
	}

	// 获取通知公告类别成功的回调
	@Override
	public void success(RKResponse<List<NoticeType>> response) {
		List<NoticeType> list = response.getResult();
		// The list is posted as returned, with no null or empty check, so receivers must handle
		// both cases.
		EventBus.getDefault().post(new MessageEvent(6001, list));
	}

	// 获取通知公告类别失败
	@Override
	public void failed(String code, String errorMsg, List<NoticeType> result) {
		EventBus.getDefault().post(new MessageEvent(6002));
	}
}
