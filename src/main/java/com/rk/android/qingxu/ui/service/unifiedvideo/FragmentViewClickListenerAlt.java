/*
 * Second debounced click listener with the same behaviour: each accepted click on a bound view
 * goes to the fragment's onViewClicked. Rapid repeat taps are dropped by the ButterKnife base
 * class.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FragmentViewClickListenerAlt extends DebouncingOnClickListener {
        /**
         * Stored alongside the fragment; doClick reads only the fragment.
         */
        final UnifiedVideoMapFragment_ViewBinding vb;
        final UnifiedVideoMapFragment finder;

         FragmentViewClickListenerAlt(UnifiedVideoMapFragment_ViewBinding vbf, UnifiedVideoMapFragment fraf) {
            this.vb=vbf;
            this.finder=fraf;
        }
        @Override
        public void doClick(View view) {
           finder.onViewClicked(view);
        }
    }
