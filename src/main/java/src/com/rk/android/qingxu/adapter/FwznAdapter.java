/*
 * Lists service-guide entries, binding each FwznList's name into the tvName text of
 * item_fwzn_list.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FwznList;

import java.util.List;

public class FwznAdapter extends BaseQuickAdapter<FwznList, BaseViewHolder> {

    public FwznAdapter(@Nullable List<FwznList> data) {
        super(R.layout.item_fwzn_list,data);
    }

    @Override
    protected final void convert(BaseViewHolder helper, FwznList item) {
        // Only the name is shown; no other FwznList field is bound.
        helper.setText(R.id.tvName,item.getName());
    }
}
