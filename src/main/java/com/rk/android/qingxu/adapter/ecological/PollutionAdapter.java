/*
 * Lists pollution sources with name, description, kind name, distance in kilometres and a kind
 * icon loaded through Universal Image Loader. The adapter keeps the caller's list itself rather
 * than a copy, so later changes to that list appear after notifyDataSetChanged. Row views are
 * reused through a PollutionHolder kept as the view tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.ecological.Pollution;

import java.util.List;

/**
 * 污染源adapter
 */
public final class PollutionAdapter extends BaseAdapter {

    private List<Pollution> pollutions;
    private Context context;

    /**
     * Leaves context and list null; getCount then returns 0, so a list view never asks this
     * instance for a row.
     */
    public PollutionAdapter() {
    }

    public PollutionAdapter(Context context, List<Pollution> pollutions) {
        this.context = context;
        // Kept by reference; the adapter makes no copy.
        this.pollutions = pollutions;
    }

    @Override
    public int getCount() {
        return pollutions == null ? 0 : pollutions.size();
    }

    @Override
    public Object getItem(int position) {
        return pollutions == null ? null : (Pollution) pollutions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PollutionHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.analysis_item, parent,
                    false);
            holder = new PollutionHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.descView = (TextView) convertView.findViewById(R.id.tvDesc);
            holder.typeView = (TextView) convertView.findViewById(R.id.tvTypeName);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tvDistance);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivImage);
            convertView.setTag(holder);
        } else {
            holder = (PollutionHolder) convertView.getTag();
        }

        holder.nameView.setText(pollutions.get(position).getPollutionName());
        holder.descView.setText(pollutions.get(position).getPollutionDesc());
        holder.typeView.setText(pollutions.get(position).getDicPollutionKind().getName());
        // The unit 千米 (kilometres) is appended to the raw distance, so a distance of 2.5 shows as
        // "2.5千米".
        holder.distanceView.setText(pollutions.get(position).getDistance() + "千米");
        // The icon URL is a fixed server base joined with the kind's icon path. The image options
        // and fade-in listener come from the application instance, so no load is started while
        // that instance is null.
        if (RKApplication.instance != null)
            ImageLoader.getInstance().displayImage(
                    ("http://www.env-data.example:10498/env_lc_grid/" + pollutions.get(position).getDicPollutionKind().getPollKindIconPath()), holder.iconView,
                    RKApplication.instance.getImageOptions(),
                    RKApplication.instance.getFadeInListener());
        return convertView;
    }

    public static final class PollutionHolder {
        TextView nameView;
        TextView descView;
        TextView typeView;
        TextView distanceView;
        ImageView iconView;
    }
}
