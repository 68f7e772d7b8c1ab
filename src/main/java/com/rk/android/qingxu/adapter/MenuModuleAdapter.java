/*
 * Binds module menus into grid cells showing the name, an icon loaded from a URL through
 * GlideImageLoader, and a "new" marker. The module's permission flag picks which icon URL is
 * loaded and the name's text color. The remark field decides whether the marker shows. Cells are
 * recycled through a holder kept in the view tag.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.glide.GlideImageLoader;

import java.util.List;

/**
 * 普通网格列表,没有标记数量
 */
public class MenuModuleAdapter extends SelectableListAdapter<Menu> {

    private int layoutRes;

    public MenuModuleAdapter(Activity activity, List<Menu> dataList, int layoutRes) {
        super(activity, dataList);
        this.layoutRes = layoutRes;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MenuModuleHolder holder;
        if (convertView == null) {
            holder = new MenuModuleHolder();
            convertView = LayoutInflater.from(activity).inflate(layoutRes, null);
            // findViewById is generic here, so no casts are needed; the layout must hold all four
            // ids.
            holder.bgLayout = convertView.findViewById(R.id.bgLinear);
            holder.iconView = convertView.findViewById(R.id.imageIV);
            holder.nameText = convertView.findViewById(R.id.nameTV);
            holder.newBadge = convertView.findViewById(R.id.rlNewModule);
            convertView.setTag(holder);
        } else {
            holder = (MenuModuleHolder) convertView.getTag();
        }
        Menu entity = getItem(position);
        if (entity == null) {
            return null;
        }
        holder.nameText.setText(entity.getName());

        // appIcon holds two comma-separated URLs: the first for modules the user has permission
        // for, the second for those without it. A single URL serves both; parts beyond the second
        // are ignored.
        if(!TextUtils.isEmpty(entity.getAppIcon())){
            // The -1 limit keeps trailing empty parts. So "a," gives ["a", ""] and a module
            // without permission loads the empty second URL, while "a" gives a single part that is
            // used in both cases.
            String [] iconUrls= entity.getAppIcon().split(",", -1);
            if(entity.isPermission()){
                // 有权限模块,使用第一个图标
                GlideImageLoader.loadImage(Utils.getApp(), holder.iconView, iconUrls[0]);
                // Permitted modules get black text and the others get content_color, so the name's
                // color also signals access.
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                // 没权限模块,使用第二个图标
                GlideImageLoader.loadImage(Utils.getApp(), holder.iconView, iconUrls.length > 1 ? iconUrls[1] : iconUrls[0]);
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.content_color));
            }
        }
        //新模块Badge
        String remark=entity.getRemark();
        // Only the exact, case-sensitive remark "new" shows the marker. Any other value, including
        // null or "New", hides it, which also clears a marker left on a recycled cell.
        if(!TextUtils.isEmpty(remark) && "new".equals(remark)){
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        return convertView;
    }

    class MenuModuleHolder {
        ImageView iconView;
        TextView nameText;
        LinearLayout bgLayout;
        RelativeLayout newBadge;
    }
}
