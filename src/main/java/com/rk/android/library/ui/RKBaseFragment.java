/*
 * Abstract fragment base that inflates the getLayoutId() layout once and keeps it across view
 * recreation. It binds ButterKnife views on each onCreateView and unbinds them in onDestroyView.
 * It follows the user-visible hint and sets dataLoaded the first time the fragment is visible and
 * has a view, whichever of the two comes last. MessageEvent is delivered on the main thread, and
 * null events are ignored.
 */
package com.rk.android.library.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rk.android.library.entity.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RKBaseFragment
 */
public abstract class RKBaseFragment extends Fragment {
    /**
     * Kept after onDestroyView, so a recreated view reuses the same inflated layout.
     */
    protected View contentView;
    private boolean visibleToUser;
    /**
     * Public and never reset here; once true, later visibility changes leave it set.
     */
    public boolean dataLoaded;

    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null)
            contentView = inflater.inflate(getLayoutId(), container, false);

        // Binds again on each view creation, replacing the previous unbinder that onDestroyView
        // used.
        unbinder = ButterKnife.bind(this, contentView);


        // Handles a visibility hint that arrived before the view existed.
        if (visibleToUser && !dataLoaded) {
            dataLoaded = true;

        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
        } else {
            this.visibleToUser = false;
        }

        // Before the view exists the hint is only recorded; onCreateView acts on it later.
        if (contentView == null)
            return;

        if (!dataLoaded && this.visibleToUser) {
            dataLoaded = true;

        } else {
            if (!visibleToUser)
                this.visibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView ran first and set the unbinder.
        unbinder.unbind();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
    }

    /**
     * @return 布局资源 ID
     */
    protected abstract int getLayoutId();



}
