/*
 * Loads the list of towns and groups them by area before handing them to a Handler. onSuccess
 * parses a XiangZhen array, and buildItems turns it into one XiangZhenItem per non-empty area
 * stored in items. The handler receives that list as what 6001, and failures send 6002. Messages
 * are delivered by calling handleMessage directly, so the handler runs synchronously on the
 * callback's thread.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.XiangZhenItem;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class XiangZhenTask implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    /**
     * Replaced on every response; buildItems always assigns it, and onSuccess sets it empty for a
     * null or empty array.
     */
    private List<XiangZhenItem> items;

    public XiangZhenTask(Activity activity, boolean showLoading, Handler handler) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
    }

    public void loadData() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceAir.class).xzList();
            new RetrofitUtil<String>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while creating or sending the call are reported as 6002.
            onFailure(null);
        }
    }

    // Groups the towns by area into one item per area
    private void buildItems(List<XiangZhen> list) {
        // onSuccess passes only non-empty input, but this method still handles null or empty input
        // by leaving items empty.
        if (list == null || list.size() == 0) {
            items = new ArrayList<>();
            return;
        }
        Map<String, List<XiangZhen>> map = new HashMap<>();
        for (XiangZhen item : list) {
            // Null entries and entries with an empty area are dropped and appear in no group.
            if (item == null || TextUtils.isEmpty(item.getArea())) {
                continue;
            }
            if (map.size() == 0) {
                List<XiangZhen> list1 = new ArrayList<>();
                list1.add(item);
                map.put(item.getArea(), list1);
            } else {
                // Entries keep their response order within an area. Example: A:x, B:y, A:z gives
                // area A holding [x, z] and area B holding [y].
                List<XiangZhen> list1 = map.get(item.getArea());
                if (list1 != null) {
                    list1.add(item);
                } else {
                    list1 = new ArrayList<>();
                    list1.add(item);
                    map.put(item.getArea(), list1);
                }
            }
        }
        // Reached when every entry was skipped; items becomes empty rather than keeping a previous
        // response's list.
        if (map.size() == 0) {
            items = new ArrayList<>();
            return;
        }
        items = new ArrayList<>();
        // HashMap key order decides the item order, which need not match the order areas appear in
        // the response.
        for (String key : map.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            XiangZhenItem item = new XiangZhenItem(key, map.get(key));
            items.add(item);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }
        String result = response.getJson();
        XiangZhen[] xiangZhens = new Gson().fromJson(result, XiangZhen[].class);
        if (xiangZhens == null || xiangZhens.length == 0) {
            items = new ArrayList<>();
        } else {
            buildItems(new ArrayList<>(Arrays.asList(xiangZhens)));
        }
        // 通知
        Message msg = new Message();
        msg.what = 6001;
        // Each response assigns a new list to items, so a list already handed to the handler is
        // not changed by later responses.
        msg.obj = items;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        // 通知
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
