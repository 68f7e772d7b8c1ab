/*
 * Click handler that ignores which view was tapped and always shows the same fixed toast message.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.library.util.ToastUtils2;

final class ConstructionClickListener implements View.OnClickListener{

    final PersonalServiceContentAdapter adapter;

    ConstructionClickListener(PersonalServiceContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ToastUtils2.showToast("建设中");
    }

}
