/*
 * Shows task menu tabs with a name and an item count, highlighting the selected tab. The selection
 * lives in checkedMap, keyed by position. setNewData copies the data into menuList and selects
 * index 0 alone, and resetCheckedMap unselects every tab. A click on each row goes to a
 * TaskMenuClickListener holding this adapter and that row's holder.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.TaskMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskMenuAdapter extends BaseQuickAdapter<TaskMenu, BaseViewHolder> {
    private Activity activity;

    public TaskMenuAdapter(Activity activity) {
        super(R.layout.task_menu_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskMenu item) {

        LinearLayout bgLinear = helper.getView(R.id.bgLinear);
        View viewLine = helper.getView(R.id.viewLine);
        helper.setText(R.id.tvName, item.getName());
        // Adding "" turns the count into a String, so the CharSequence form of setText is used.
        helper.setText(R.id.tvNum, item.getDataSize() + "");

        // The value is unboxed directly, so every bound position needs a map entry; setNewData
        // adds one for each index of the list.
        if (checkedMap.get(helper.getAdapterPosition())) {
            viewLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            bgLinear.setBackgroundColor(ContextCompat.getColor(activity, R.color.task_bg));
        } else {
            viewLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            bgLinear.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }

        bgLinear.setOnClickListener(new TaskMenuClickListener(TaskMenuAdapter.this, helper));

    }

    Map<Integer, Boolean> checkedMap = new HashMap<>();

    List<TaskMenu> menuList = new ArrayList<>();

    @Override
    public void setNewData(@Nullable List<TaskMenu> data) {
        super.setNewData(data);
        // Both are cleared first so that entries from a longer earlier list do not linger; null
        // data leaves both empty, and three tabs give {0:true, 1:false, 2:false}.
        menuList.clear();
        checkedMap.clear();
        if (data != null) {
            menuList.addAll(data);
        }
        for (int i = 0; i < menuList.size(); i++) {
            if (i == 0) {
                checkedMap.put(i, true);
            } else {
                checkedMap.put(i, false);
            }
        }
    }

    /**
     * 将所有菜单置为未选取
     */
    void resetCheckedMap() {
        // This writes false for indexes 0 to size-1 and does not refresh the views; rows change
        // only when they are next bound.
        for (int i = 0; i < menuList.size(); i++) {
            checkedMap.put(i, false);
        }
    }
}
