/*
 * When a quota row is shown read-only, a tap on the row itself opens ListJiedaoActivity with
 * list_state 1 and the quota's name as list_name, using a fade transition. The position is fixed
 * at bind time and looked up in the adapter's quotas on tap.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.environment.ListJiedaoActivity;

final class QuotaRowClickListener implements View.OnClickListener {
	final QuotaAdapter quota;
	final int position;

	QuotaRowClickListener(QuotaAdapter quota, int position) {
		this.quota = quota;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent nextIntent = new Intent();
		nextIntent.setClass(quota.activity,
				ListJiedaoActivity.class);
		nextIntent.putExtra("list_state", 1);
		nextIntent.putExtra("list_name", quota.quotas.get(position)
				.getName());
		quota.activity.startActivity(nextIntent);
		quota.activity.overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
	}

}
