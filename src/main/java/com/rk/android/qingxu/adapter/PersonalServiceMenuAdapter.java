/*
 * Lists personal-center menu entries and records which one is selected in checkedMap, keyed by
 * position. setNewData marks index 0 as selected and every other index as unselected, and copies
 * the list into menuList. convert then disables the tab indicator of the selected row and enables
 * it for the rest. Each row's click goes to a MenuClickListener holding this adapter and that
 * row's holder.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.PersonalServiceMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  个人中心菜单类
 */
public class PersonalServiceMenuAdapter extends BaseQuickAdapter<PersonalServiceMenu, BaseViewHolder>{

    /**
     * 记录选取菜单对应条目位置的是否被选取，true表示被选取了，false表示未被选取
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();

    /**
     * 菜单列表
     */
    List<PersonalServiceMenu> menuList = new ArrayList<>();

    public PersonalServiceMenuAdapter(@Nullable List<PersonalServiceMenu> data) {
        super(R.layout.personal_service_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalServiceMenu item) {
        LinearLayout llMenu = helper.getView(R.id.llMenu);
        View tabView = helper.getView(R.id.tabView);
        TextView tvMenu = helper.getView(R.id.tvMenu);

        tvMenu.setText(item.getName());
        llMenu.setOnClickListener(new MenuClickListener(PersonalServiceMenuAdapter.this, helper));

        // Boolean.TRUE.equals treats a missing map entry (null) as unselected, so a position with
        // no entry gets an enabled tab instead of failing on unboxing.
        if (Boolean.TRUE.equals(checkedMap.get(helper.getAdapterPosition()))){
            tabView.setEnabled(false);
        }else{
            tabView.setEnabled(true);
        }
    }

    @Override
    public void setNewData(@Nullable List<PersonalServiceMenu> data) {
        super.setNewData(data);
        // The null check sits in the loop condition, so a null list leaves both checkedMap and
        // menuList as they were; with three items the map becomes {0:true, 1:false, 2:false}.
        for (int i=0;data != null && i<data.size();i++){
            if (i==0){
                checkedMap.put(i, true);
            }else{
                checkedMap.put(i, false);
            }

            // menuList is refilled inside the loop, so an empty list skips the loop and leaves its
            // previous contents in place.
            menuList.clear();
            menuList.addAll(data);
        }
    }
}
