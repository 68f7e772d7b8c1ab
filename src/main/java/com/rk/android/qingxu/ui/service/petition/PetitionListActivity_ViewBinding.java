/*
 * Connects the activity's title, tab strip and pager fields to views in its layout, and sends
 * clicks on the back area to onViewClicked. unbind undoes this by clearing the fields and removing
 * the click listener, and it may be called only once.
 */
package com.rk.android.qingxu.ui.service.petition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.ViewPagerFreeScroll;

public class PetitionListActivity_ViewBinding implements Unbinder {
  private PetitionListActivity target;

  private View rlBackView;

  @UiThread
  public PetitionListActivity_ViewBinding(PetitionListActivity target) {
    // With no explicit source view, the window's decor view is searched, so ids anywhere in the
    // activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetitionListActivity_ViewBinding(final PetitionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFreeScroll.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    // The back view is kept so that unbind can remove its listener. Without that, the view would
    // keep a reference to the activity.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PetitionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.slidingTabLayout = null;
    target.viewpager = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
