/*
 * Binds government-service menu tiles: each Menu gets an icon, a name whose color marks whether
 * the user has permission, and an optional remark badge. Icons load through GlideImageLoader with
 * the application context. The enabled or disabled url comes from the menu's icon field, or from a
 * fixed pair of fallback images when that field is empty.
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

import java.util.List;

public class GovServiceMenuAdapter extends BaseQuickAdapter<Menu, BaseViewHolder> {
    /**
     * Used only to resolve text colors from resources.
     */
    private Activity activity;


    public GovServiceMenuAdapter(Activity activity, @Nullable List<Menu> data) {
        super(R.layout.gov_service_gridview_item, data);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder helper, Menu item) {
        ImageView imageIV = helper.getView(R.id.imageIV);
        TextView nameTV = helper.getView(R.id.nameTV);
        RelativeLayout rlNewModule = helper.getView(R.id.rlNewModule);
        TextView tvRemark = helper.getView(R.id.tvRemark);
        nameTV.setText(item.getName());

        // An empty icon field falls through to fixed fallback images chosen by permission;
        // otherwise the field is split with limit -1, which keeps trailing empty parts so the
        // array length reflects every comma.
        if (!TextUtils.isEmpty(item.getAppIcon())) {
            // the icon field holds "enabledUrl,disabledUrl"
            String[] strs = item.getAppIcon().split(",", -1);
            // A single url serves both states; parts beyond the second are ignored.
            if (item.isPermission()) {
                GlideImageLoader.loadImage(Utils.getApp(), imageIV, strs[0]);
                // The name is black for a permitted menu and content_color for a disabled one, in
                // both icon branches.
                nameTV.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                GlideImageLoader.loadImage(Utils.getApp(), imageIV, strs.length > 1 ? strs[1] : strs[0]);
                nameTV.setTextColor(activity.getResources().getColor(R.color.content_color));
            }
        } else {
            if (item.isPermission()) {
                GlideImageLoader.loadImage(Utils.getApp(), imageIV, "http://www.portal.example//rkwm/upload/appimg/light/service_zhcg.png");
                nameTV.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                GlideImageLoader.loadImage(Utils.getApp(), imageIV, "http://www.portal.example/rkwm/upload/appimg/gray/service_zhcg_grey.png");
                nameTV.setTextColor(activity.getResources().getColor(R.color.content_color));
            }
        }

        String remark = item.getRemark();
        // A non-empty remark shows the new-module badge with its text; otherwise the badge is
        // removed from the layout with GONE, which also clears it on a recycled tile.
        if (!TextUtils.isEmpty(remark)) {
            rlNewModule.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        } else {
            rlNewModule.setVisibility(View.GONE);
        }
    }
}
