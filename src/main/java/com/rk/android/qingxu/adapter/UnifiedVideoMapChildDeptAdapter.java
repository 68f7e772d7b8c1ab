/*
 * Binds child departments shown inside an expanded department row. Each row gets the department
 * name, a highlight when its position is marked true in selectionStates, and an icon. The icon is
 * loaded with Glide from an http or https URL, or falls back to a default drawable. setNewData
 * replaces the data and marks each new index unselected. Row taps go to
 * UnifiedVideoMapChildDeptClickListener, which receives this adapter, the holder and the item; the
 * package-visible map is the state it can share.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.UnifiedVideoDept;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnifiedVideoMapChildDeptAdapter extends BaseQuickAdapter<UnifiedVideoDept, BaseViewHolder> {
    private Activity activity;
    /**
     * Keys are adapter positions, not departments, so a state belongs to an index rather than to
     * an item.
     */
    Map<Integer,Boolean> selectionStates=new HashMap<>();//用于记录单选状态
    String camIndexIds;


    public UnifiedVideoMapChildDeptAdapter(Activity activity,@Nullable List<UnifiedVideoDept> data) {
        super(R.layout.unified_video_map_dept_type_item, data);
        this.activity=activity;
    }



    @Override
    protected final void convert(BaseViewHolder helper, UnifiedVideoDept item) {
        LinearLayout llItem=helper.getView(R.id.llItem);
        ImageView ivIcon=helper.getView(R.id.ivIcon);
        TextView tvName=helper.getView(R.id.tvName);
        TextView tvNum=helper.getView(R.id.tvNum);
        RecyclerView childRecyclerView=helper.getView(R.id.childRecyclerView);
        // The nested list in this layout is always hidden here, so child rows do not expand
        // further.
        childRecyclerView.setVisibility(View.GONE);
        tvName.setText(item.getDept_name());
        // Reads the state for this exact position; an index without an entry from setNewData
        // counts as unselected.
        if (Boolean.TRUE.equals(selectionStates.get(helper.getAdapterPosition()))) {
            llItem.setBackgroundColor(activity.getResources().getColor(R.color.unified_map_select_bg));
            tvName.setTextColor(activity.getResources().getColor(R.color.white));
            tvNum.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            llItem.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            tvName.setTextColor(activity.getResources().getColor(R.color.black));
            tvNum.setTextColor(activity.getResources().getColor(R.color.black));
        }
        // A new listener on each bind ties the row to the department it currently shows.
        llItem.setOnClickListener(new UnifiedVideoMapChildDeptClickListener(this,helper,item));

        if (!TextUtils.isEmpty(item.getIconInfo().getUrl()) && (item.getIconInfo().getUrl().contains("http://") || item.getIconInfo().getUrl().contains("https://"))) {
            Glide.with(activity).load(item.getIconInfo().getUrl()).into(ivIcon);
        }else {
            ivIcon.setImageResource(R.drawable.ic_video_dept);
        }
    }

    @Override
    public final void setNewData(@Nullable List<UnifiedVideoDept> data) {
        super.setNewData(data);
        //初始化选择状态
        for (int i=0;i<getData().size();i++){
            selectionStates.put(i,false);
        }
    }


}
