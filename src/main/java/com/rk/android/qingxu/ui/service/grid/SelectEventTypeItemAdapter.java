/*
 * Renders a parent type's children as rows whose background and text colour show whether each
 * child is checked. A tap posts code 40005 carrying both the tapped child and the parent this
 * adapter was built with.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SelectEventType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectEventTypeItemAdapter extends BaseQuickAdapter<SelectEventType, BaseViewHolder> {
    /**
     * Holds the parent type passed to the constructor, not the tapped child. It is sent with every
     * tap so a subscriber can tell which parent the child sits under.
     */
    private SelectEventType selectedType;
    public SelectEventTypeItemAdapter(@Nullable List<SelectEventType> data,SelectEventType curSelectType) {
        super(R.layout.item_select_event_type_item,data);
        this.selectedType = curSelectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectEventType item) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvContent = helper.getView(R.id.tvContent);
        tvContent.setText(item.getMainName());
        // Both branches set both colours because rows are recycled. If only the checked case were
        // painted, a reused row would keep a previous item's white background.
        if(item.isChecked()) {
            llContent.setBackgroundColor(Utils.getApp().getResources().getColor(R.color.white));
            tvContent.setTextColor(Utils.getApp().getResources().getColor(R.color.common_title_color));
        }else {
            llContent.setBackgroundColor(Utils.getApp().getResources().getColor(R.color.transparent));
            tvContent.setTextColor(Utils.getApp().getResources().getColor(R.color.color_event_type));
        }

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent<>(40005,item,selectedType));
            }
        });
    }
}
