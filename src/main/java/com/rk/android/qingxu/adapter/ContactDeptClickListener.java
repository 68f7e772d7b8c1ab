/*
 * Handles a click on a department-list row. A department does not open a screen here; it is posted
 * on the default EventBus as event 4007 with the contact. A person opens the detail screen with a
 * slide-in animation.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.ui.addressbook.ContactDetailActivity;

import org.greenrobot.eventbus.EventBus;

final class ContactDeptClickListener implements View.OnClickListener {
    final ContactDeptAdapter adapter;
    final Contact contact;

    ContactDeptClickListener(ContactDeptAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // The intent stays null in the department branch, and that is how the check below skips
        // both startActivity and the animation.
        Intent intent = null;
        if (contact.isDept()) {//部门
            EventBus.getDefault().post(new MessageEvent<>(4007, contact));
        } else {//联系人
            intent = new Intent();
            intent.setClass(adapter.activity, ContactDetailActivity.class);
            intent.putExtra("entity_key", contact);
        }
        if (intent != null) {
            adapter.activity.startActivity(intent);
            //activity添加切换动画
            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }
}
