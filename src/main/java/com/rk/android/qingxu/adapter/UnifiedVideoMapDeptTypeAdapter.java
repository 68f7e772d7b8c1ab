/*
 * Binds the top-level department list of the unified video map. Each row shows the department name
 * and a highlight taken from selectionStates. The icon is a fixed drawable for the "全部" row and
 * otherwise a Glide-loaded URL or a default. Rows with children show an arrow, and while the
 * adapter-wide expanded flag is true each such row shows a nested RecyclerView bound to a new
 * UnifiedVideoMapChildDeptAdapter over its children. Name taps go to
 * UnifiedVideoMapDeptTypeClickListener and arrow taps to UnifiedVideoMapDeptExpandListener, which
 * is given the row's nested list.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnifiedVideoMapDeptTypeAdapter extends BaseQuickAdapter<UnifiedVideoDept, BaseViewHolder> {
    Activity activity;
    /**
     * Keyed by adapter position, so the highlight follows the index, not the department.
     */
    Map<Integer,Boolean> selectionStates=new HashMap<>();//用于记录单选状态
    /**
     * One flag for the whole adapter rather than per row. When it is true, every row with children
     * shows its nested list at bind time.
     */
    boolean expanded=false;
    String camIndexIds;


    public UnifiedVideoMapDeptTypeAdapter(Activity activity,@Nullable List<UnifiedVideoDept> data) {
        super(R.layout.unified_video_map_dept_type_item, data);
        this.activity=activity;
    }



    @Override
    protected final void convert(BaseViewHolder helper, UnifiedVideoDept item) {
        LinearLayout llItem=helper.getView(R.id.llItem);
        ImageView ivIcon=helper.getView(R.id.ivIcon);
        TextView tvName=helper.getView(R.id.tvName);
        TextView tvNum=helper.getView(R.id.tvNum);
        ImageView ivRight=helper.getView(R.id.ivRight);
        RecyclerView recyclerView=helper.getView(R.id.childRecyclerView);

        tvName.setText(item.getDept_name());
        // setNewData fills the entries; a missing entry counts as unselected.
        if (Boolean.TRUE.equals(selectionStates.get(helper.getAdapterPosition()))) {
            llItem.setBackgroundColor(activity.getResources().getColor(R.color.unified_map_select_bg));
            tvName.setTextColor(activity.getResources().getColor(R.color.white));
            tvNum.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            llItem.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            tvName.setTextColor(activity.getResources().getColor(R.color.black));
            tvNum.setTextColor(activity.getResources().getColor(R.color.black));
        }

        // Null or empty children hide both the arrow and the nested list, so a recycled row from
        // an expandable department does not keep them.
        if (item.getChildren()!=null&&item.getChildren().size()!=0){
            ivRight.setVisibility(View.VISIBLE);
            if(expanded){
                recyclerView.setVisibility(View.VISIBLE);
                //设置二级界面adapter，绑定本行的子部门
                UnifiedVideoMapChildDeptAdapter childAdapter = new UnifiedVideoMapChildDeptAdapter(activity, new ArrayList<UnifiedVideoDept>());
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(childAdapter);
                childAdapter.setNewData(item.getChildren());
            }else {
                recyclerView.setVisibility(View.GONE);
            }
        }else {
            ivRight.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        // New listeners per bind keep a recycled row tied to its current department and nested
        // list.
        tvName.setOnClickListener(new UnifiedVideoMapDeptTypeClickListener(this,helper,item));
        ivRight.setOnClickListener(new UnifiedVideoMapDeptExpandListener(this,recyclerView,item));

        // Checked before the URL, so the "全部" row always gets its own icon whatever URL it
        // carries.
        if(item.getDept_name().equals("全部")){
            ivIcon.setImageResource(R.drawable.unified_dept_all);
        }else if (!TextUtils.isEmpty(item.getIconInfo().getUrl()) && (item.getIconInfo().getUrl().contains("http://") || item.getIconInfo().getUrl().contains("https://"))) {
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
