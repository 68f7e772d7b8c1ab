/*
 * Lists top-level event types. Each row shows its main name above a nested vertical list of that
 * type's children, rendered by a fresh SelectEventTypeItemAdapter.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SelectEventType;

import java.util.ArrayList;
import java.util.List;

public class SelectEventTypeAdapter extends BaseQuickAdapter<SelectEventType, BaseViewHolder> {
    public SelectEventTypeAdapter(@Nullable List<SelectEventType> data) {
        super(R.layout.item_select_event_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectEventType item) {
        ((TextView) helper.getView(R.id.tvEventType)).setText(item.getMainName());
        RecyclerView rvEventItem = helper.getView(R.id.rvItem);
        // A new child adapter is built on every bind and given the parent item, so taps in the
        // nested list report which parent they belong to. It starts empty and is filled from
        // getChildren only after being attached.
        SelectEventTypeItemAdapter adapter = new SelectEventTypeItemAdapter(new ArrayList<SelectEventType>(), item);
        rvEventItem.setLayoutManager(new LinearLayoutManager(Utils.getApp()));
        rvEventItem.setAdapter(adapter);
        adapter.setNewData(item.getChildren());
    }
}
