/*
 * Starts a call to a contact's telephone number from the contact list: each click hands
 * getTelPhone() and the adapter's activity to PhoneDialer.dial.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.util.PhoneDialer;

final class ContactPhoneClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final Contact contact;

    ContactPhoneClickListener(ContactAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        PhoneDialer.dial(adapter.activity, contact.getTelPhone());
    }
}
