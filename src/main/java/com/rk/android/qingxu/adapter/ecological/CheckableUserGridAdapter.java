/*
 * Same pick-users list as the other checkable adapters: each row shows a user's name, department
 * and a checkbox. Ticked states live in this class's own static map keyed by position.
 * Construction copies the users and seeds every position with false. getView applies the stored
 * state to the box and installs a listener that records later ticks. Code that needs the selection
 * reads CheckableUserGridAdapter.checkedStates, which reflects the last adapter built over those
 * positions.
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
 */

public class CheckableUserGridAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by every instance of this class; the value for a position is unboxed
     * in getView and must exist.
     */
    public static HashMap<Integer, Boolean> checkedStates = new HashMap<>();// 多选框状态
    private Context context;// 上下文
    private List<User> users = new ArrayList<>();// 用户列表

    /**
     * 多选列表数据适配器
     *
     * @param context 上下文
     * @param users   数据源
     */
    public CheckableUserGridAdapter(Context context, List<User> users) {
        this.context = context;
        if (users != null) {
            // Copies into the adapter's own list so the caller's list can change without altering
            // the rows; a null list yields no rows.
            this.users.addAll(users);
        }
        this.notifyDataSetChanged();
        // Called after the copy so the loop covers exactly the copied users; e.g. five users reset
        // positions 0 to 4 to unticked.
        initCheckedStates();
    }

    /**
     * 初始化多选框状态
     */
    private void initCheckedStates() {// 初始化多选框的状态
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
        // Ids are simply positions, so they do not follow a user if the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CheckableUserGridHolder holder;
        // Only a freshly inflated row needs its child views looked up; recycled rows get them back
        // from the tag.
        if (convertView == null) {
            holder = new CheckableUserGridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item_list, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deptText = (TextView) convertView.findViewById(R.id.tv_gridName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (CheckableUserGridHolder) convertView.getTag();
        }
        User user = users.get(position);
        // Setting the stored state before attaching the listener keeps a recycled box from showing
        // another row's tick.
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.nameText.setText(user.getUserName());
        holder.deptText.setText(user.getDeptNm());
        // The listener captures the current position and holder, so a tick is saved against the
        // row the view now displays.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedStates.put(position, holder.checkBox.isChecked());
            }
        });
        return convertView;
    }

    public class CheckableUserGridHolder {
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
