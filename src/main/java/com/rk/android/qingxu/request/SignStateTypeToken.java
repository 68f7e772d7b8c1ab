/*
 * Subclasses Gson's TypeToken to capture MsgResult of SignState for parsing, and keeps a reference
 * to its SignInRequest.
 */
package com.rk.android.qingxu.request;

import com.google.gson.reflect.TypeToken;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.SignState;

final class SignStateTypeToken extends TypeToken<MsgResult<SignState>> {
    final SignInRequest owner;

    SignStateTypeToken(SignInRequest signInTask) {
        owner = signInTask;
    }
}
