/*
 * Row click handler for ParamInfoAdapter that makes the clicked position the only checked one and
 * reports the clicked item.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Message;
import android.view.View;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

final class ParamClickListener implements View.OnClickListener{

    final ParamInfoAdapter adapter;

    final int position;

    final ParamInfo item;

    ParamClickListener(ParamInfoAdapter adapter, int position, ParamInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.item = info;
    }

    @Override
    public void onClick(View v) {
        for(int i=0;i<adapter.items.size();i++){
            // Every position in the list is cleared first, so only the clicked row stays checked.
            adapter.checkedStates.put(i,false);
        }
        adapter.checkedStates.put(this.position,true);
        adapter.notifyDataSetChanged();
        Message message = new Message();
        message.what = 20022;
        message.obj = item;
        // handleMessage is called directly, so message 20022 carrying the item is handled at once
        // on the click thread rather than queued.
        adapter.handler.handleMessage(message);
    }
}
