/*
 * Binds EnvironmentActivity's annotated fields to views found under the source view, using
 * ButterKnife's Utils. It also forwards clicks from seven views to target.onViewClicked. Each
 * clickable view is kept in a private field so that unbind can remove its listener after the
 * target's fields are nulled. unbind can run only once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;

public class EnvironmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is how a repeated unbind is detected.
   */
  private EnvironmentActivity target;

  /**
   * These seven references are kept only so unbind can detach the click listeners that the
   * constructor installed.
   */
  private View rlBackView;
  private View rlOperateTxtView;
  private View llXzView;
  private View llBzView;
  private View llWgView;
  private View llWryView;
  private View ivBackhomeView;

  @UiThread
  public EnvironmentActivity_ViewBinding(EnvironmentActivity target, View source) {
    this.target = target;

    View view;
    // If R.id.rlBack is missing from the layout, the lookup fails with an error that uses this
    // description to name the field and method. castView then checks that the view is a
    // RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one call, and no reference to them is
    // kept beyond the target field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlOperateTxt, "field 'rlOperateTxt' and method 'onViewClicked'");
    target.rlOperateTxt = Utils.castView(view, R.id.rlOperateTxt, "field 'rlOperateTxt'", RelativeLayout.class);
    rlOperateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
    target.tvAqiDes = Utils.findRequiredViewAsType(source, R.id.tvAqiDes, "field 'tvAqiDes'", TextView.class);
    target.tvSywrw = Utils.findRequiredViewAsType(source, R.id.tvSywrw, "field 'tvSywrw'", TextView.class);
    target.tvPM10 = Utils.findRequiredViewAsType(source, R.id.tvPM10, "field 'tvPM10'", TextView.class);
    // These fields are declared as plain View, so no type check is needed.
    target.viewPm10 = Utils.findRequiredView(source, R.id.viewPm10, "field 'viewPm10'");
    target.tvPM25 = Utils.findRequiredViewAsType(source, R.id.tvPM25, "field 'tvPM25'", TextView.class);
    target.viewPm25 = Utils.findRequiredView(source, R.id.viewPm25, "field 'viewPm25'");
    target.tvCO = Utils.findRequiredViewAsType(source, R.id.tvCO, "field 'tvCO'", TextView.class);
    target.viewCO = Utils.findRequiredView(source, R.id.viewCO, "field 'viewCO'");
    target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tvO3, "field 'tvO3'", TextView.class);
    target.viewO3 = Utils.findRequiredView(source, R.id.viewO3, "field 'viewO3'");
    target.tvSO2 = Utils.findRequiredViewAsType(source, R.id.tvSO2, "field 'tvSO2'", TextView.class);
    target.viewSO2 = Utils.findRequiredView(source, R.id.viewSO2, "field 'viewSO2'");
    target.tvNO2 = Utils.findRequiredViewAsType(source, R.id.tvNO2, "field 'tvNO2'", TextView.class);
    target.viewNO2 = Utils.findRequiredView(source, R.id.viewNO2, "field 'viewNO2'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    // llXz, llBz, llWg and llWry are wired the same way as rlBack: each click is forwarded to
    // onViewClicked with the clicked view, and the activity's switch on its id decides what
    // happens.
    view = Utils.findRequiredView(source, R.id.llXz, "field 'llXz' and method 'onViewClicked'");
    target.llXz = Utils.castView(view, R.id.llXz, "field 'llXz'", LinearLayout.class);
    llXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBz, "field 'llBz' and method 'onViewClicked'");
    target.llBz = Utils.castView(view, R.id.llBz, "field 'llBz'", LinearLayout.class);
    llBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWg, "field 'llWg' and method 'onViewClicked'");
    target.llWg = Utils.castView(view, R.id.llWg, "field 'llWg'", LinearLayout.class);
    llWgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWry, "field 'llWry' and method 'onViewClicked'");
    target.llWry = Utils.castView(view, R.id.llWry, "field 'llWry'", LinearLayout.class);
    llWryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCustomBtn = Utils.findRequiredViewAsType(source, R.id.llCustomBtn, "field 'llCustomBtn'", LinearLayout.class);
    // ivBackhome is cast to ImageView and wired to onViewClicked, where its case resets the detail
    // area back to the menu.
    view = Utils.findRequiredView(source, R.id.ivBackhome, "field 'ivBackhome' and method 'onViewClicked'");
    target.ivBackhome = Utils.castView(view, R.id.ivBackhome, "field 'ivBackhome'", ImageView.class);
    ivBackhomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ScrollViewForGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared, so the target's view fields can still be
    // nulled afterwards.
    EnvironmentActivity target = this.target;
    // Calling unbind a second time fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; after this, any code
    // in the activity that reads them sees null.
    target.rlBack = null;
    target.tvTitle = null;
    target.rlOperateTxt = null;
    target.tvOperate = null;
    target.tvAqi = null;
    target.tvAqiDes = null;
    target.tvSywrw = null;
    target.tvPM10 = null;
    target.viewPm10 = null;
    target.tvPM25 = null;
    target.viewPm25 = null;
    target.tvCO = null;
    target.viewCO = null;
    target.tvO3 = null;
    target.viewO3 = null;
    target.tvSO2 = null;
    target.viewSO2 = null;
    target.tvNO2 = null;
    target.viewNO2 = null;
    target.contentView = null;
    target.llXz = null;
    target.llBz = null;
    target.llWg = null;
    target.llWry = null;
    target.llCustomBtn = null;
    target.ivBackhome = null;
    target.gridView = null;

    // Each retained view loses its debouncing listener, so the listener's reference to the target
    // is released, and then the view reference itself is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlOperateTxtView.setOnClickListener(null);
    rlOperateTxtView = null;
    llXzView.setOnClickListener(null);
    llXzView = null;
    llBzView.setOnClickListener(null);
    llBzView = null;
    llWgView.setOnClickListener(null);
    llWgView = null;
    llWryView.setOnClickListener(null);
    llWryView = null;
    ivBackhomeView.setOnClickListener(null);
    ivBackhomeView = null;
  }
}
