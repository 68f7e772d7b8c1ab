/*
 * Binds reported events (TaskInfo) into BaseQuickAdapter rows: title, start time formatted to the
 * minute, description, an optional status label, address and a grid of attached media.
 * getMediaList splits the image, video and audio path fields on semicolons, skipping empty pieces.
 * When entries exist, the grid receives a ReportMediaAdapter and a ReportMediaItemClickListener.
 * Taps on the row layout go to a TaskDetailClickListener made with this adapter and the task. Only
 * the four-argument constructor sets bussType and operation.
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
 * 事件上报列表
 *
 */
public class TaskNewAdapter extends BaseQuickAdapter {
    /**
     * Passed to each ReportMediaAdapter created in convert.
     */
    Activity activity;

    public TaskNewAdapter(Activity activity, @Nullable List<TaskInfo> data) {
        super(R.layout.task_item_new, data);
        this.activity = activity;
    }

    /**
     * The grid screens' form: a tap opens the grid TaskDetailActivity with this bussType and
     * operation.
     */
    String bussType;
    String operation;

    public TaskNewAdapter(Activity activity, @Nullable List<TaskInfo> data, String bussType, String operation) {
        // Delegates to the two-argument constructor for layout and activity; with the shorter
        // constructor, bussType and operation stay null.
        this(activity, data);
        this.bussType = bussType;
        this.operation = operation;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The item arrives as Object and is cast, so every element of the data list must be a
        // TaskInfo.
        final TaskInfo taskInfo = ((TaskInfo) o);
        LinearLayout llLayout=baseViewHolder.getView(R.id.llLayout);
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        TextView tvEventStatus = baseViewHolder.getView(R.id.tvEventStatus);
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        TextView tvContent = baseViewHolder.getView(R.id.tvContent);
        TextView tvAddress = baseViewHolder.getView(R.id.tvAddress);
        NoScrollGridView noScrollGridView = baseViewHolder.getView(R.id.noScrollGridView);
        tvName.setText(taskInfo.getEventTitle());
        // tvTime is cleared when no start time is present.
        if (!TextUtils.isEmpty(taskInfo.getEventStartTime())) {
            tvTime.setText(DateUtils.formatToMinute(taskInfo.getEventStartTime()));
        } else {
            tvTime.setText(null);
        }
        tvContent.setText(taskInfo.getEventDesc());

        // getCustomStatus must be non-null for every item.
        String statusName = taskInfo.getCustomStatus().getStatusName();
        // A null or empty status name hides the label and clears its text, so a recycled row does
        // not keep showing the previous item's status.
        if (TextUtils.isEmpty(statusName)) {
            tvEventStatus.setVisibility(View.GONE);
            tvEventStatus.setText(null);
        } else {
            tvEventStatus.setVisibility(View.VISIBLE);
            tvEventStatus.setText(statusName);
        }
        tvAddress.setText(taskInfo.getEventOccurrenceAddress());
        // This list goes to the click listener, while the grid adapter below receives a second
        // list from another getMediaList call with the same entries.
        final List<Report_media> report_media = getMediaList(taskInfo);
        if (report_media.size() > 0) {
            noScrollGridView.setVisibility(View.VISIBLE);
            final ReportMediaAdapter adapter = new ReportMediaAdapter(activity, getMediaList(taskInfo));
            noScrollGridView.setAdapter(adapter);
            noScrollGridView.setOnItemClickListener(new ReportMediaItemClickListener(TaskNewAdapter.this, adapter, report_media));

        } else {
            noScrollGridView.setVisibility(View.GONE);
        }

        /** 点击跳转任务详情 */
        llLayout.setOnClickListener(new TaskDetailClickListener(TaskNewAdapter.this,taskInfo));

    }

    /**
     * Builds entries in the order images (type 0), videos (type 1), audio (type 2). Null or empty
     * fields are skipped, and so is each empty piece between semicolons. For example, the image
     * field ";a.jpg;;b.jpg" gives two type-0 entries, a.jpg then b.jpg, and a single path with no
     * semicolon still gives one entry.
     */
    private static List<Report_media> getMediaList(TaskInfo entity) {
        List<Report_media> list = new ArrayList<>();

        String imgPath = entity.getEventImgPath();
        String videoPath = entity.getEventVideoPath();
        String audioPath = entity.getEventAudioPath();

        if (!TextUtils.isEmpty(imgPath)) {
            String[] imgs = imgPath.split(";");
            for (int i = 0; i < imgs.length; i++) {
                if(!TextUtils.isEmpty(imgs[i])) {
                    Report_media media = new Report_media();
                    media.setType(0);
                    media.setPath(imgs[i]);
                    list.add(media);
                }
            }
        }

        if (!TextUtils.isEmpty(videoPath)) {
            String[] videos = videoPath.split(";");
            for (int i = 0; i < videos.length; i++) {
                if(!TextUtils.isEmpty(videos[i])) {

                    Report_media media = new Report_media();
                    media.setType(1);
                    media.setPath(videos[i]);
                    list.add(media);

                }
            }
        }

        if (!TextUtils.isEmpty(audioPath)) {
            String[] audios = audioPath.split(";");
            for (int i = 0; i < audios.length; i++) {
                if(!TextUtils.isEmpty(audios[i])) {
                    Report_media media = new Report_media();
                    media.setType(2);
                    media.setPath(audios[i]);
                    list.add(media);
                }
            }
        }
        return list;
    }

}
