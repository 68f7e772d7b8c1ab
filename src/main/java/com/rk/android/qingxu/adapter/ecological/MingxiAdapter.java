/*
 * Binds event detail records (Mingxi) to rows showing the formatted report time, a title or
 * station name, a description and an optional checkbox that mirrors and edits each record's
 * isValid flag. setShowCheckBox switches the checkbox for all rows, but it takes effect only when
 * rows are next bound. Ticking or unticking writes "1" or "0" back into the record itself, so the
 * checked state lives with the data rather than with recycled views, and the caller can read the
 * choices from the records afterwards.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Mingxi;
import com.rk.android.library.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件明细适配器
 */
public class MingxiAdapter extends BaseAdapter {

    private List<Mingxi> items;

    private Activity activity;
    
    /**
     * False by default, so the checkbox stays hidden until setShowCheckBox(true) is followed by a
     * rebind.
     */
    private boolean showCheckBox = false;

    public MingxiAdapter(Activity context, List<Mingxi> dataList) {
        this.activity = context;

        replaceItems(dataList);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Mingxi item = getItem(position);
        if (item == null) {
            return null;
        }

        MingxiItemHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.mingxi_item, null);
            holder = new MingxiItemHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.descView = (TextView) convertView.findViewById(R.id.tvDesc);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbMingxi);
           
            convertView.setTag(holder);
        } else {
            holder = (MingxiItemHolder) convertView.getTag();
        }
        
        if (showCheckBox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        
        
        // The old listener is detached first; otherwise setChecked below would fire the listener
        // left from this view's previous position and overwrite that record's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        // isValid must be a numeric string: "1" checks the box, any other number such as "0"
        // clears it, and a non-numeric value makes parseInt throw.
        if (Integer.parseInt(item.getIsValid()) == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // reportTime is parsed as a long before formatting, so it must hold a plain number.
        holder.timeView.setText(DateUtil.formatTime(Long.parseLong(item.getReportTime())));
        // The title is preferred, and the station name is the fallback when the title is null or
        // empty.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.nameView.setText(item.getTitle());
        } else {
            holder.nameView.setText(item.getStationName());
        }
        holder.descView.setText(item.getRecordDesc());
        
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					items.get(position).setIsValid("1");
				} else {
					items.get(position).setIsValid("0");
				}
			}
		});

        return convertView;
    }
    
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public Mingxi getItem(int position) {
        if (items == null) {
            return null;
        }

        return items.get(position);
    }

    public void replaceItems(List<Mingxi> dataList) {
        if (this.items == null) {
            this.items = new ArrayList<Mingxi>();
        }

        // A null list is treated as empty, which clears every row.
        if (dataList == null) {
            dataList = new ArrayList<Mingxi>();
        }

        this.items.clear();
        this.items.addAll(dataList);
        
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class MingxiItemHolder {
        private TextView timeView;
        private TextView nameView;
        private TextView descView;
        private CheckBox checkBox;
    }

}
