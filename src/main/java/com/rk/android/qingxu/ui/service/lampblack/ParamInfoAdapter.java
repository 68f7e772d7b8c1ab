/*
 * Shows ParamInfo items as selectable name rows, one of which is marked checked. checkedStates
 * maps each position to its checked flag. setItems seeds it from each item's select type.
 * ParamClickListener rewrites it on click, refreshes the list and passes the clicked item to
 * handler as message 20022.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ParamInfoAdapter extends BaseAdapter{

    /**
     * Package-private so that ParamClickListener can read its size; it stays null until setItems
     * receives a non-null list.
     */
    List<ParamInfo> items;

    private Context context;

    Map<Integer ,Boolean> checkedStates = new HashMap<>();

    Handler handler;

    private LayoutInflater inflater;

    public ParamInfoAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ParamInfo> params){
        if(params == null){
            return;
        }
        // The list is created once, then cleared and refilled, so the caller's elements are copied
        // into this adapter's own list.
        if(items == null){
            this.items = new ArrayList<>();
        }
        items.clear();
        items.addAll(params);
        for(int i=0;i<items.size();i++){
            // Select type 1 marks a row as checked and any other value unchecks it, so every
            // position from 0 to size-1 has an entry before getView reads it.
            if(items.get(i).getSelectType() == 1){
                checkedStates.put(i,true);
            }else{
                checkedStates.put(i,false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(items != null && items.size()>0){
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ParamInfo info = (ParamInfo) getItem(position);
        ParamViewHolder holder = null;

        if (convertView == null) {
            holder = new ParamViewHolder();
            convertView = inflater.inflate(R.layout.item_condition_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        }else{
            holder = (ParamViewHolder)convertView.getTag();
        }

        holder.nameView.setText(info.getDisplayName());
        convertView.setOnClickListener(new ParamClickListener(this, position, info));
        // Unboxing needs an entry for this position, which setItems provides; a checked row's name
        // is shown disabled as well as selected.
        if(checkedStates.get(position)){
            holder.nameView.setEnabled(false);
        }else{
            holder.nameView.setEnabled(true);
        }
        holder.nameView.setSelected(checkedStates.get(position));
        return convertView;
    }

    public final class ParamViewHolder{
        TextView nameView;
    }

}
