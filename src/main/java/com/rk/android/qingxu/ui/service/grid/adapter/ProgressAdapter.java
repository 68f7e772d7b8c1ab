/*
 * Builds a timeline list in which each row is one progress node: an icon, the node description as
 * a title, and a vertical stack of operation views. addOperView creates each operation view from
 * an Oper. setProgressDetails must supply data first; until then getCount reports 0. On the last
 * row, operator names are masked. A non-empty processCode hides the name and description parts of
 * every operation. Attachments appear in a grid through a MediaAdapter.
 */
package com.rk.android.qingxu.ui.service.grid.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.MediaAdapter;
import com.rk.android.qingxu.entity.ecological.Oper;
import com.rk.android.qingxu.entity.ecological.ProgressDetails;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ProgressAdapter extends BaseAdapter {
    private Context context;
    private List<ProgressDetails> progressDetails;

    private Activity activity;

    private String processCode;

    /**
     * The activity is handed to each MediaAdapter. The processCode is fixed for the adapter's
     * lifetime and decides whether operation names and descriptions are shown.
     */
    public ProgressAdapter(Context context, Activity activity, String processCode) {
        this.context = context;
        this.activity = activity;
        this.processCode = processCode;
    }

    /**
     * Copies into an internal list, so later changes to the caller's list do not alter the rows
     * until this is called again. The argument must not be null, because addAll needs a
     * collection.
     */
    public void setProgressDetails(List<ProgressDetails> progressDetails) {
        if (this.progressDetails == null) {
            this.progressDetails = new ArrayList<>();
        }
        this.progressDetails.clear();
        this.progressDetails.addAll(progressDetails);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setProgressDetails the list is null, so the list shows no rows rather
        // than failing.
        if (progressDetails != null && progressDetails.size() > 0) {
            return progressDetails.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return progressDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable when the data is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProgressViewHolder holder;
        // A recycled row keeps its holder in the view tag, so the three findViewById lookups run
        // only once per inflated row.
        if (view == null) {
            holder = new ProgressViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.progress_item, viewGroup, false);
            holder.icon = view.findViewById(R.id.ivProgress);
            holder.contentLayout = view.findViewById(R.id.contentLinear);
            holder.titleView = view.findViewById(R.id.tvTitle);
            view.setTag(holder);
        } else {
            holder = (ProgressViewHolder) view.getTag();
        }

        //设置头部的图标
        if (i == 0) {
            holder.icon.setBackgroundResource(R.drawable.progress_icon2);
        } else {
            holder.icon.setBackgroundResource(R.drawable.progress_icon1);
        }

        //contentLayout清空
        holder.contentLayout.removeAllViews();

        ProgressDetails progressDetail = progressDetails.get(i);
        List<Oper> oper = progressDetail.getOperList();
        // A node with a null operation list shows only its title.
        if (oper != null) {
            for (int j = 0; j < oper.size(); j++) {
                //将单个Oper添加到contentLayout
                addOperView(holder.contentLayout, context,  i, oper.get(j));
            }
        }
        String title = progressDetail.getNodeDesc().toString();
        holder.titleView.setText(title);
        return view;
    }

    private void addOperView(LinearLayout layout, Context context, int index, Oper oper) {
        // With a null root the attach flag has no effect; the view is returned detached and added
        // to the layout at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.progress_oper_item, null, true);
        LinearLayout llHeadName = view.findViewById(R.id.llHeadName);
        LinearLayout llDesc = view.findViewById(R.id.llDesc);
        TextView tvHeadName = view.findViewById(R.id.tvHeadName);
        TextView tvState = view.findViewById(R.id.tvState);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        LinearLayout mediaLayout = view.findViewById(R.id.lyMedia);
        NoScrollGridView gridView = view.findViewById(R.id.noScrollGridView);

        // Hidden by default, because the view is freshly inflated; it is shown only when
        // attachments exist.
        mediaLayout.setVisibility(View.GONE);
        String operName = oper.getOperatorName();
        //匿名处理
        if(index == progressDetails.size() - 1){
            if(operName.length() == 2){
                tvHeadName.setText(operName.substring(0, 1) + "*");
            }else if(operName.length() == 3){
                tvHeadName.setText(operName.substring(0, 1) + "**");
            }else if(operName.length() == 4){
                tvHeadName.setText(operName.substring(0, 1) + "***");
            }else if(operName.length() == 5){
                tvHeadName.setText(operName.substring(0, 1) + "****");
            }else if(operName.length() > 0){
                StringBuilder masked = new StringBuilder(operName.substring(0, 1));
                for(int k = 1; k < operName.length(); k++) masked.append('*');
                tvHeadName.setText(masked);
            }
        }else{
            tvHeadName.setText(operName);
        }
        tvState.setText(oper.getOperDesc());
        tvTime.setText(oper.getEndTime());
        tvDesc.setText(oper.getContent());

        // A null or empty processCode shows the name and description blocks; any other value hides
        // them.
        if (TextUtils.isEmpty(processCode)) {
            llHeadName.setVisibility(View.VISIBLE);
            llDesc.setVisibility(View.VISIBLE);
        } else {
            llHeadName.setVisibility(View.GONE);
            llDesc.setVisibility(View.GONE);
        }

        //添加附件
        if (oper.getFlInstanceAttachs() != null && oper.getFlInstanceAttachs().size() > 0) {
            mediaLayout.setVisibility(View.VISIBLE);

            MediaAdapter mediaAdapter = new MediaAdapter(activity);
            mediaAdapter.setMediaList(oper.getFlInstanceAttachs());
            gridView.setAdapter(mediaAdapter);
        }
        // Views are appended in list order, so the first Oper is shown at the top of the row.
        layout.addView(view);
    }

    /**
     * Caches the row's views so that recycling skips the lookups.
     */
    public class ProgressViewHolder {
        //内部进度布局展示的内容
        private ImageView icon;
        private LinearLayout contentLayout;
        private TextView titleView;
    }
}
