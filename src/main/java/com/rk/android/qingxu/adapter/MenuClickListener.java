/*
 * Makes the tapped menu row the only checked one in the adapter's checkedMap, announces its
 * position on the EventBus and redraws the list.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

final class MenuClickListener implements View.OnClickListener {

    final PersonalServiceMenuAdapter adapter;
    final BaseViewHolder holder;

    MenuClickListener(PersonalServiceMenuAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Every index of menuList is cleared first, so only the tapped position stays true.
        for (int i = 0; i < adapter.menuList.size(); i++) {
            adapter.checkedMap.put(i, false);
        }
        adapter.checkedMap.put(holder.getAdapterPosition(), true);  //修改map集合中点击状态
        // The position is read at click time, so it follows the row's current place rather than
        // where it was bound.
        int checkedPos = holder.getAdapterPosition();
        EventBus.getDefault().post(new MessageEvent<Integer>(6018,checkedPos));
        adapter.notifyDataSetChanged();  //更新列表
    }
}
