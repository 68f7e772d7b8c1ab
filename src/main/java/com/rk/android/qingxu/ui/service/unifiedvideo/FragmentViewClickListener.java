/*
 * Debounced click listener that passes each click it accepts on a bound view to the fragment's
 * onViewClicked, so a burst of quick taps reaches the fragment once.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FragmentViewClickListener extends DebouncingOnClickListener {

    /**
     * Binding that created this listener; it is stored but not read by doClick.
     */
    final UnifiedVideoMapFragment_ViewBinding vb;
    final UnifiedVideoMapFragment finder;

    FragmentViewClickListener(UnifiedVideoMapFragment_ViewBinding vbf, UnifiedVideoMapFragment fraf) {
        this.vb=vbf;
        this.finder=fraf;
    }

    @Override
    public void doClick(View view) {
        finder.onViewClicked(view);
    }
}
