/*
 * Shows the steps of a workflow instance: one row per ProgressDetails with a node title, a marker
 * icon and the operations done at that node. setProgressList copies the given list and notifies
 * the view; until it is called there is no list and getCount returns 0. For each row, getView
 * empties the row's content area and inflates a fresh sub-view per Oper with operator, state, end
 * time and content. When an Oper has attachments, that sub-view also gets a grid backed by a new
 * MediaAdapter built from the activity.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Oper;
import com.rk.android.qingxu.entity.ecological.ProgressDetails;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程实例adapter
 */
public final class ProgressAdapter extends BaseAdapter {

    /**
     * Adapter-owned copy, null until the first setProgressList call.
     */
    private List<ProgressDetails> progressList;
    private Context context;
    private Activity activity;


    /**
     * The context is used for inflating rows, and the activity is passed to each MediaAdapter.
     */
    public ProgressAdapter(Context context,Activity activity) {
        this.context = context;
        this.activity=activity;

    }

    /**
     * Replaces the contents, so passing three items after five leaves three, and calls
     * notifyDataSetChanged itself so the list redraws.
     */
    public void setProgressList(List<ProgressDetails> list) {
        if (this.progressList == null) {
            this.progressList = new ArrayList<>();
        }

        this.progressList.clear();
        this.progressList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (progressList != null && progressList.size() > 0) {
            return progressList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Needs setProgressList to have run first, since the list is null before that.
        return progressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgressHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ProgressHolder();
            view = LayoutInflater.from(context).inflate(R.layout.progress_item, parent, false);
            holder.iconView = (ImageView) view.findViewById(R.id.ivProgress);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.contentLinear);
            holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ProgressHolder) view.getTag();
        }
        // The first row gets progress_icon2 and every other row gets progress_icon1, so the top
        // entry is marked apart from the rest.
        if (position == 0) {
            holder.iconView.setBackgroundResource(R.drawable.progress_icon2);
        } else {
            holder.iconView.setBackgroundResource(R.drawable.progress_icon1);
        }
        // A recycled row still holds the operation views of its previous item; removing them first
        // keeps rows from piling up operations from earlier binds.
        holder.contentLayout.removeAllViews();
        ProgressDetails details = (ProgressDetails) progressList.get(position);
        List<Oper> list = details.getOperList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Oper oper = list.get(i);
                // 每个操作一行：操作人、状态、时间、内容及附件
                View operView = LayoutInflater.from(context).inflate(R.layout.progress_oper_item, null, true);
                TextView headNameView = (TextView) operView.findViewById(R.id.tvHeadName);
                TextView stateView = (TextView) operView.findViewById(R.id.tvState);
                TextView timeView = (TextView) operView.findViewById(R.id.tvTime);
                TextView descView = (TextView) operView.findViewById(R.id.tvDesc);
                LinearLayout mediaLayout = (LinearLayout) operView.findViewById(R.id.lyMedia);
                NoScrollGridView gridView = (NoScrollGridView) operView.findViewById(R.id.noScrollGridView);
                // Each operView is newly inflated, and its media area starts hidden; it is shown
                // only when the operation has at least one attachment.
                mediaLayout.setVisibility(View.GONE);
                headNameView.setText(oper.getOperatorName());
                stateView.setText(oper.getOperDesc());
                timeView.setText(oper.getEndTime());
                descView.setText(oper.getContent());
                if (oper.getFlInstanceAttachs() != null && oper.getFlInstanceAttachs().size() > 0) {
                    mediaLayout.setVisibility(View.VISIBLE);
                    // A fresh MediaAdapter is created for each operation on every bind.
                    MediaAdapter attachAdapter = new MediaAdapter(activity);
                    attachAdapter.setMediaList(oper.getFlInstanceAttachs());
                    gridView.setAdapter(attachAdapter);
                }
                // The inflate call above had no root, so its attach flag had no effect; the
                // operation view joins the row only here.
                holder.contentLayout.addView(operView);
            }
        }
        // getNodeDesc must be non-null for every item, since toString is called on it.
        holder.titleView.setText(details.getNodeDesc().toString());

        return view;
    }

    /**
     * Kept as the row's tag; contentLayout is the container rebuilt on every bind.
     */
    public final class ProgressHolder {
        private ImageView iconView;
        private LinearLayout contentLayout;
        private TextView titleView;
    }

}
