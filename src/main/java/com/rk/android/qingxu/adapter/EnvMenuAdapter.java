/*
 * Shows the environment-details menu entries as item_env rows. Each row shows the entry's name and
 * draws its icon as the image view's background resource. Rows are recycled through a holder kept
 * in the view's tag.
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
 * 环境详情菜单列表适配器
 */
public final class EnvMenuAdapter extends ObjectListAdapter<MenuEntity> {

    /**
     * Set once in the constructor to R.layout.item_env; getItemView inflates this layout for every
     * new row.
     */
    private int layoutId;

    public EnvMenuAdapter(Activity activity, List<MenuEntity> list) {
        super(activity, list);
        this.layoutId = R.layout.item_env;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        EnvViewHolder holder = null;
        if (convertView == null) {
            holder = new EnvViewHolder();
            convertView = LayoutInflater.from(activity).inflate(layoutId, null);

            holder.background = (LinearLayout) convertView.findViewById(R.id.bgLinear);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageIV);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTV);

            convertView.setTag(holder);
        } else {
            holder = (EnvViewHolder) convertView.getTag();
        }

        MenuEntity entity = getItem(position);
        // A null entry returns null and binds nothing.
        if (entity == null) {
            return null;
        }

        holder.nameView.setText(entity.getName());
        // getIco() is used directly as a drawable resource id.
        holder.iconView.setBackgroundResource(entity.getIco());


        return convertView;
    }

    /**
     * Holds one row's looked-up views between recycles.
     */
    final class EnvViewHolder {
        LinearLayout background;
        ImageView iconView;
        TextView nameView;
    }
}
