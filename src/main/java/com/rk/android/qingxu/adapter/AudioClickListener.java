/*
 * Opens the audio screen for one event attachment when its view is tapped. It starts AudioActivity
 * from the adapter's host activity with the attachment path and slides it in from the right.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventMedia;
import com.rk.android.qingxu.sound_recorder.AudioActivity;

final class AudioClickListener implements View.OnClickListener {

    final EventMedia media;
    final MyEventDetailsAdapter adapter;

    AudioClickListener(MyEventDetailsAdapter adapter, EventMedia media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AudioActivity.class);
        // Both extras are strings, and "type" is the text "1", not a number.
        intent.putExtra("type", "1");
        intent.putExtra("path", media.getFujianPath());
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }


}
