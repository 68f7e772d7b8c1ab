/*
 * Fetches time messages of one of two kinds and hands them to a Handler, grouped by calendar day
 * or by month. request() picks the "BB_SB" or "BB_RB" query from type, builds a getTimeMessage
 * call with timeKey, and passes it to RetrofitUtil_String with this as the StatusCallback. A body
 * reaching onFailure is parsed as a MessageBean array, grouped by groupMessages and sent under the
 * success code. onSuccess, an empty array and any exception while building all send the fail code.
 * Each code comes from the pair selected by useAltCodes.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.entity.ecological.MessageBean;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * 获取RB、SB时间消息
 */
public class TimeMessageRequest implements StatusCallback {

	private Activity activity;

	private boolean showDialog;

	//2 RB时间 3 SB时间
	private int type;

	private Handler handler;

	/**
	 * Passed unchanged to getTimeMessage as its numeric time argument.
	 */
	private int timeKey;

	/**
	 * Picks which pair of codes every message uses: the alt codes when true, the normal codes when
	 * false.
	 */
	private boolean useAltCodes;

	private int normalSuccessCode;

	private int normalFailCode;

	private int altSuccessCode;

	private int altFailCode;

	public TimeMessageRequest(Activity activity, boolean showDialog, int type, Handler handler,
	                          int timeKey, boolean useAltCodes, int normalSuccessCode, int normalFailCode,
	                          int altSuccessCode, int altFailCode) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.type = type;
		this.handler = handler;
		this.timeKey = timeKey;

		this.useAltCodes = useAltCodes;
		this.normalSuccessCode = normalSuccessCode;
		this.normalFailCode = normalFailCode;
		this.altSuccessCode = altSuccessCode;
		this.altFailCode = altFailCode;
	}

	public void request() {
		try {

			RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showDialog);
			Call<String> call = null;
			// Only 3 and 2 build a call; any other type leaves call null, and request() then sends
			// nothing, not even a fail code.
			if (type == 3) {
				call = RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).getTimeMessage(
						"YOUR_APP_KEY",
						"YOUR_APP_SECRET",
						timeKey,
						"BB_SB"
				);
			} else if (type == 2) {
				call = RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).getTimeMessage(
						"YOUR_APP_KEY",
						"YOUR_APP_SECRET",
						timeKey,
						"BB_RB"
				);
			}

			if (call != null) {
				retrofitUtil.sendRequest(call, this);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Sends the fail code for an exception while building, since onSuccess never reads its
			// argument.
			onSuccess(null);
		}
	}

	@Override
	public void onSuccess(String json) {

		if (handler == null) {
			return;
		}

		Message msg = new Message();
		// onSuccess always sends a fail code with no obj, whatever json holds.
		if (useAltCodes) {
			msg.what = altFailCode;
		} else {
			msg.what = normalFailCode;
		}
        handler.handleMessage(msg);
    }

	@Override
	public void onFailure(String json) {

		if (handler == null) {
			return;
		}

		MessageBean[] timeMessage = new Gson().fromJson(json, MessageBean[].class);

		// Copied into a resizable list; an empty array gives size 0 and sends the fail code
		// through onSuccess.
		List<MessageBean> todoTasks = new ArrayList<>(Arrays.asList(timeMessage));
		if (todoTasks.size() <= 0) {
			onSuccess("");
			return;
		}

		Message msg = new Message();
		if (useAltCodes) {
			msg.what = altSuccessCode;
		} else {
			msg.what = normalSuccessCode;
		}
		// groupMessages clears isUser on every bean it groups, so the parsed beans are changed
		// before the handler sees them.
		msg.obj = groupMessages(todoTasks);
		handler.handleMessage(msg);
	}

	/**
	 * Groups messages whose summary, parsed as epoch milliseconds, falls on the same day for type
	 * 3 or in the same month for type 2. isUser acts as an ungrouped mark: a message starts or
	 * joins a group only while the mark is true, and the mark is cleared once it is placed. Each
	 * message therefore appears at most once, and messages that arrive with isUser false appear in
	 * none. Groups follow the order of their first member, so days D1, D2, D1 give [[m0, m2],
	 * [m1]]. A summary that is not a number throws NumberFormatException.
	 */
	private List<List<MessageBean>> groupMessages(List<MessageBean> timeMessage) {
		//这个天数是指根据时间戳遍历出来的同一天时间戳的个数
		if (type == 3) {
			List<List<MessageBean>> sameDayNumList = new ArrayList<>();
			for (int i = 0; i < timeMessage.size(); i++) {
				MessageBean u = null;
				List<MessageBean> same = new ArrayList<>();
				if (timeMessage.get(i).isUser()) {
					same.add(timeMessage.get(i));
					timeMessage.get(i).setUser(false);
					u = timeMessage.get(i);
				}
				//日期筛选
				if (u != null) {
					// The scan starts from 0, but u and every earlier message are already cleared,
					// so only later unmarked messages on u's day are added.
					for (int j = 0; j < timeMessage.size(); j++) {
						if (DateUtils.formatDate(Long.parseLong(timeMessage.get(j).getSummary())).equals(DateUtils.formatDate(Long.parseLong(u.getSummary()))) && timeMessage.get(j).isUser()) {
							same.add(timeMessage.get(j));
							timeMessage.get(j).setUser(false);
						}
					}
					sameDayNumList.add(same);
				}
			}
			return sameDayNumList;

		} else if (type == 2) {
			List<List<MessageBean>> sameMonthNumList = new ArrayList<>();
			for (int i = 0; i < timeMessage.size(); i++) {
				MessageBean u = null;
				List<MessageBean> same = new ArrayList<>();
				if (timeMessage.get(i).isUser()) {
					same.add(timeMessage.get(i));
					timeMessage.get(i).setUser(false);
					u = timeMessage.get(i);
				}
				//月份筛选
				if (u != null) {
					// The same scan keyed by DateUtil.formatMonth, so two messages from different
					// days of one month share a group.
					for (int j = 0; j < timeMessage.size(); j++) {
						if (DateUtil.formatMonth(Long.parseLong(timeMessage.get(j).getSummary())).equals(DateUtil.formatMonth(Long.parseLong(u.getSummary()))) && timeMessage.get(j).isUser()) {
							same.add(timeMessage.get(j));
							timeMessage.get(j).setUser(false);
						}
					}
					sameMonthNumList.add(same);
				}
			}
			return sameMonthNumList;

		}

		// Reached only for types other than 2 and 3, and request() never sends a call for those.
		return null;
	}
}
