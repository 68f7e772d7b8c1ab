/*
 * Feeds a list of selectable condition names into a list view and reports taps on unselected
 * entries through a callback. The host passes a ConditionSelectListener at construction and pushes
 * data with setConditions. getView binds each row's name, marks it selected from the entry's own
 * flag, and attaches a ConditionClickListener that forwards the row position to that listener. The
 * adapter never changes selection itself, so a new selection shows only after fresh data arrives
 * through setConditions.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.environment.entity.CompareCondation;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测情况-类别脑袋adapter
 *
 */
public final class CompareConditionAdapter extends BaseAdapter {

    private List<CompareCondation> conditions;
    ConditionSelectListener listener;
    private Context context;
    private LayoutInflater inflater;

    public CompareConditionAdapter(Context context, ConditionSelectListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list do not
     * show. A null argument is ignored and keeps the current rows, while an empty list clears
     * them.
     */
    public final void setConditions(List<CompareCondation> conditions) {
        if (null == conditions) {
            return;
        }
        if (this.conditions == null) {
            this.conditions = new ArrayList<CompareCondation>();
        }
        this.conditions.clear();
        this.conditions.addAll(conditions);
        notifyDataSetChanged();
    }

    public final int getCount() {
        if (conditions == null || conditions.size() <= 0) {
            return 0;
        }
        return conditions.size();
    }

    public final Object getItem(int position) {
        return conditions.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        ConditionViewHolder viewHolder;
        final CompareCondation condation = (CompareCondation) getItem(position);
        if (convertView == null) {
            viewHolder = new ConditionViewHolder();
            convertView = inflater.inflate(R.layout.item_condition_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConditionViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(condation.getName());
        // A new click listener is attached on every bind because a recycled row would otherwise
        // report the position and entry it showed before.
        convertView.setOnClickListener(new ConditionClickListener(this, condation, position));
        viewHolder.nameView.setSelected(condation.isSelect());
        return convertView;
    }

    public final class ConditionViewHolder {
        TextView nameView;
    }

    public interface ConditionSelectListener {
        void onConditionSelected(int position);
    }
}
