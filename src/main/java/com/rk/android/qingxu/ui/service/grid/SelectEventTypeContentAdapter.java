/*
 * Shows each event type's main name as a tappable row. A tap posts the tapped item on the default
 * EventBus under message code 40006, for whichever subscriber handles that code.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SelectEventType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectEventTypeContentAdapter extends BaseQuickAdapter<SelectEventType, BaseViewHolder> {

    public SelectEventTypeContentAdapter(@Nullable List<SelectEventType> data) {
        super(R.layout.item_select_event_type_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectEventType item) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        ((TextView) helper.getView(R.id.tvContent)).setText(item.getMainName());

        // The listener captures this row's item, which is why the parameter is final. A recycled
        // row gets a new listener on its next bind, so a tap reports the item currently shown in
        // that row.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent<>(40006,item));
            }
        });
    }
}
