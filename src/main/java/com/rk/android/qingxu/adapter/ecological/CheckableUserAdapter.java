/*
 * Backs a pick-users list in which each row shows a name, a department and a checkbox. Each row's
 * ticked state is kept in a static map keyed by row position. The constructor copies the given
 * users and marks each of their positions unticked. getView then reads the map to set each
 * checkbox, and a click listener writes the box's new state back. Because the map is static, other
 * code can read CheckableUserAdapter.checkedStates to learn which positions are ticked, and
 * building a new adapter resets the positions it covers to false.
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
import com.rk.android.qingxu.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 弹出选择多选框
 *
 *
 */
public class CheckableUserAdapter extends BaseAdapter {
    /**
     * Row position to ticked state. getView unboxes the value for its position, so every position
     * shown must have an entry first.
     */
    public static HashMap<Integer, Boolean> checkedStates = new HashMap<>();// 多选框状态
    private Context context;
    private List<User> users = new ArrayList<>();

    /**
     * 多选列表数据适配器
     *
     * @param context 上下文
     * @param users   数据源
     */
    public CheckableUserAdapter(Context context, List<User> users) {
        this.context = context;
        if (users != null) {
            // Copies the users into the adapter's own list, so later adds or removes on the
            // caller's list do not change the rows. A null list leaves the adapter empty.
            this.users.addAll(users);
        }
        this.notifyDataSetChanged();
        // Seeds false for positions 0 to size-1; for example, three users give entries 0, 1 and 2.
        initCheckedStates();
    }

    private void initCheckedStates() {
        for (int i = 0; i < users.size(); i++) {
            checkedStates.put(i, false);
        }
    }


    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CheckableUserHolder holder;
        // Inflates the row only when no recycled view is offered. Its three views are cached in a
        // holder stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new CheckableUserHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item_list, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deptText = (TextView) convertView.findViewById(R.id.tv_gridName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (CheckableUserHolder) convertView.getTag();
        }
        User user = users.get(position);
        // Restores the stored state for this position, since a recycled box would otherwise show
        // the tick of the row that last used it.
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.nameText.setText(user.getUserName());
        holder.deptText.setText(user.getDeptNm());
        // A new listener is set on every bind, so a recycled box records into the position it now
        // shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedStates.put(position, holder.checkBox.isChecked());
            }
        });
        return convertView;
    }

    public class CheckableUserHolder {
        /**
         * 多选框
         */
        public CheckBox checkBox;

        /**
         * 姓名文本框
         */
        public TextView nameText;

        public TextView deptText;
    }
}
