/*
 * Binds a list of MapCondation items to rows that show each item's name and mark it selected from
 * its own select flag. Each row gets a fresh ConditionClickListener2, which reads this adapter's
 * listener and singleSelect fields and reports the clicked position with the flag value it should
 * change to. The adapter never changes an item's flag itself, so the OnSelectListener must update
 * the items and call notifyDataSetChanged for a row to redraw.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.List;

public final class ConditionAdapter2 extends BaseAdapter{
    private Context context;

    /**
     * Replaced by the caller's list reference in the constructor, so later changes to that list
     * show after notifyDataSetChanged.
     */
    private List<MapCondation> conditions = new ArrayList<>();
    OnSelectListener listener;
    /**
     * Read by ConditionClickListener2; it is only ever set to false here, so clicking a selected
     * row reports a request to deselect it.
     */
    boolean singleSelect = false;
    private LayoutInflater inflater;

    public ConditionAdapter2(Context c, List<MapCondation> maps, OnSelectListener li){
        context = c;
        listener = li;
        conditions = maps;
        inflater = LayoutInflater.from(context);
        this.singleSelect = false;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested from getView.
        if(conditions != null && conditions.size()>0){
            return conditions.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MapCondation condation = (MapCondation) getItem(position);
        ConditionViewHolder holder = null;

        if (convertView == null) {
            holder = new ConditionViewHolder();
            convertView = inflater.inflate(R.layout.item_condition_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        }else{
            holder = (ConditionViewHolder)convertView.getTag();
        }

        holder.nameView.setText(condation.getName());
        convertView.setOnClickListener(new ConditionClickListener2(this, condation, position));
        holder.nameView.setSelected(condation.isSelect());
        return convertView;
    }

    public final class ConditionViewHolder{
        TextView nameView;
    }

    /**
     * 选择回调
     */
    public interface OnSelectListener 
    {

        /**
         * 选择项
         * 
         * @param selected 是否已选择
         * @param position 项索引
         */
        void onSelected(boolean selected, int position);

    }
}
