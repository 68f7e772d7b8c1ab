/*
 * Connects a StationAdapter.ViewHolder to the views of one inflated row, and later disconnects it.
 * The constructor looks up each view id under the row and stores the match in the holder's field
 * of the same name. If the layout lacks that id, it stores null. unbind then nulls those same
 * fields and the stored holder. Construction comes first, and unbind may run only once per
 * instance: a second call finds the holder already cleared and throws.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;

/**
 * Keeps the holder between bind and unbind. Whether this field is non-null is the only record of
 * whether the holder's fields are still bound.
 */
public class StationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StationAdapter.ViewHolder holder;

  /**
   * Must run on the UI thread, which view lookups need. Every lookup is optional, so one binding
   * class serves the top, info and plain row layouts. A field whose id is missing from the
   * inflated layout is left null, so code reading the holder must test for null or read only
   * fields that its row's layout contains.
   */
  @UiThread
  public StationAdapter$ViewHolder_ViewBinding(StationAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Finds the id under source and casts the view to the given class. The quoted text names the
    // field in the error raised when the view found has another type.
    holder.rlStationTop = Utils.findOptionalViewAsType(source, R.id.rlStationTop, "field 'rlStationTop'", RelativeLayout.class);
    holder.lyStationHead = Utils.findOptionalViewAsType(source, R.id.lyStationHead, "field 'lyStationHead'", LinearLayout.class);
    // The field is typed as plain View, so no cast or type check is needed and a direct lookup
    // does the same job, giving null when the id is absent.
    holder.statusBarView1 = source.findViewById(R.id.statusBarView1);
    holder.rlBack = Utils.findOptionalViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    holder.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    holder.tvStationName = Utils.findOptionalViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    holder.tvAqi = Utils.findOptionalViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
    holder.tvAqiDes = Utils.findOptionalViewAsType(source, R.id.tvAqiDes, "field 'tvAqiDes'", TextView.class);
    holder.tvSywrw = Utils.findOptionalViewAsType(source, R.id.tvSywrw, "field 'tvSywrw'", TextView.class);
    holder.tvPM25 = Utils.findOptionalViewAsType(source, R.id.tvPM25, "field 'tvPM25'", TextView.class);
    holder.tvPM10 = Utils.findOptionalViewAsType(source, R.id.tvPM10, "field 'tvPM10'", TextView.class);
    holder.tvSO2 = Utils.findOptionalViewAsType(source, R.id.tvSO2, "field 'tvSO2'", TextView.class);
    holder.tvNO2 = Utils.findOptionalViewAsType(source, R.id.tvNO2, "field 'tvNO2'", TextView.class);
    holder.tvCO = Utils.findOptionalViewAsType(source, R.id.tvCO, "field 'tvCO'", TextView.class);
    holder.tvO3 = Utils.findOptionalViewAsType(source, R.id.tvO3, "field 'tvO3'", TextView.class);
    holder.tvPM25Name = Utils.findOptionalViewAsType(source, R.id.tvPM25Name, "field 'tvPM25Name'", TextView.class);
    holder.tvPM10Name = Utils.findOptionalViewAsType(source, R.id.tvPM10Name, "field 'tvPM10Name'", TextView.class);
    holder.tvSO2Name = Utils.findOptionalViewAsType(source, R.id.tvSO2Name, "field 'tvSO2Name'", TextView.class);
    holder.tvNO2Name = Utils.findOptionalViewAsType(source, R.id.tvNO2Name, "field 'tvNO2Name'", TextView.class);
    holder.tvCOName = Utils.findOptionalViewAsType(source, R.id.tvCOName, "field 'tvCOName'", TextView.class);
    holder.tvO3Name = Utils.findOptionalViewAsType(source, R.id.tvO3Name, "field 'tvO3Name'", TextView.class);
    holder.lyCondition = Utils.findOptionalViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    holder.rlShowMenu = Utils.findOptionalViewAsType(source, R.id.rlShowMenu, "field 'rlShowMenu'", RelativeLayout.class);
    holder.llChengQu = Utils.findOptionalViewAsType(source, R.id.llChengQu, "field 'llChengQu'", LinearLayout.class);
    holder.tvChengQu = Utils.findOptionalViewAsType(source, R.id.tvChengQu, "field 'tvChengQu'", TextView.class);
    holder.lyShuju = Utils.findOptionalViewAsType(source, R.id.lyShuju, "field 'lyShuju'", LinearLayout.class);
    holder.tvShuJu = Utils.findOptionalViewAsType(source, R.id.tvShuJu, "field 'tvShuJu'", TextView.class);
    holder.tvShunXu = Utils.findOptionalViewAsType(source, R.id.tvShunXu, "field 'tvShunXu'", TextView.class);
    holder.tvWuRanWu = Utils.findOptionalViewAsType(source, R.id.tvWuRanWu, "field 'tvWuRanWu'", TextView.class);
    holder.lyGuiMo = Utils.findOptionalViewAsType(source, R.id.lyGuiMo, "field 'lyGuiMo'", LinearLayout.class);
    holder.tvGuiMoName = Utils.findOptionalViewAsType(source, R.id.tvGuiMoName, "field 'tvGuiMoName'", TextView.class);
    holder.tvGuiMo = Utils.findOptionalViewAsType(source, R.id.tvGuiMo, "field 'tvGuiMo'", TextView.class);
    holder.tvTypeCq = Utils.findOptionalViewAsType(source, R.id.tvTypeCq, "field 'tvTypeCq'", TextView.class);
    holder.tvTypeName = Utils.findOptionalViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    holder.tvWuRanWuDes = Utils.findOptionalViewAsType(source, R.id.tvWuRanWuDes, "field 'tvWuRanWuDes'", TextView.class);
    holder.tvFirstCondation1 = Utils.findOptionalViewAsType(source, R.id.tvFirstCondation1, "field 'tvFirstCondation1'", TextView.class);
    holder.llItem = Utils.findOptionalViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    holder.tvPaiMing = Utils.findOptionalViewAsType(source, R.id.tvPaiMing, "field 'tvPaiMing'", TextView.class);
    holder.tvTypeOrArea = Utils.findOptionalViewAsType(source, R.id.tvTypeOrArea, "field 'tvTypeOrArea'", TextView.class);
    holder.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    holder.tvValue = Utils.findOptionalViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    holder.tvFirstCondation = Utils.findOptionalViewAsType(source, R.id.tvFirstCondation, "field 'tvFirstCondation'", TextView.class);
  }

  /**
   * CallSuper requires any override to call this body, so the holder's fields are still cleared
   * when a subclass adds its own cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local so the field can be cleared first while the views are still
    // reachable through the local.
    StationAdapter.ViewHolder holder = this.holder;
    // A null holder means unbind has already run; a repeat call throws instead of doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping every view reference lets the row's view tree be collected even if the holder
    // outlives it. This list must name the same fields as the constructor, or a field keeps a
    // stale view.
    holder.rlStationTop = null;
    holder.lyStationHead = null;
    holder.statusBarView1 = null;
    holder.rlBack = null;
    holder.tvTitle = null;
    holder.tvStationName = null;
    holder.tvAqi = null;
    holder.tvAqiDes = null;
    holder.tvSywrw = null;
    holder.tvPM25 = null;
    holder.tvPM10 = null;
    holder.tvSO2 = null;
    holder.tvNO2 = null;
    holder.tvCO = null;
    holder.tvO3 = null;
    holder.tvPM25Name = null;
    holder.tvPM10Name = null;
    holder.tvSO2Name = null;
    holder.tvNO2Name = null;
    holder.tvCOName = null;
    holder.tvO3Name = null;
    holder.lyCondition = null;
    holder.rlShowMenu = null;
    holder.llChengQu = null;
    holder.tvChengQu = null;
    holder.lyShuju = null;
    holder.tvShuJu = null;
    holder.tvShunXu = null;
    holder.tvWuRanWu = null;
    holder.lyGuiMo = null;
    holder.tvGuiMoName = null;
    holder.tvGuiMo = null;
    holder.tvTypeCq = null;
    holder.tvTypeName = null;
    holder.tvWuRanWuDes = null;
    holder.tvFirstCondation1 = null;
    holder.llItem = null;
    holder.tvPaiMing = null;
    holder.tvTypeOrArea = null;
    holder.tvName = null;
    holder.tvValue = null;
    holder.tvFirstCondation = null;
  }
}
