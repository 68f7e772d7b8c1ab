/*
 * Loads time-stamped messages for one period, groups them by day or by month, and hands the groups
 * to a Handler by calling handleMessage directly. kind picks both the request and the grouping
 * rule. loadTimeMessages sends the call with this object as the MessageCallback. Here onError is
 * the path that parses the response body and reports success, while onMessage reports failure.
 * useAltCodes picks which pair of codes the handler receives.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.entity.ecological.MessageBean;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public final class TimeMessageLoader implements MessageCallback {

    private Handler handler;
    /**
     * Only 3 and 2 are handled. Any other value sends no request and produces no message at all.
     */
    private int kind;
    private int failWhat;
    private int altSuccessWhat;
    private int altFailWhat;
    private Activity activity;
    private boolean loading;
    private int periodId;
    private boolean useAltCodes;
    private int successWhat;

    public TimeMessageLoader(Activity activity, int kind, Handler handler, int periodId, boolean useAltCodes) {
        this.activity = activity;
        loading = false;
        this.kind = kind;
        this.handler = handler;
        this.periodId = periodId;
        this.useAltCodes = useAltCodes;
        // There are two code pairs: 0x1787 and 0x1772 by default, and 0x271e and 0x271f when
        // useAltCodes is set.
        successWhat = 0x1787;
        failWhat = 0x1772;
        altSuccessWhat = 0x271e;
        altFailWhat = 0x271f;
    }

    public final void loadTimeMessages() {
        try {
            RetrofitUtil_String callback = new RetrofitUtil_String(activity, loading);
            Call<String> call = null;
            // kind 3 asks for "BB_SB" and later groups with formatDateShort. kind 2 asks for
            // "BB_RB" and groups with formatYearMonthChinese.
            if (kind == 3) {
                call = RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).getTimeMessage("YOUR_APP_KEY", "YOUR_APP_ID", periodId, "BB_SB");
            } else if (kind == 2) {
                call = RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).getTimeMessage("YOUR_APP_KEY", "YOUR_APP_ID", periodId, "BB_RB");
            }
            if (call != null) {
                callback.sendRequest(call, this);
            }
        } catch (Exception e) {
            // Exceptions while building or sending become the failure message synchronously.
            e.printStackTrace();
            onMessage((String) null);
        }
    }

    @Override
    public final void onError(final String s) {
        if (handler == null) {
            return;
        }
        MessageBean[] messageBeans = new Gson().fromJson(s, MessageBean[].class);
        List<MessageBean> list = new ArrayList<>(Arrays.asList(messageBeans));
        // An empty array is treated as a failure through onMessage, not as an empty success.
        if (list.size() <= 0) {
            onMessage("");
            return;
        }
        Message message = new Message();
        if (useAltCodes) {
            message.what = altSuccessWhat;
        } else {
            message.what = successWhat;
        }
        message.obj = groupMessages(list);
        handler.handleMessage(message);
    }

    // Groups user messages whose summary timestamps format to the same date string
    private List<List<MessageBean>> groupMessages(final List<MessageBean> list) {
        // isUser serves as a not-yet-grouped flag. Each entry still flagged starts a group and is
        // cleared. The whole list is then scanned for other flagged entries whose summary, parsed
        // as a long timestamp, formats to the same string, and each match joins the group and is
        // cleared. Entries not flagged on arrival are left out. Every grouped bean ends with
        // isUser false. For example, with all entries flagged and A on day 1, B on day 2, C on day
        // 1: index 0 yields [A, C], index 1 yields [B], and index 2 is skipped, giving [[A, C],
        // [B]].
        if (kind == 3) {
            List<List<MessageBean>> result = new ArrayList<List<MessageBean>>();
            for (int index = 0; index < list.size(); ++index) {
                List<MessageBean> group = new ArrayList<>();
                MessageBean anchor = null;
                if (list.get(index).isUser()) {
                    group.add(list.get(index));
                    list.get(index).setUser(false);
                    anchor = list.get(index);
                }
                if (anchor != null) {
                    for (int j = 0; j < list.size(); ++j) {
                        // Each summary compared must parse with Long.parseLong; otherwise
                        // NumberFormatException leaves onError.
                        if (DateUtils.formatDateShort(Long.parseLong(list.get(j).getSummary())).equals(DateUtils.formatDateShort(Long.parseLong(anchor.getSummary()))) && list.get(j).isUser()) {
                            group.add(list.get(j));
                            list.get(j).setUser(false);
                        }
                    }
                    result.add(group);
                }
            }
            return result;
        } else if (kind == 2) {
            List<List<MessageBean>> result = new ArrayList<List<MessageBean>>();
            for (int index = 0; index < list.size(); ++index) {
                List<MessageBean> group = new ArrayList<>();
                MessageBean anchor = null;
                if (list.get(index).isUser()) {
                    group.add(list.get(index));
                    list.get(index).setUser(false);
                    anchor = list.get(index);
                }
                if (anchor != null) {
                    for (int j = 0; j < list.size(); ++j) {
                        if (DateUtils.formatYearMonthChinese(Long.parseLong(list.get(j).getSummary())).equals(DateUtils.formatYearMonthChinese(Long.parseLong(anchor.getSummary())))
                                && list.get(j).isUser()) {
                            group.add(list.get(j));
                            list.get(j).setUser(false);
                        }
                    }
                    result.add(group);
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public final void onMessage(final String s) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        if (useAltCodes) {
            message.what = altFailWhat;
        } else {
            message.what = failWhat;
        }
        handler.handleMessage(message);
    }
}
