/*
 * Binds EseyyInfo rows to a list showing a 1-based position and a name, with a selection mode that
 * swaps each row's icon for a select toggle. enterSelectMode turns the mode on.
 * EseyyClickListener, attached to every row's toggle, edits selectedItems and turns the mode off
 * again when the last item is removed, then calls OnAllDeselectedListener. The mode flag, the
 * selection list and the listener are package-visible so that click listener can change them
 * directly.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyInfo;

import java.util.ArrayList;
import java.util.List;

public final class EseyyAdapter extends ObjectListAdapter<EseyyInfo> {

    /**
     * Read on every bind, so changing it needs notifyDataSetChanged to redraw rows already on
     * screen.
     */
    boolean selectMode = false;
    /**
     * Membership is tested with contains, so it follows EseyyInfo's equals; getSelectedItems hands
     * out this live list.
     */
    List<EseyyInfo> selectedItems  = new ArrayList<>();
    OnAllDeselectedListener listener;


    public EseyyAdapter(Activity activity, List<EseyyInfo> list,OnAllDeselectedListener listener) {
        super(activity, list);
        this.listener = listener;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        EseyyViewHolder holder;
        if (convertView == null) {
            holder = new EseyyViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_eseyy, null);
            holder.positionView = (TextView) convertView.findViewById(R.id.tvPosition);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.selectView = (ImageView) convertView.findViewById(R.id.selProject);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
            convertView.setTag(holder);
        } else {
            holder = (EseyyViewHolder) convertView.getTag();
        }

        EseyyInfo info = getItem(position);
        if (info == null) {
            return null;
        }

        if (selectMode) {
            holder.iconView.setVisibility(View.GONE);
            holder.selectView.setVisibility(View.VISIBLE);
        }else{
            holder.iconView.setVisibility(View.VISIBLE);
            holder.selectView.setVisibility(View.GONE);
        }


        holder.positionView.setText((position + 1) + "");
        holder.nameView.setText(info.getName());
        // The image is set in both branches so a recycled row never keeps the previous item's
        // checked state.
        if (selectedItems.contains(info)) {
            holder.selectView.setImageResource(R.drawable.eseyy_selector);
        }else{
            holder.selectView.setImageResource(R.drawable.eseyy_unselected);
        }

        // A fresh listener on each bind keeps the toggle tied to the item this row now shows.
        holder.selectView.setOnClickListener(new EseyyClickListener(this, info, holder));
        return convertView;
    }



    final class EseyyViewHolder {
        TextView positionView;
        TextView nameView;
        ImageView selectView;
        ImageView iconView;

    }


    public void enterSelectMode(){
        selectMode = true;
        notifyDataSetChanged();
    }

    public List<EseyyInfo> getSelectedItems(){
        return selectedItems;
    }


    public interface OnAllDeselectedListener{
        void onAllDeselected();
    }

}
