package com.rk.android.qingxu.request;

import com.google.gson.reflect.TypeToken;
import com.rk.android.qingxu.entity.ContactSearch;
import com.rk.android.qingxu.entity.MsgListResult;

/**
 * 联系人搜索结果的Gson解析类型
 */
final class ContactSearchTypeToken extends TypeToken<MsgListResult<ContactSearch>> {
}
