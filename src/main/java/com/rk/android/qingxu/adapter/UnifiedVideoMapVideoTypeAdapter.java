/*
 * Binds the video type list of the unified video map. Each row shows the type name, its count in
 * parentheses and a highlight when its position is marked true in selectionStates. The icon is
 * fixed for the "全部" row and otherwise comes from UnifiedVideoType.getIcon with the row's cam
 * index id. setNewData, and setSelectMode when turning select mode on, reset the selection states.
 * Row taps go to UnifiedVideoMapVideoTypeClickListener, which receives this adapter, the holder
 * and the item, alongside the package-visible fields.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.UnifiedVideoType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnifiedVideoMapVideoTypeAdapter extends BaseQuickAdapter<UnifiedVideoType, BaseViewHolder> {
    private Activity activity;
    /**
     * Keys are adapter positions, so the highlight belongs to an index rather than to a video
     * type.
     */
    Map<Integer, Boolean> selectionStates = new HashMap<>();//用于记录单选状态
    boolean selectMode;
    String camIndexIds;

    public UnifiedVideoMapVideoTypeAdapter(Activity activity, @Nullable List<UnifiedVideoType> data) {
        super(R.layout.unified_video_map_video_type_item, data);
        this.activity = activity;
    }


    @Override
    protected final void convert(BaseViewHolder helper, UnifiedVideoType item) {
        LinearLayout llItem = helper.getView(R.id.llItem);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNum = helper.getView(R.id.tvNum);

        tvName.setText(item.getCam_name());
        // A count of 12, for example, shows as "(12)".
        tvNum.setText("(" + item.getNum() + ")");

        // Entries are filled by setNewData or by entering select mode; a missing entry counts as unselected.
        if (Boolean.TRUE.equals(selectionStates.get(helper.getAdapterPosition()))) {
            llItem.setBackgroundColor(activity.getResources().getColor(R.color.unified_map_select_bg));
            tvName.setTextColor(activity.getResources().getColor(R.color.white));
            tvNum.setTextColor(activity.getResources().getColor(R.color.white));

        } else {
            llItem.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            tvName.setTextColor(activity.getResources().getColor(R.color.black));
            tvNum.setTextColor(activity.getResources().getColor(R.color.black));
        }
        llItem.setOnClickListener(new UnifiedVideoMapVideoTypeClickListener(this, helper, item));

        //全部
        if (item.getCam_name().equals("全部")) {
            ivIcon.setImageResource(R.drawable.unified_video_all);
            return;
        }

        ivIcon.setImageResource(UnifiedVideoType.getIcon(item.getCam_index_id()));

    }

    /**
     * Turning select mode off only stores the flag and keeps the states without a redraw. Turning
     * it on with data clears every state and redraws all rows; with no data it only stores the
     * flag.
     */
    public final void setSelectMode(Boolean selectMode) {
        this.selectMode = selectMode;
        if (selectMode && getData().size() > 0) {
            //初始化选择状态
            for (int i = 0; i < getData().size(); i++) {
                selectionStates.put(i, false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final void setNewData(@Nullable List<UnifiedVideoType> data) {
        super.setNewData(data);
        //初始化选择状态
        for (int i = 0; i < getData().size(); i++) {
            selectionStates.put(i, false);
        }
    }


}
