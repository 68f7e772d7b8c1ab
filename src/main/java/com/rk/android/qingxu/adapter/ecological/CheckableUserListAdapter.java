/*
 * Third copy of the pick-users list: rows of name, department and checkbox, with ticked states in
 * a static map keyed by position. The constructor copies the users and writes false for each
 * position so that getView always finds a value. On every bind, getView applies that value to the
 * box and attaches a listener that stores the box's state after a tap. Other code reads
 * CheckableUserListAdapter.checkedStates to collect the selection; a new adapter resets the
 * positions it covers.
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
public class CheckableUserListAdapter extends BaseAdapter {
    /**
     * Position to ticked flag, static and so shared across instances; getView relies on an entry
     * existing for each position it binds.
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
    public CheckableUserListAdapter(Context context, List<User> users) {
        this.context = context;
        if (users != null) {
            // Copies so the caller's list can be edited without touching the rows; null input
            // gives an empty adapter.
            this.users.addAll(users);
        }
        this.notifyDataSetChanged();
        // Marks positions 0 to size-1 unticked; for example, two users give entries 0 and 1, both
        // false.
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
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CheckableUserListHolder holder;
        // Inflation and view lookup happen once per new row; the holder saved as the tag serves
        // every later bind of that view.
        if (convertView == null) {
            holder = new CheckableUserListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item_list, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deptText = (TextView) convertView.findViewById(R.id.tv_gridName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (CheckableUserListHolder) convertView.getTag();
        }
        User user = users.get(position);
        // Must run on every bind; a reused box otherwise keeps the tick of its previous row.
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.nameText.setText(user.getUserName());
        holder.deptText.setText(user.getDeptNm());
        // Replaced on each bind so the captured position always matches the row currently shown.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedStates.put(position, holder.checkBox.isChecked());
            }
        });
        return convertView;
    }

    /**
     * 用户checkbox的数据holder
     *
     *
     */
    public class CheckableUserListHolder {// 多选弹出ListView单个项目的内部类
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
