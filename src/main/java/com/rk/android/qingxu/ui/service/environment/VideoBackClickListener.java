/*
 * Closes the activity hosting VideoDetailFragment. The transition is set right after finish, so
 * the exit uses right_out while the screen beneath stays still with no_move.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;

import com.rk.android.qingxu.R;

final class VideoBackClickListener implements View.OnClickListener {
    final VideoDetailFragment fragment;
    
    VideoBackClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
}
