/*
 * Supplies one row per StateList entry for a device-name list, marking as selected the row whose
 * device name equals the name passed to the constructor. Each bound row gets a click listener that
 * posts a Message carrying its entry to the supplied Handler, so whoever owns the handler learns
 * which device was picked. The adapter keeps its own ArrayList, filled by replaceItems from the
 * constructor and on later refreshes, and rows are recycled through a holder stored in each view's
 * tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.StateList;

import java.util.ArrayList;
import java.util.List;

public class DeviceNameAdapter extends BaseAdapter {

    private List<StateList> items;

    private Activity activity;
    
    /**
     * Compared with each row's device name in getView; when null or empty, no row is shown as
     * selected.
     */
    private String selectedDevice;
    
    private Handler handler;
    
    public DeviceNameAdapter(Activity context, Handler handler, List<StateList> dataList, String selectedDevice) {
        this.activity = context;
        this.handler = handler;
        this.selectedDevice = selectedDevice;
        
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
    public View getView(int position, View convertView, ViewGroup parent) {

        final StateList item = getItem(position);
        if (item == null) {
            return null;
        }

        DeviceItemHolder holder;
        // A row is inflated only when no recycled view is offered; the holder saved in the tag
        // spares later findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.pop_list_item, null);
            holder = new DeviceItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.dividerView = convertView.findViewById(R.id.dividerView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceItemHolder) convertView.getTag();
        }
        
        // Only the last row hides its divider, and INVISIBLE keeps the divider's space so every
        // row keeps the same height. Both branches set visibility because a recycled view may
        // carry the other state.
        if (position == (items.size() - 1)) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        
        holder.nameView.setSelected(
                (!TextUtils.isEmpty(selectedDevice) && selectedDevice.equals(item.getDeviceName())));
        holder.nameView.setText(item.getDeviceName());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no handler the click is ignored.
				if (handler == null) {
					return ;
				}
				
				// 通知选中了该设备
				Message msg = new Message();
				msg.what = 10017;
				msg.obj = item;
				handler.sendMessage(msg);
			}
		});
        
        return convertView;
    }
    
    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show until the next call. The method does not call notifyDataSetChanged, so callers
     * must do that after a refresh.
     */
    public void replaceItems(List<StateList> dataList) {
        if (this.items == null) {
            this.items = new ArrayList<StateList>();
        }
        
        this.items.clear();
        this.items.addAll(dataList);
    }
    
    @Override
    public StateList getItem(int position) {
        if (items == null) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    private static class DeviceItemHolder {
        private TextView nameView;
        private View dividerView;
    }
    
}
