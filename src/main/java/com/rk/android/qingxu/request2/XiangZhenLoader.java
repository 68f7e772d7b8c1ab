/*
 * Fetches the town list from the air service and passes it to a Handler. requestTownList sends the
 * request through RetrofitUtil with this object as the callback. On success the JSON body is
 * parsed into XiangZhen records, buildTownItems groups them by area into XiangZhenItem entries
 * held in townList, and the list goes out as message 6001. A send exception or a failure callback
 * becomes message 6002. townList is replaced on each success, so a loader reused across requests
 * reports the latest grouping.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.XiangZhenItem;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乡镇信息
 */

public final class XiangZhenLoader implements ResponseCallback {

    private Activity activity;
    private Handler handler;
    private List<XiangZhenItem> townList;
    /**
     * Passed to RetrofitUtil on each request; nothing in this class changes it from false.
     */
    private boolean loading;
    public XiangZhenLoader(Activity activity, Handler handler) {
        this.activity = activity;
        this.loading = false;
        this.handler = handler;
    }

    /**
     * 获取乡镇列表
     */
    public void requestTownList()
    {
        try
        {
            RequestServiceAir requestService = RequestUtil.getInstance().requestService().create(RequestServiceAir.class);
            new RetrofitUtil<>(activity, loading).sendRequest(requestService.xzList(), this, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A null message is passed, so an error while building the request is reported the
            // same way as a failed request.
            onFailure(null);
        }
    }

    /**
     * 将乡镇信息构建成二级列表
     */
    private void buildTownItems(List<XiangZhen> xiangZhenList)
    {
        if (xiangZhenList.size() == 0)
        {
            townList = new ArrayList<>();
            return;
        }

        // Each area maps to its records in input order, but HashMap gives no order across areas.
        // For example, areas [A, B, A] yield A:[first, third] and B:[second], with A and B in
        // either order.
        Map<String, List<XiangZhen>> map = new HashMap<>();

        for (XiangZhen item : xiangZhenList)
        {
            // Null records, and records whose area is null or empty, are dropped rather than
            // grouped.
            if (item == null || TextUtils.isEmpty(item.getArea()))
            {
                continue;
            }

            if (map.size() == 0)
            {
                List<XiangZhen> xiangZhen = new ArrayList<>();
                xiangZhen.add(item);
                map.put(item.getArea(), xiangZhen);
                continue;
            }

            List<XiangZhen> xiangZhen = map.get(item.getArea());
            if (xiangZhen != null)
            {
                xiangZhen.add(item);
            }
            else
            {
                xiangZhen = new ArrayList<>();
                xiangZhen.add(item);
                map.put(item.getArea(), xiangZhen);
            }
        }

        if (map.size() == 0)
        {
            townList = new ArrayList<>();
            return;
        }

        townList = new ArrayList<>();
        for (String key : map.keySet())
        {
            if (TextUtils.isEmpty(key))
            {
                continue;
            }
            townList.add(new XiangZhenItem(key, map.get(key)));
        }
    }

    @Override
    public void onSuccess(RKResponse_new rkt) {
        // With no handler there is nothing to receive the result, so parsing is skipped entirely.
        if (handler == null)
        {
            return;
        }
        Gson gson = new Gson();
        XiangZhen[] xzArray = gson.fromJson(rkt.getJson(), XiangZhen[].class);
        if (xzArray == null || xzArray.length == 0)
        {
            townList = new ArrayList<>();
        }
        else
        {
            buildTownItems(new ArrayList<>(Arrays.asList(xzArray)));
        }
        Message message = new Message();
        message.what = 6001;
        message.obj = townList;
        // handleMessage is called directly rather than posted, so the handler code runs on
        // whichever thread delivers this callback, not through the handler's message queue.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String errMsg) {
        if (handler == null)
        {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
