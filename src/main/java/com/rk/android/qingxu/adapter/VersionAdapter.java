/*
 * Lists app version entries. Each row shows the entry title and its creation date formatted by
 * DateUtils.formatToMinute, and a tap on the row goes to a VersionClickListener holding this
 * adapter and the entry.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.AppVersion;

import java.util.List;

/**
 * 适配器
 */

public class VersionAdapter extends BaseQuickAdapter<AppVersion.ContentBean, BaseViewHolder> {


    public VersionAdapter(@Nullable List<AppVersion.ContentBean> data) {
        super(R.layout.item_version, data);
    }

    @Override
    protected final void convert(BaseViewHolder helper, AppVersion.ContentBean item) {
        RelativeLayout llItem = helper.getView(R.id.RlItem);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);

        tvTitle.setText(item.getTitle());
        tvTime.setText(DateUtils.formatToMinute(item.getCreDate()));
        // A new listener on each bind keeps a recycled row pointing at the entry it now shows.
        llItem.setOnClickListener(new VersionClickListener(this, item));
    }
}
