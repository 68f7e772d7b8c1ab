/*
 * Lists video sources with their name and an icon showing whether each is online; tapping a row
 * goes to a UnifiedVideoClickListener given this adapter and the item.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;

import java.util.List;

public class UnifiedVideoAdapter extends BaseQuickAdapter<UnifiedVideoInfo, BaseViewHolder> {
    Activity activity;

    public UnifiedVideoAdapter(Activity activity, @Nullable List<UnifiedVideoInfo> data) {
        super(R.layout.unified_all_video_item, data);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnifiedVideoInfo item) {
        LinearLayout llItem = helper.getView(R.id.llItem);
        ImageView ivVideo = helper.getView(R.id.ivVideo);
        TextView tvVal = helper.getView(R.id.tvVal);

        llItem.setOnClickListener(new UnifiedVideoClickListener(UnifiedVideoAdapter.this, item));
        // On the first bind of each ImageView, the constant state of its layout drawable is saved
        // in a tag keyed by R.id.ivVideo, or "" if it has none. Later binds use it to restore the
        // original icon on a recycled view that had been greyed out.
        Object saved = ivVideo.getTag(R.id.ivVideo);
        if (saved == null) {
            Drawable d = ivVideo.getDrawable();
            saved = d != null && d.getConstantState() != null ? d.getConstantState() : "";
            ivVideo.setTag(R.id.ivVideo, saved);
        }
        // An IsOnline value of "0" gets the grey icon. Any other value gets a new drawable from
        // the saved state, so rows never share one drawable instance, or no image if nothing was
        // saved.
        if (item.getIsOnline().equals("0")) {
            ivVideo.setImageResource(R.drawable.icon_sx_gray);
        } else {
            ivVideo.setImageDrawable(saved instanceof Drawable.ConstantState ? ((Drawable.ConstantState) saved).newDrawable() : null);
        }

        tvVal.setText(item.getNAME());
    }
}
