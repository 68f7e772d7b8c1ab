/*
 * Binds each task's title and time, and builds a status label from its urge and supervise flags.
 * The row click listener is given the adapter and the item. The adapter keeps the activity so that
 * startActivityWithIntent can launch a screen with the adapter's transition.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.CommandCenterInfo;

import java.util.List;

/**
 * Command-center tasks: title, time and the urge/supervise marks. A tap opens the task details.
 */
public class CommandCenterAdapter extends BaseQuickAdapter<CommandCenterInfo, BaseViewHolder> {
    private Activity activity;

    public CommandCenterAdapter(Activity activity, @Nullable List<CommandCenterInfo> data) {
        super(R.layout.item_command_center, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandCenterInfo item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvTime, item.getTime());
        // Only the flag value "1" adds a label. Both set gives "催办 督办"; urge alone gives "催办 ",
        // which trim cuts to "催办".
        String state = ("1".equals(item.getIsUrge()) ? "催办 " : "") + ("1".equals(item.getIsSuperivise()) ? "督办" : "");
        helper.setText(R.id.tvState, state.trim());
        // Checked on the untrimmed text, which is empty only when neither flag is "1"; the label
        // is then hidden.
        helper.getView(R.id.tvState).setVisibility(state.length() == 0 ? View.GONE : View.VISIBLE);
        // A new listener on each bind, so a recycled row acts on the item it shows now.
        helper.itemView.setOnClickListener(new CommandCenterClickListener(this, item));
    }

    void startActivityWithIntent(Class<?> target, Intent intent) {
        // The intent is pointed at the given class, replacing any component it already had.
        intent.setClass(activity, target);
        activity.startActivity(intent);
        // Applies the right_in and no_move transition animations after the start.
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
