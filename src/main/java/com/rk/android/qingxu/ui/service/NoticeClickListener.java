/*
 * Opens the notice whose title matches the text of a clicked TextView. It builds a probe Notice
 * that carries only that title and looks it up with indexOf. On a match it posts a MessageEvent
 * with code 1017, a page address ending in the notice id, and the title.
 */
package com.rk.android.qingxu.ui.service;

import android.view.View;
import android.widget.TextView;

import com.rk.android.library.listener.ViewClickListener;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.Notice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

final class NoticeClickListener implements ViewClickListener {
    final GovServiceFragment fragment;
    final List notices;

    NoticeClickListener(final GovServiceFragment fragment, final List notices) {
        super();
        this.fragment = fragment;
        this.notices = notices;
    }

    @Override
    public final void onClick(final View view) {
        final TextView textView = (TextView)view;
        final Notice notice = new Notice();
        notice.setTitle(textView.getText().toString());
        // indexOf relies on Notice.equals, so the match depends on how Notice defines equality; -1
        // means nothing is posted.
        final int index = this.notices.indexOf(notice);
        if (index != -1) {
            EventBus.getDefault().post(new MessageEvent(1017, "http://www.city-portal.example/cmspage/h5/notice.html?type=1&id=" + ((Notice) this.notices.get(index)).getId(), ((Notice) this.notices.get(index)).getTitle()));
        }
    }
}
