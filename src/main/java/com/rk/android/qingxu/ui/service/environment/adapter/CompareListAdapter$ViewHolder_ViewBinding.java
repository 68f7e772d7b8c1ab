/*
 * Binds the 28 views of one compare-list row into the fields of a CompareListAdapter.ViewHolder,
 * and clears them again. The constructor looks up each id under the given source view and stores
 * the cast view in the holder. unbind later sets the same fields back to null. The constructor
 * must run before unbind, and unbind works only once: a second call finds no target and throws.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

public class CompareListAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled; it becomes null after unbind, which is how a repeated unbind is
	 * detected.
	 */
	private CompareListAdapter.ViewHolder target;

	@UiThread
	public CompareListAdapter$ViewHolder_ViewBinding(CompareListAdapter.ViewHolder target, View source) {
		// Kept so that unbind can reach the same holder; the lookups below write into the holder
		// directly rather than returning the views.
		this.target = target;

		// findRequiredViewAsType throws if the id is absent under source or the view is not of the
		// given class; the quoted text names the field in that error.
		target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
		// Ids mix camelCase and snake_case (iv_type here, ivLevel above), so each must match the
		// id in the layout exactly, not the field name.
		target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
		target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
		target.tvWrw = Utils.findRequiredViewAsType(source, R.id.tvWrw, "field 'tvWrw'", TextView.class);
		target.rlPM25 = Utils.findRequiredViewAsType(source, R.id.rlPM25, "field 'rlPM25'", RelativeLayout.class);
		target.tvPM25 = Utils.findRequiredViewAsType(source, R.id.tvPM25, "field 'tvPM25'", TextView.class);
		target.tvPM25Str = Utils.findRequiredViewAsType(source, R.id.tvPM25Str, "field 'tvPM25Str'", TextView.class);
		target.rlPM10 = Utils.findRequiredViewAsType(source, R.id.rlPM10, "field 'rlPM10'", RelativeLayout.class);
		target.tvPM10Str = Utils.findRequiredViewAsType(source, R.id.tvPM10Str, "field 'tvPM10Str'", TextView.class);
		target.tvPM10 = Utils.findRequiredViewAsType(source, R.id.tvPM10, "field 'tvPM10'", TextView.class);
		target.tvSO2 = Utils.findRequiredViewAsType(source, R.id.tvSO2, "field 'tvSO2'", TextView.class);
		target.rlSo2 = Utils.findRequiredViewAsType(source, R.id.rl_so2, "field 'rlSo2'", RelativeLayout.class);
		target.rlNO2 = Utils.findRequiredViewAsType(source, R.id.rlNO2, "field 'rlNO2'", RelativeLayout.class);
		target.tvNO2Str = Utils.findRequiredViewAsType(source, R.id.tvNO2Str, "field 'tvNO2Str'", TextView.class);
		target.tvNO2 = Utils.findRequiredViewAsType(source, R.id.tvNO2, "field 'tvNO2'", TextView.class);
		target.rlO3 = Utils.findRequiredViewAsType(source, R.id.rlO3, "field 'rlO3'", RelativeLayout.class);
		target.tvO3Str = Utils.findRequiredViewAsType(source, R.id.tvO3Str, "field 'tvO3Str'", TextView.class);
		target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tvO3, "field 'tvO3'", TextView.class);
		target.tvCO = Utils.findRequiredViewAsType(source, R.id.tvCO, "field 'tvCO'", TextView.class);
		target.rlCo = Utils.findRequiredViewAsType(source, R.id.rl_co, "field 'rlCo'", RelativeLayout.class);
		target.itemLeft = Utils.findRequiredViewAsType(source, R.id.item_left, "field 'itemLeft'", LinearLayout.class);
		target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
		target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", LinearLayout.class);
		target.tvSO2Str = Utils.findRequiredViewAsType(source, R.id.tvSO2Str, "field 'tvSO2Str'", TextView.class);
		target.tvCOStr = Utils.findRequiredViewAsType(source, R.id.tvCOStr, "field 'tvCOStr'", TextView.class);
		target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Read into a local first so the holder can still be cleared after the field is nulled.
		CompareListAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that any later unbind hits the check above.
		this.target = null;

		// Each bound field is reset to null so the holder no longer references the row's views;
		// this list matches the constructor's one for one.
		target.ivLevel = null;
		target.ivType = null;
		target.tvName = null;
		target.tvAqi = null;
		target.tvLevel = null;
		target.tvWrw = null;
		target.rlPM25 = null;
		target.tvPM25 = null;
		target.tvPM25Str = null;
		target.rlPM10 = null;
		target.tvPM10Str = null;
		target.tvPM10 = null;
		target.tvSO2 = null;
		target.rlSo2 = null;
		target.rlNO2 = null;
		target.tvNO2Str = null;
		target.tvNO2 = null;
		target.rlO3 = null;
		target.tvO3Str = null;
		target.tvO3 = null;
		target.tvCO = null;
		target.rlCo = null;
		target.itemLeft = null;
		target.ivSelected = null;
		target.lyItem = null;
		target.tvSO2Str = null;
		target.tvCOStr = null;
		target.tvDistance = null;
	}
}
