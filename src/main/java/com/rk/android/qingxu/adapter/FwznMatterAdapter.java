/*
 * Binds FwznMatter.DataBean items into rows inflated from fwzn_matter_item, writing only each
 * item's NAME value into tvName.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FwznMatter;

import java.util.List;

/**
 * <p>描述：</p>事项
 */
public class FwznMatterAdapter extends BaseQuickAdapter<FwznMatter.DataBean, BaseViewHolder>  {

    public FwznMatterAdapter(@Nullable List<FwznMatter.DataBean> data) {
        // The list is marked nullable and is handed to the base adapter unchanged.
        super(R.layout.fwzn_matter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwznMatter.DataBean item) {
        helper.setText(R.id.tvName, item.getNAME());
    }
}
