/*
 * Dials a department-list contact's telephone number through PhoneDialer when that row's phone
 * area is clicked, using the adapter's activity as context.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.util.PhoneDialer;

final class ContactDeptPhoneClickListener implements View.OnClickListener {
    final ContactDeptAdapter adapter;
    final Contact contact;

    ContactDeptPhoneClickListener(ContactDeptAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        PhoneDialer.dial(adapter.activity, contact.getTelPhone());
    }
}
