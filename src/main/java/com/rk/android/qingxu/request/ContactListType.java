/*
 * Captures the full generic type MsgListResult<Contact> in a Gson TypeToken subclass, so a parse
 * keeps the Contact element type that erasure would otherwise drop.
 */
package com.rk.android.qingxu.request;

import com.google.gson.reflect.TypeToken;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.entity.MsgListResult;

final class ContactListType extends TypeToken<MsgListResult<Contact>> {
    final ContactListTask owner;

    ContactListType(ContactListTask contactListTask) {
        super();
        this.owner = contactListTask;
    }
}
