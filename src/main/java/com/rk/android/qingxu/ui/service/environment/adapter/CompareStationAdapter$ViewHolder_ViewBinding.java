/*
 * Binds the four views of a compare-station row (colour marker, type icon, name and value) into a
 * CompareStationAdapter.ViewHolder, and nulls them on unbind. A missing or wrongly typed view
 * makes the constructor throw. A second unbind throws because the target is already cleared.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class CompareStationAdapter$ViewHolder_ViewBinding implements Unbinder {
	private CompareStationAdapter.ViewHolder target;

	@UiThread
	public CompareStationAdapter$ViewHolder_ViewBinding(CompareStationAdapter.ViewHolder target, View source) {
		this.target = target;

		target.ivStationColor = Utils.findRequiredViewAsType(source, R.id.ivStationColor, "field 'ivStationColor'", ImageView.class);
		// The id ivType here differs from the iv_type used by the compare-list row.
		target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CompareStationAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivStationColor = null;
		target.ivType = null;
		target.tvName = null;
		target.tvValue = null;
	}
}
