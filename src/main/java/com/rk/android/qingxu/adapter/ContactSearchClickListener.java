/*
 * Opens the contact detail screen for a search result. It first converts the result into a
 * Contact, because the detail screen is given a Contact under "entity_key", as it is from the
 * other contact lists.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.entity.ContactSearch;
import com.rk.android.qingxu.ui.addressbook.ContactDetailActivity;

final class ContactSearchClickListener implements View.OnClickListener {
    final ContactSearchAdapter adapter;
    final ContactSearch search;

    ContactSearchClickListener(ContactSearchAdapter adapter, ContactSearch search) {
        this.adapter = adapter;
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ContactDetailActivity.class);
        // Concatenation turns the numeric id into a string, for example 42 into "42". The second
        // argument is fixed at 1 and the fourth at null, and the remaining fields come from the
        // search result.
        Contact entity = new Contact("" + search.getId(),
                1, search.getDeptNm(), null, search.getUserName(), search.getIconPath(),
                search.getDuty(), search.getMobile(), search.getLoginNm());
        intent.putExtra("entity_key", entity);
        adapter.activity.startActivity(intent);
        //activity添加切换动画
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
