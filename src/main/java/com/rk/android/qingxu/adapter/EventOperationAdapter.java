package com.rk.android.qingxu.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventOperation;

import java.util.List;

/**
 * The operation buttons of a task's current step, one per operation, named after it.
 */
public class EventOperationAdapter extends BaseQuickAdapter<EventOperation, BaseViewHolder> {

    public EventOperationAdapter(Activity activity, List<EventOperation> data) {
        super(R.layout.item_event_operation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventOperation item) {
        helper.setText(R.id.tvName, item.getButtonName());
    }
}
