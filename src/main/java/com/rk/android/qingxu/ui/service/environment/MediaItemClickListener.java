/*
 * Opens the media item tapped in the photo grid, choosing by Report_media.getType(). Type 0 opens
 * ImagesActivity over every image in the adapter, types 1 and 2 hand the path to MediaOpener as
 * video or audio, and type 3 shows a ToolsPopup over a dimmed window. Other types do nothing.
 * PopupDismissListener undoes the dim through this listener's activity field.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.ui.ImagesActivity;
import com.rk.android.qingxu.ui.view.ToolsPopup;
import com.rk.android.qingxu.util.MediaOpener;

import java.util.ArrayList;

final class MediaItemClickListener implements AdapterView.OnItemClickListener {

    final DetailsActivity activity;

    MediaItemClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Report_media media = (Report_media) activity.photoAdapter.getItem(position);
        if (media.getType() == 0) {
            // 大图
            ArrayList<ImageAttr> imageAttrs = new ArrayList<>();
            // Only type 0 entries are collected, so the viewer gets images only and its indices
            // differ from adapter positions; for example, items [image, video, image] give a list
            // of two images at indices 0 and 1.
            for (int i = 0; i < activity.photoAdapter.getDataList().size(); i++) {
                if (((Report_media) activity.photoAdapter.getDataList().get(i)).getType() == 0) {
                    imageAttrs.add(new ImageAttr(((Report_media) activity.photoAdapter.getDataList().get(i)).getPath()));
                }
            }
            Intent intent = new Intent();
            intent.putExtra("image_attr", imageAttrs);
            // cur_position is the index of the tapped path within the images-only list; in that
            // example, tapping adapter position 2 gives 1. With duplicate paths the last match
            // wins, because each later put overwrites the earlier one.
            for (int i = 0; i < imageAttrs.size(); i++) {
                ImageAttr imageAttr = imageAttrs.get(i);
                if (media.getPath().equals(imageAttr.getUrlOrPath())) {
                    intent.putExtra("cur_position", i);
                }
            }
            activity.launchIntent(ImagesActivity.class, intent);
        } else if (media.getType() == 1) {
            //视频文件
            MediaOpener.openVideoFile(activity,media.getPath());
        } else if (media.getType() == 2) {
            // 音频文件
            MediaOpener.openAudioFile(activity,media.getPath());
        } else if (media.getType() == 3) {
            // The popup is stored in waitDialog and given its dismiss listener before it is shown,
            // so the dim set below is reverted when the popup closes.
            activity.waitDialog = new ToolsPopup(activity,activity);
            activity.waitDialog.setOnDismissListener(new PopupDismissListener(this));
            activity.waitDialog.showAtLocation(activity.gvPhoto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // A window alpha of 0.4 plus FLAG_DIM_BEHIND darkens the screen behind the popup; the
            // change only takes effect once the attributes are passed back through setAttributes.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
    }
}
