/*
 * Saves a site into the local database when its row is tapped. It then sends the adapter's handler
 * a message with what set to 10016 and the saved ZhanDianDetail as obj.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.os.Message;
import android.view.View;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;

/**
 * @description：将站点添加到本地数据库的点击监听
 */
final class ZhanDianAddClickListener implements View.OnClickListener {
    final ZhanDianDetailAdapter adapter;
    final ZhanDianDetail detail;

    ZhanDianAddClickListener(ZhanDianDetailAdapter adapter, ZhanDianDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        ZhanDianDBUtil dbUtil = new ZhanDianDBUtil(adapter.activity.getContentResolver());
        // Sites are matched by code. A site that is already stored only shows a toast and sends no
        // message.
        if (dbUtil.containsAtDB(detail.getCode())) {
            ToastUtils2.showToastText("该站点已添加");
            return;
        }
        dbUtil.addToDB(detail);

        // Without a handler the site is still saved; only the notification is skipped.
        if (adapter.handler == null) return;
        Message msg = new Message();
        msg.what = 10016;
        msg.obj = detail;
        adapter.handler.sendMessage(msg);
    }
}
