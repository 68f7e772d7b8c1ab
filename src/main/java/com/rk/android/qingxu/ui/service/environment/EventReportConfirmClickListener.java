package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.CommonTipDialog;

final class EventReportConfirmClickListener implements View.OnClickListener {
    final EventReportActivity activity;
    final CommonTipDialog dialog;

    EventReportConfirmClickListener(EventReportActivity activity, CommonTipDialog dialog) {
        super();
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        // Without a network only a toast is shown and the media are not uploaded. Either way the
        // dialog closes, and a null dialog is tolerated.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            EventReportActivity.uploadMediaFiles(activity);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

}
