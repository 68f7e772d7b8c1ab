/*
 * Opens the image pager on the tapped attachment. It passes the adapter's full image URL list plus
 * the index of the tapped image in that list.
 */
package com.rk.android.qingxu.adapter;

import android.content.Intent;
import android.view.View;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventMedia;
import com.rk.android.qingxu.ui.service.environment.ImagePagerActivity;

final class ImageClickListener implements View.OnClickListener {

    final MyEventDetailsAdapter adapter;
    final EventMedia media;

    ImageClickListener(MyEventDetailsAdapter adapter,EventMedia media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", adapter.imageUrls);
        // The loop does not stop at a match, so a path listed twice sends its last index. With no
        // match, no "image_index" extra is added.
        for (int x=0;x<adapter.imageUrls.size();x++){
            if (media.getFujianPath().equals(adapter.imageUrls.get(x))){
                intent.putExtra("image_index", x);
            }
        }

        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
