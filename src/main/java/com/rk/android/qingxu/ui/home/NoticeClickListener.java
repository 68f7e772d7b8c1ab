/*
 * Opens a notice when its title view is clicked, by finding the notice in the fragment's list and
 * posting its page address and title on EventBus.
 */
package com.rk.android.qingxu.ui.home;

import android.view.View;
import android.widget.TextView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.ViewClickListener;
import com.rk.android.qingxu.entity.Notice;

import org.greenrobot.eventbus.EventBus;

final class NoticeClickListener implements ViewClickListener {
    final HomeFragment fragment;

    NoticeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TextView view = (TextView) v;

        Notice notice = new Notice();
        notice.setTitle(view.getText().toString());
        // The probe holds only the title, so the match relies on Notice equality; with no match
        // the click does nothing.
        int index = fragment.notices.indexOf(notice);
        if (index != -1) {
            String url = "http://www.cms-portal.example/cmspage/h5/notice.html?type=1&id=" + ((Notice) fragment.notices.get(index)).getId();
            EventBus.getDefault().post(new MessageEvent<>(1017, url, ((Notice) fragment.notices.get(index)).getTitle()));
        }
    }
}
