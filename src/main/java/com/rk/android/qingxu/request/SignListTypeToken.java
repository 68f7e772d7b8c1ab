/*
 * Captures MsgResult<PageInfo<Sign>> as a Gson TypeToken subclass, so SignListLoader can parse the
 * nested generic response.
 */
package com.rk.android.qingxu.request;

import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.Sign;

final class SignListTypeToken extends TypeToken<MsgResult<PageInfo<Sign>>> {

    SignListTypeToken(SignListLoader signListLoader) {
    }
}
