/*
 * Binds FwznList entries into list rows inflated from fwzn_item, writing only each entry's name
 * into tvName.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FwznList;

import java.util.List;

/**
 * <p>描述：</p>服务指南适配器
 */
public class FwznAdapter extends BaseQuickAdapter<FwznList, BaseViewHolder>  {
    public FwznAdapter(@Nullable List<FwznList> dataList) {
        super(R.layout.fwzn_item, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwznList item) {
        helper.setText(R.id.tvName, item.getName());
    }
}
