/*
 * Binds menu entries into grid cells that show only a name and an icon, with no badge, and reuses
 * inflated cells through a holder kept in each view's tag.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.entity.MenuEntity;
import com.rk.android.qingxu.R;

import java.util.List;

/**
 * 普通网格列表,没有标记数量
 */
public class MenuIconAdapter extends SelectableListAdapter<MenuEntity> {

    /**
     * Layout inflated per new cell; it must provide the bgLinear, imageIV and nameTV ids.
     */
    private int layoutRes;

    public MenuIconAdapter(Activity activity, List<MenuEntity> dataList, int layoutRes) {
        super(activity, dataList);
        this.layoutRes = layoutRes;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MenuIconHolder holder;
        // Only a fresh cell is inflated and searched, and a recycled cell reuses the holder from
        // its tag, so the view lookups run once per view.
        if (convertView == null) {
            holder = new MenuIconHolder();
            convertView = LayoutInflater.from(activity).inflate(layoutRes, null);
            holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.bgLinear);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageIV);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
            convertView.setTag(holder);
        } else {
            holder = (MenuIconHolder) convertView.getTag();
        }
        MenuEntity entity = getItem(position);
        if (entity == null) {
            return null;
        }
        holder.nameText.setText(entity.getName());
        // The icon resource is set as the view's background, not as its image source.
        holder.iconView.setBackgroundResource(entity.getIco());
        return convertView;
    }

    class MenuIconHolder {
        ImageView iconView;
        TextView nameText;
        LinearLayout bgLayout;
    }
}
