/*
 * Closes the host activity when the photo attacher reports a close, playing the no_move and
 * right_out animations.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.photoview.PhotoAttacher;

final class ImageDetailCloseListener implements PhotoAttacher.OnCloseListener {
    final ImageDetailFragment fragment;

    ImageDetailCloseListener(ImageDetailFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClose() {
        fragment.getActivity().finish();
        // The transition is set right after finish so that it applies to this exit.
        fragment.getActivity().overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

}
