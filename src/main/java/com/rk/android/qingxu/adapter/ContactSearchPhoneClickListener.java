/*
 * Starts a call to a search result's mobile number by passing getMobile() and the adapter's
 * activity to PhoneDialer.dial; the contact lists dial getTelPhone() instead.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.qingxu.entity.ContactSearch;
import com.rk.android.qingxu.util.PhoneDialer;

final class ContactSearchPhoneClickListener implements View.OnClickListener {
    final ContactSearchAdapter adapter;
    final ContactSearch search;

    ContactSearchPhoneClickListener(ContactSearchAdapter adapter, ContactSearch search) {
        this.adapter = adapter;
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        PhoneDialer.dial(adapter.activity, search.getMobile());
    }
}
