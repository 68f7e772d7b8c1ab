/*
 * Fills each cell of a report grid with one message's date parts and opens the full report in
 * WebActivity when tapped. contentType drives both steps. For display, 4 shows a station daily
 * cell from dataTime with "日", 3 shows an hourly cell from summary with "点", and 2 shows a daily
 * cell from summary with "日"; 2 uses its own background and colours, while 3 and 4 share another
 * set. On a tap, the handler passes a title, a page address, description, id, a share flag and a
 * title colour or background resource as intent extras, then plays a transition. TimeGroupAdapter
 * creates one of these adapters per group and refreshes it through setMessages.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.MessageBean;
import com.rk.android.qingxu.ui.service.environment.WebActivity;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 时报的内容文本框gridview的数据适配器
 *
 *
 */
public class TimeMessageItemAdapter extends BaseAdapter {
    private Activity activity;
    private List<MessageBean> messages = new ArrayList<>();
    /**
     * Fixed at construction; both the cell styling and the page opened on tap branch on it.
     */
    private int contentType;// 2日报；3时报；4站点日报


    public TimeMessageItemAdapter(Activity activity, List<MessageBean> messages, int contentType) {
        this.activity = activity;
        if (messages != null) {
            // Copies so the grid keeps its own list; null messages give an empty grid.
            this.messages.addAll(messages);
        }
        this.contentType = contentType;
        // At this point no view has registered with the adapter, so the call reaches no observer.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimeMessageItemHolder holder;
        if (convertView == null) {
            holder = new TimeMessageItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.timemessage_item, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.lyContent);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.timeTypeText = (TextView) convertView.findViewById(R.id.tvTimeType);
            holder.line = (ImageView) convertView.findViewById(R.id.ivLine);
            convertView.setTag(holder);
        } else {
            holder = (TimeMessageItemHolder) convertView.getTag();
        }
        // Styling is applied on every bind rather than once at inflation. Values other than 2, 3
        // and 4 leave the cell's text and colours as inflated or recycled.
        if (contentType == 4) {
            holder.container.setBackgroundResource(R.drawable.gradview_bg);
            holder.line.setBackgroundColor(activity.getResources().getColor(R.color.shibao_line));
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.shibao_text));
            holder.timeText.setTextColor(activity.getResources().getColor(R.color.shibao_text));
            holder.timeTypeText.setTextColor(activity.getResources().getColor(R.color.shibao_text));
            // dataTime is a numeric string parsed to a long; the day of month goes to nameText and
            // the month to timeText.
            holder.nameText.setText(DateUtils.formatDayOfMonth(Long.parseLong(messages.get(position).getDataTime())));
            holder.timeText.setText(DateUtil.formatMonth(Long.parseLong(messages.get(position).getDataTime())));
            holder.timeTypeText.setText("日");
        } else if (contentType == 3) {
            holder.container.setBackgroundResource(R.drawable.gradview_bg);
            holder.line.setBackgroundColor(activity.getResources().getColor(R.color.shibao_line));
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.shibao_text));
            holder.timeText.setTextColor(activity.getResources().getColor(R.color.shibao_text));
            holder.timeTypeText.setTextColor(activity.getResources().getColor(R.color.shibao_text));
            // For hourly reports the summary field carries the timestamp; the hour fills nameText
            // and the item time fills timeText.
            holder.nameText.setText(DateUtils.formatHour(Long.parseLong(messages.get(position).getSummary())));
            holder.timeText.setText(DateUtil.formatHourItemTime(Long.parseLong(messages.get(position).getSummary())));
            holder.timeTypeText.setText("点");
        } else if (contentType == 2) {
            holder.container.setBackgroundResource(R.drawable.gradview1_bg);
            holder.line.setBackgroundColor(activity.getResources().getColor(R.color.ribao_line));
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.ribao_text));
            holder.timeText.setTextColor(activity.getResources().getColor(R.color.ribao_text));
            holder.timeTypeText.setTextColor(activity.getResources().getColor(R.color.ribao_text));
            // Daily reports read summary like hourly ones but show day and month like station
            // reports.
            holder.nameText.setText(DateUtils.formatDayOfMonth(Long.parseLong(messages.get(position).getSummary())));
            holder.timeText.setText(DateUtil.formatMonth(Long.parseLong(messages.get(position).getSummary())));
            holder.timeTypeText.setText("日");
        }
        // A new listener per bind captures the current position, so a recycled cell opens the
        // message it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 2 and 3 open the message's own URL; any other value, including 4, falls to
                // the final branch.
                if (contentType == 2) {
                    MessageBean bean = messages.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("web_title", "日报");
                    // Joins with "&", so getUrl is expected to carry a query string already; e.g.
                    // "report?x=1" becomes "report?x=1&userId=" followed by the stored user id.
                    intent.putExtra("web_url", bean.getUrl() + "&userId=" + UserPrefs.getUserId());
                    intent.putExtra("web_desc", bean.getTitle());
                    intent.putExtra("web_id", bean.getOid());
                    intent.putExtra("web_show_share", true);
                    intent.putExtra("web_title_color", R.color.ribao_title_color);
                    intent.setClass(activity, WebActivity.class);
                    activity.startActivity(intent);
                    // Called directly after startActivity, which is when a pending transition
                    // takes effect.
                    activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                } else if (contentType == 3) {
                    MessageBean bean = messages.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("web_title", "时报");
                    intent.putExtra("web_url", bean.getUrl() + "&userId=" + UserPrefs.getUserId());
                    intent.putExtra("web_desc", bean.getTitle());
                    intent.putExtra("web_id", bean.getOid());
                    intent.putExtra("web_show_share", true);
                    intent.putExtra("web_title_color", R.color.shibao_title_color);
                    intent.setClass(activity, WebActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                } else {
                    MessageBean bean = messages.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("web_title", "站点日报");
                    // This branch ignores the message URL and sends a fixed address whose day
                    // parameter is dataTime formatted by DateUtils.formatDate.
                    intent.putExtra("web_url", "http://m.daqi110.com/dptreport/WQ-daily/index.html?stationType=3&dataType=2&userId=YOUR_USER_ID&projectId=YOUR_PROJECT_ID&code=140121&day=" + DateUtils.formatDate(Long.parseLong(messages.get(position).getDataTime())));
                    intent.putExtra("web_desc", bean.getTitle());
                    intent.putExtra("web_id", bean.getOid());
                    intent.putExtra("web_show_share", true);
                    // Unlike the other branches, this passes a drawable resource rather than a
                    // colour resource under web_title_color.
                    intent.putExtra("web_title_color", R.drawable.daqi_title_bg);
                    intent.setClass(activity, WebActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                }
            }
        });
        return convertView;
    }

    /**
     * A null list is ignored and the current messages are kept. The caller must notify afterwards,
     * as TimeGroupAdapter does.
     */
    public void setMessages(List<MessageBean> messages) {
        if (messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
        }
    }


    /**
     * Built once per inflated cell and kept as the view's tag.
     */
    public class TimeMessageItemHolder {
        // 包含文本框
        public LinearLayout container;
        // 内容标题
        public TextView nameText;
        // 通知时间
        public TextView timeText;
        // 日/点
        public TextView timeTypeText;
        // 竖线
        public ImageView line;
    }
}
