/*
 * Binds TaskInfo records to rows of a BaseQuickAdapter list of pending events: title, start time
 * formatted to the minute, description, address and a grid of attached media. getMediaList turns
 * the semicolon-separated image, video and audio path fields into Report_media entries. When any
 * entries exist, the grid gets a ReportMediaAdapter and a ReportMediaItemClickListener2. A tap on
 * the row's main layout is handed to a TaskInfoClickListener built with this adapter and the task.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件待处理列表 new
 *
 */
public class ChuliTaskNewAdapter extends BaseQuickAdapter {
    /**
     * Passed to each ReportMediaAdapter created in convert.
     */
    Activity activity;

    public ChuliTaskNewAdapter(Activity activity, @Nullable List<TaskInfo> data) {
        super(R.layout.chuli_task_item_new, data);
        this.activity = activity;
    }

    /**
     * The grid screen's form: a tap opens the grid TaskDetailActivity with this bussType.
     */
    String bussType;

    public ChuliTaskNewAdapter(Activity activity, @Nullable List<TaskInfo> data, String bussType) {
        // Delegates to the two-argument constructor, so layout and activity are set the same way;
        // bussType stays null when the shorter constructor is used.
        this(activity, data);
        this.bussType = bussType;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Object o) {
        // BaseQuickAdapter is used without a type parameter, so the item arrives as Object and is
        // cast; every element of the data list must be a TaskInfo.
        final TaskInfo taskInfo = ((TaskInfo) o);
        LinearLayout llLayout=baseViewHolder.getView(R.id.llLayout);
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        TextView tvContent = baseViewHolder.getView(R.id.tvContent);
        TextView tvAddress = baseViewHolder.getView(R.id.tvAddress);
        NoScrollGridView noScrollGridView = baseViewHolder.getView(R.id.noScrollGridView);

        tvName.setText(taskInfo.getEventTitle());
        // tvTime is cleared when no start time is present.
        if (!TextUtils.isEmpty(taskInfo.getEventStartTime())) {
            tvTime.setText(DateUtils.formatToMinute(taskInfo.getEventStartTime()));
        } else {
            tvTime.setText("");
        }

        tvContent.setText(taskInfo.getEventDesc());

        tvAddress.setText(taskInfo.getEventOccurrenceAddress());
        // This list goes to the click listener, while the grid adapter below receives a second
        // list from another getMediaList call with the same entries.
        final List<Report_media> report_media = getMediaList(taskInfo);
        if (report_media.size() > 0) {
            noScrollGridView.setVisibility(View.VISIBLE);
            final ReportMediaAdapter adapter = new ReportMediaAdapter(activity, getMediaList(taskInfo));
            noScrollGridView.setAdapter(adapter);
            noScrollGridView.setOnItemClickListener(new ReportMediaItemClickListener2(ChuliTaskNewAdapter.this, adapter ,report_media));

        } else {
            noScrollGridView.setVisibility(View.GONE);
        }

        /**点击跳转任务处理详情*/
        llLayout.setOnClickListener(new TaskInfoClickListener(ChuliTaskNewAdapter.this,taskInfo));
    }

    /**
     * Builds entries in the order images (type 0), videos (type 1), audio (type 2). A field is
     * split only when it contains a semicolon, and String.split drops trailing empty pieces. For
     * example, the image field "a.jpg;b.jpg;" gives two type-0 entries, a.jpg then b.jpg.
     */
    private static List<Report_media> getMediaList(TaskInfo entity) {
        List<Report_media> list = new ArrayList<>();

        String imgPath = entity.getEventImgPath();
        String videoPath = entity.getEventVideoPath();
        String audioPath = entity.getEventAudioPath();


        if (imgPath.contains(";")) {
            String[] imgs = imgPath.split(";");
            for (int i = 0; i < imgs.length; i++) {
                Report_media media = new Report_media();
                media.setType(0);
                media.setPath(imgs[i]);
                list.add(media);
            }
        }

        if (videoPath.contains(";")) {
            String[] videos = videoPath.split(";");
            for (int i = 0; i < videos.length; i++) {
                Report_media media = new Report_media();
                media.setType(1);
                media.setPath(videos[i]);
                list.add(media);
            }
        }

        if (audioPath.contains(";")) {
            String[] audios = audioPath.split(";");
            for (int i = 0; i < audios.length; i++) {
                Report_media media = new Report_media();
                media.setType(2);
                media.setPath(audios[i]);
                list.add(media);
            }
        }
        return list;
    }

}
