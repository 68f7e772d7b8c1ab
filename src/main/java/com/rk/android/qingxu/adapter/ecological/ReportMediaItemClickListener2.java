/*
 * Handles taps on report media items. An image opens a swipeable pager over every image in
 * mediaList, starting at the tapped one; type 1 goes to MediaOpener as video and type 2 as audio;
 * any other type does nothing. The tapped entry is read from the ReportMediaAdapter's data list,
 * while the pager's images come from the separate mediaList. Both lists are cast to Report_media,
 * and activities start from the ChuliTaskNewAdapter's activity field.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.ui.service.environment.ImagePagerActivity;
import com.rk.android.qingxu.util.MediaOpener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：上报媒体列表的点击监听器，图片进入大图预览，视频、音频调用播放
 */
final class ReportMediaItemClickListener2 implements AdapterView.OnItemClickListener {
    final ChuliTaskNewAdapter adapter;
    final List mediaList;
    final ReportMediaAdapter holder;

    ReportMediaItemClickListener2(ChuliTaskNewAdapter adapter, ReportMediaAdapter holder,
                                  List mediaList) {
        this.adapter = adapter;
        this.holder = holder;
        this.mediaList = mediaList;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the ReportMediaAdapter's list, not mediaList.
        Report_media media =(Report_media) holder.getDataList().get(position);
        if (media.getType() == 0) {
            List<String> image_list = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                if (((Report_media)mediaList.get(i)).getType() == 0) {
                    image_list.add(((Report_media)mediaList.get(i)).getPath());
                }
            }
            Intent intent = new Intent();
            intent.setClass(adapter.activity, ImagePagerActivity.class);
            // The cast holds because image_list was created as an ArrayList.
            intent.putExtra("image_urls", (ArrayList<String>) image_list);
            // Finds the tapped image by path. With duplicate paths the last match wins, and if
            // there is no match no index extra is set. Example: paths [a, b, a] with a tapped
            // gives index 2.
            for(int i = 0; i < image_list.size(); i++){
                if (media.getPath().equals(image_list.get(i))){
                    intent.putExtra("image_index", i);;
                }
            }
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
        else if (media.getType() == 1) {
            MediaOpener.openVideoUri(adapter.activity, media.getPath());
        }
        else if (media.getType() == 2){
            MediaOpener.openAudioUri(adapter.activity, media.getPath());
        }
    }
}
