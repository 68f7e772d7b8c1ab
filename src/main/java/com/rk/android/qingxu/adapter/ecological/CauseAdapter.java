/*
 * Shows a list of causes as rows with a name and a checkbox, and records each tick back into the
 * Cause object behind the row. getView binds a row from the item at its position and attaches a
 * CauseCheckListener. On click, that listener copies the checkbox state into the same item, so the
 * backing list, not the views, holds the selections. The list is the adapter's own copy of the one
 * passed in.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Cause;

import java.util.ArrayList;
import java.util.List;

public final class CauseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-private so CauseCheckListener can update items in place; holds a copy of the
     * constructor list and stays empty when null was passed.
     */
    List<Cause> causes = new ArrayList<Cause>();

    public CauseAdapter(Context context, List<Cause> list) {
        this.context = context;
        if (list != null) {
            causes.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return causes.size();
    }

    @Override
    public Object getItem(int position) {
        return causes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CauseHolder holder = null;
        View rowView = null;
        if (convertView == null) {
            holder = new CauseHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.pop_item_list, parent, false);

            holder.nameView = (TextView) rowView.findViewById(R.id.tv_name);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (CauseHolder) convertView.getTag();
        }
        // The checked state is set before the new listener is attached, and setChecked raises no
        // click event, so a recycled row shows its new item's state without writing anything back
        // to the item it showed before.
        holder.checkBox.setChecked(causes.get(position).isChecked());
        holder.nameView.setText(causes.get(position).getCauseName());
        // A new listener replaces the old one on every bind, so it always carries this row's
        // current position and holder.
        holder.checkBox.setOnClickListener(new CauseCheckListener(this, position, holder));

        return rowView;
    }

    public final class CauseHolder {
        public TextView nameView;
        public CheckBox checkBox;
    }
}
