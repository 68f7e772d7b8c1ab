/*
 * Fills the inherited contact list with one department's children and swaps in department-level
 * click handlers for the row and the phone button. The row views themselves come from
 * ContactAdapter.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rk.android.qingxu.entity.Contact;

import java.util.List;

/**
 * 通讯录部门下一级列表（子部门和联系人）适配器：行与首层相同，点击部门发 4007 进入下一级
 */
public final class ContactDeptAdapter extends ContactAdapter {

    public ContactDeptAdapter(Activity activity) {
        super(activity);
    }

    /**
     * 显示部门的下一级；没有所属部门的联系人记为该部门，个人资料页显示它
     */
    public void setDataWithDept(List<Contact> list, String deptName) {
        contacts.clear();
        for (Contact contact : list) {
            // Only people whose department name is empty take deptName. Departments, and people
            // who already name a department, keep their own value. The Contact object is changed
            // in place, so the caller's list sees the new name too.
            if (!contact.isDept() && TextUtils.isEmpty(contact.getDeptNames())) contact.setDeptNames(deptName);
            contacts.add(contact);
        }
        notifyDataSetChanged();
    }

    @Override
    View.OnClickListener rowListener(Contact contact) {
        return new ContactDeptClickListener(this, contact);
    }

    @Override
    View.OnClickListener phoneListener(Contact contact) {
        return new ContactDeptPhoneClickListener(this, contact);
    }
}
