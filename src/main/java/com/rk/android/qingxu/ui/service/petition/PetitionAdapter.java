/*
 * Binds each TaskInfo into one item_petition row. Title and code go in as they are, the start time
 * is formatted to the minute, and the description is set directly. The status label is shown only
 * when a non-empty status name exists.
 */
package com.rk.android.qingxu.ui.service.petition;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;

import java.util.List;

public class PetitionAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {
    public PetitionAdapter(@Nullable List<TaskInfo> data) {
        super(R.layout.item_petition, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskInfo item) {
        helper.setText(R.id.tvName, item.getEventTitle());
        helper.setText(R.id.tvCode, item.getEventCode());

        TextView tvEventStatus = helper.getView(R.id.tvEventStatus);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvContent = helper.getView(R.id.tvContent);

        //上报时间
        if (!TextUtils.isEmpty(item.getEventStartTime())) {
            tvTime.setText(DateUtils.formatToMinute(item.getEventStartTime()));
        } else {
            // Rows are recycled, so an empty start time must clear the text, or the previous row's
            // time would stay on screen.
            tvTime.setText("");
        }
        //内容描述
        tvContent.setText(item.getEventDesc());

        // A missing status object and an empty status name both hide the label. Only a non-empty
        // name makes it visible, showing that name as its text.
        if (item.getCustomStatus() != null) {
            String statusName = item.getCustomStatus().getStatusName();
            if (TextUtils.isEmpty(statusName)) {
                tvEventStatus.setVisibility(View.GONE);
                tvEventStatus.setText(null);
            } else {
                tvEventStatus.setVisibility(View.VISIBLE);
                tvEventStatus.setText(statusName);
            }
        } else {
            tvEventStatus.setVisibility(View.GONE);
        }

    }
}
