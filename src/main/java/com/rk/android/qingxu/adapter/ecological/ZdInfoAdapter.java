/*
 * Lists sites with their MN code and name, and opens a site's detail page when its row is tapped
 * through ZdInfoClickListener, which reads this adapter's activity field. The adapter keeps its
 * own list, created and filled by setInfos from the constructor on, so the caller's list is copied
 * rather than shared.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：站点信息列表适配器
 */
public final class ZdInfoAdapter extends BaseAdapter {
    /**
     * Package-visible so ZdInfoClickListener can start activities from it.
     */
    Activity activity;
    private List<ZdInfo> infos;

    public ZdInfoAdapter(Activity activity, List<ZdInfo> infos) {
        this.activity = activity;
        // The argument must be non-null, since addAll of null throws NullPointerException.
        setInfos(infos);
    }

    @Override
    public final int getCount() {
        // setInfos creates the list during construction, so this check only guards.
        if (infos == null) return 0;
        return infos.size();
    }

    private ZdInfo getInfo(int position) {
        if (infos == null) return null;
        return infos.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getInfo(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ZdInfo info = getInfo(position);
        if (info == null) return null;

        ZdInfoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.zd_info_item, null);
            holder = new ZdInfoViewHolder();
            holder.mnView = (TextView)convertView.findViewById(R.id.tvMn);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ZdInfoViewHolder)convertView.getTag();
        }

        holder.mnView.setText(info.getMn());
        holder.nameView.setText(info.getName());

        // A new listener is bound on every call so a recycled row opens the site it now shows, not
        // the one it held before.
        convertView.setOnClickListener(new ZdInfoClickListener(this, info));
        return convertView;
    }

    /**
     * Replaces the entries in place without notifying; callers call notifyDataSetChanged
     * afterwards to redraw.
     */
    public final void setInfos(List<ZdInfo> infos) {
        if (this.infos == null) {
            this.infos = new ArrayList<>();
        }
        this.infos.clear();
        this.infos.addAll(infos);
    }

    private static final class ZdInfoViewHolder {
        private TextView mnView;
        private TextView nameView;
    }
}
