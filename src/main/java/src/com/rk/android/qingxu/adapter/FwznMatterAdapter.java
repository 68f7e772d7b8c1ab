/*
 * Lists the DataBean entries of a FwznMatter response by their NAME value, reusing the
 * item_fwzn_list row layout of the service-guide list.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FwznMatter;

import java.util.List;

public class FwznMatterAdapter extends BaseQuickAdapter<FwznMatter.DataBean, BaseViewHolder> {

    public FwznMatterAdapter(@Nullable List<FwznMatter.DataBean> data) {
        super(R.layout.item_fwzn_list, data);
    }

    @Override
    protected final void convert(BaseViewHolder helper, FwznMatter.DataBean item) {
        // Only NAME is bound, so each row is a single label.
        helper.setText(R.id.tvName, item.getNAME());
    }
}
