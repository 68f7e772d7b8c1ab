/*
 * Binds menu entries into grid cells that show a name with an icon above it, and shows a badge
 * when the count stored under the entry's name is above zero. Counts arrive through
 * updateBadgeCounts, which merges them into one shared map and redraws. getItemView reads that map
 * on every bind, and cells are recycled through a holder kept in each view's tag.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.library.entity.MenuEntity;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.qingxu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有数字Badge的网格列表适配器
 */
public class MenuBadgeAdapter extends SelectableListAdapter<MenuEntity> {
    /**
     * 标记数量
     */
    private Map<String, Object> badgeCounts;

    /**
     * Layout inflated for each new cell; it must contain the nameTV and tvNumber views looked up
     * in getItemView.
     */
    private int layoutRes;

    public MenuBadgeAdapter(Activity activity, List<MenuEntity> dataList, int layoutRes) {
        super(activity, dataList);
        this.layoutRes = layoutRes;
    }

    /**
     * Merges by key, so a later call overwrites matching names and keeps the rest; a null map is
     * ignored and triggers no redraw. The map is created lazily, so before the first call no badge
     * visibility is changed.
     */
    public void updateBadgeCounts(Map<String, Object> countMap) {
        if (countMap == null) {
            return;
        }
        if (badgeCounts == null) {
            badgeCounts = new HashMap<String, Object>();
        }
        badgeCounts.putAll(countMap);
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MenuBadgeHolder holder;
        if (convertView == null) {
            holder = new MenuBadgeHolder();
            convertView = LayoutInflater.from(activity).inflate(layoutRes, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
            holder.numberText = (TextView) convertView.findViewById(R.id.tvNumber);
            convertView.setTag(holder);
        } else {
            holder = (MenuBadgeHolder) convertView.getTag();
        }
        MenuEntity entity = getItem(position);
        if (entity == null) {
            return null;
        }

        // Ten dp converted to pixels, used as the gap between the top icon and the name.
        int imageSize = DensityUtils.dp2px(activity, 10.0F);

        holder.nameText.setText(entity.getName());
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, entity.getIco(), 0, 0);
        holder.nameText.setCompoundDrawablePadding(imageSize);
        try {
            if (badgeCounts != null) {
                if (badgeCounts.containsKey(entity.getName())) {
                    // Values must be Doubles: 3.0 shows the badge and 0.0 hides it. A value of
                    // another type, or a null value, throws inside the try; the catch swallows it
                    // and the badge keeps its current visibility.
                    Double n = (Double) badgeCounts.get(entity.getName());
                    if (n > 0) {
                        holder.numberText.setVisibility(View.VISIBLE);
                    } else {
                        holder.numberText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return convertView;
    }

    class MenuBadgeHolder {
        TextView nameText;
        TextView numberText;
    }
}
