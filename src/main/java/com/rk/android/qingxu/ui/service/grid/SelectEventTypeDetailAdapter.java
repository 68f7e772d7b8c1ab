/*
 * Shows event-type details, each with a checkbox, and lets taps move a single check mark between
 * items. The checked state lives on the items themselves and selectedType tracks the current
 * choice. Each tap posts the tapped item under code 40007 and redraws the list.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SelectEventType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectEventTypeDetailAdapter extends BaseQuickAdapter<SelectEventType, BaseViewHolder> {
    /**
     * The item currently checked, or null. It is set when a checked item is bound, so a check that
     * comes from the data is known before any tap.
     */
    private SelectEventType selectedType;

    public SelectEventTypeDetailAdapter(@Nullable List<SelectEventType> data) {
        super(R.layout.item_select_event_type_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectEventType item) {
        LinearLayout llContent = helper.getView(R.id.ll_content);
        helper.setText(R.id.tvDetail, item.getMainName())
                .setChecked(R.id.cb_select, item.isChecked());
        if (item.isChecked()) {
            selectedType = item;
        }

        // Tapping the checked item unchecks it and leaves nothing selected. For example, tapping B
        // while A is checked unchecks A, checks B and stores B. The posted item is in its new
        // state, and notifyDataSetChanged also redraws A's row.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isChecked()) {
                    item.setChecked(false);
                    selectedType = null;
                } else {
                    if (selectedType != null) selectedType.setChecked(false);
                    item.setChecked(true);
                    selectedType = item;
                }

                EventBus.getDefault().post(new MessageEvent<>(40007,item));
                notifyDataSetChanged();
            }
        });
    }
}
