/*
 * Binds each PersonalServiceContent to a row of the personal-center grid: the icon resource and
 * name come straight from the item, and a tap on the row's container goes to a
 * ConstructionClickListener built around this adapter.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.PersonalServiceContent;

import java.util.List;

/**
 *  个人中心内容适配器类
 */
public class PersonalServiceContentAdapter extends BaseQuickAdapter<PersonalServiceContent, BaseViewHolder> {
    public PersonalServiceContentAdapter(@Nullable List<PersonalServiceContent> data) {
        super(R.layout.personal_service_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalServiceContent item) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvName = helper.getView(R.id.tvName);
        ivIcon.setImageResource(item.getImage());
        tvName.setText(item.getName());
        // A fresh listener is attached on every bind because rows are recycled; it is given only
        // the adapter, not the item or its position.
        llContent.setOnClickListener(new ConstructionClickListener(PersonalServiceContentAdapter.this));
    }
}
