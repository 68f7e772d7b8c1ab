/*
 * Fills a grid of service menu cells, each with the menu name, an icon loaded through Glide and an
 * optional remark badge. The icon and text colour depend on two checks made in order. A signed-in
 * user whose type from UserPrefs is "3" gets the enabled look. Any other user gets it only for
 * menu items whose isPermission is true. Menus without their own appIcon fall back to fixed
 * default icon URLs, with a grey icon for items without permission.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.glide.GlideImageLoader;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

public class GovServiceMenuAdapter extends BaseQuickAdapter<Menu, BaseViewHolder> {

    /**
     * Used only to read colour resources for the name text.
     */
    private Activity activity;
    public GovServiceMenuAdapter(Activity activity,@Nullable List<Menu> data) {
        super(R.layout.gov_service_gridview_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, Menu menu) {
        ImageView imageIV = holder.getView(R.id.imageIV);
        TextView nameTV = holder.getView(R.id.nameTV);
        RelativeLayout rlNewModule = holder.getView(R.id.rlNewModule);
        TextView tvRemark = holder.getView(R.id.tvRemark);

        nameTV.setText(menu.getName());
        if (!TextUtils.isEmpty(menu.getAppIcon())) {
            // appIcon holds two comma-separated URLs: the first for the enabled look, the second
            // for the disabled one. A single URL serves both; parts beyond the second are ignored.
            String icons[] = menu.getAppIcon().split(",", -1);
            // User type "3" skips the permission check, so such users see the first icon and black
            // text even for menus whose isPermission is false.
            if ("3".equals(UserPrefs.getUser().getUserType())) {
                GlideImageLoader.loadImage(Utils.getApp(), imageIV, icons[0]);
                nameTV.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                if (menu.isPermission()) {
                    GlideImageLoader.loadImage(Utils.getApp(), imageIV, icons[0]);
                    nameTV.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    GlideImageLoader.loadImage(Utils.getApp(), imageIV, icons.length > 1 ? icons[1] : icons[0]);
                    nameTV.setTextColor(activity.getResources().getColor(R.color.content_color));
                }
            }
        } else {
            // With no appIcon, the same user-type and permission rules choose between fixed
            // default icon URLs instead of the menu's own.
            if ("3".equals(UserPrefs.getUser().getUserType())) {
                GlideImageLoader.loadImage(Utils.getApp(), imageIV, "http://www.portal.example//app/upload/appimg/light/service_zhcg.png");
                nameTV.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                // 无权限时显示灰色图标
                if (menu.isPermission()) {
                    GlideImageLoader.loadImage(Utils.getApp(), imageIV, "http://www.portal.example//app/upload/appimg/light/service_zhcg.png");
                    nameTV.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    GlideImageLoader.loadImage(Utils.getApp(), imageIV, "http://www.portal.example/app/upload/appimg/gray/service_zhcg_grey.png");
                    nameTV.setTextColor(activity.getResources().getColor(R.color.content_color));
                }
            }
        }


        String remark = menu.getRemark();
        // The badge is hidden for menus without permission even when a remark exists, and this
        // check ignores the user type. Setting GONE or VISIBLE on every bind keeps a recycled cell
        // from showing a previous menu's badge.
        if (TextUtils.isEmpty(remark) || !menu.isPermission()) {
            rlNewModule.setVisibility(View.GONE);
        } else {
            rlNewModule.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }

    }
}
