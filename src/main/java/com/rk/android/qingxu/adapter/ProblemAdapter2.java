/*
 * Binds problem items into rows of a selectable list, showing title, creator name, creation time
 * and content, with the content section opened or closed by an arrow icon. Which items are open is
 * kept in a set of items rather than on the row views. Each call to getItemView sets the section's
 * visibility and the arrow image from that set, so a recycled row shows its new item's state. A
 * click on the arrow adds or removes the item, updates that row at once, and then calls
 * notifyDataSetChanged so all visible rows are bound again.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ProblemInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 检查问题的适配器
 */
public class ProblemAdapter2 extends SelectableListAdapter<ProblemInfo> {
    /**
     * Items whose content is shown; lookups go through ProblemInfo's equals and hashCode, as with
     * any HashSet.
     */
    private final Set<ProblemInfo> expandedProblems = new HashSet<ProblemInfo>();
    public ProblemAdapter2(Activity activity, List<ProblemInfo> problems) {
        super(activity, problems);
    }

    @Override
    protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
        ProblemHolder holder;
        if (convertView == null) {
            holder = new ProblemHolder();
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied by the inflater.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_wenti, null);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.detailIcon = convertView.findViewById(R.id.ivDetail);
            holder.nameView = convertView.findViewById(R.id.tvName);
            holder.timeView = convertView.findViewById(R.id.tvTime);
            holder.describeLayout = convertView.findViewById(R.id.llDescribe);
            holder.describeView = convertView.findViewById(R.id.tvDescribe);
            convertView.setTag(holder);
        } else {
            holder = (ProblemHolder) convertView.getTag();
        }

        final ProblemInfo problemInfo = getItem(i);
        if (problemInfo == null) return null;

        holder.titleView.setText(problemInfo.getTitle());
        holder.nameView.setText(problemInfo.getCreateUserName());
        holder.timeView.setText(problemInfo.getCreateTime());
        holder.describeView.setText(problemInfo.getContent());
        // Visibility and icon are always set in both states, because a reused row may still carry
        // the previous item's expanded look.
        boolean expanded = expandedProblems.contains(problemInfo);
        holder.describeLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.detailIcon.setBackgroundResource(expanded ? R.drawable.jiantou_s : R.drawable.jiantou_x);

        // The anonymous listener needs a final reference; it points at the holder of the row this
        // listener is attached to.
        final ProblemHolder clickHolder = holder;
        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanded state is kept per item, so a recycled row is bound from its current item.
                if (clickHolder.describeLayout.getVisibility() == View.GONE) {
                    expandedProblems.add(problemInfo);
                    clickHolder.describeLayout.setVisibility(View.VISIBLE);
                    clickHolder.detailIcon.setBackgroundResource(R.drawable.jiantou_s);
                } else {
                    expandedProblems.remove(problemInfo);
                    clickHolder.describeLayout.setVisibility(View.GONE);
                    clickHolder.detailIcon.setBackgroundResource(R.drawable.jiantou_x);
                }
                // Rebinds the visible rows; their texts and visibility are reset from the items.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row's tag so that findViewById runs only when a
     * row is first inflated.
     */
    private class ProblemHolder {
        TextView titleView, nameView, timeView, describeView;
        ImageView detailIcon;
        LinearLayout describeLayout;
    }
}
