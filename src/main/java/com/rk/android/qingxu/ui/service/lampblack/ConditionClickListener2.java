/*
 * Row click handler for ConditionAdapter2 that asks the adapter's OnSelectListener to flip one
 * item's select flag, using the item and position fixed when the row was bound.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.view.View;

final class ConditionClickListener2 implements View.OnClickListener{

    final ConditionAdapter2 adapter;

    /**
     * 选择项
     */
    final MapCondation condation;

    /**
     * 索引
     */
    final int position;

    /**
     * 项点击监听器
     * 
     * @param adapter 条件适配器
     * @param condation 条件项
     * @param position 索引
     */
    ConditionClickListener2(ConditionAdapter2 adapter, MapCondation condation,
                            int position) {
        this.adapter = adapter;
        this.condation = condation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In single-select mode, clicking the already selected item does nothing, so that item
        // stays selected.
        if (adapter.singleSelect && condation.isSelect()) {
            return;
        }
        adapter.listener.onSelected(!condation.isSelect(), position);
    }
}
