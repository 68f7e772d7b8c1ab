/*
 * Routes a click on an address-book row by the contact's kind. A department starts ContactActivity
 * again and a person starts ContactDetailActivity; both carry the contact under "entity_key" and
 * use the same slide-in animation.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.ui.addressbook.ContactActivity;
import com.rk.android.qingxu.ui.addressbook.ContactDetailActivity;

final class ContactClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final Contact contact;

    ContactClickListener(ContactAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // Both branches put the same extra, and only the target class differs, so the contact list
        // is reopened with the department as its input.
        if (contact.isDept()) {//部门
            intent.setClass(adapter.activity, ContactActivity.class);
            intent.putExtra("entity_key", contact);
        } else {//联系人
            intent.setClass(adapter.activity, ContactDetailActivity.class);
            intent.putExtra("entity_key", contact);
        }
        // The transition is overridden right after startActivity, the order Android needs for the
        // animation to apply to this launch.
        adapter.activity.startActivity(intent);
        //activity添加切换动画
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
