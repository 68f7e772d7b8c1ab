/*
 * Lists submitted events (SubmitOrder) as rows showing the event number after the label "事件编号:"
 * and the submission time. The entries are copied once in the constructor, and the class offers no
 * method to change them afterwards, so new data needs a new adapter.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.SubmitOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 已提交事件适配器
 */
public class SubmitOrderAdapter extends BaseAdapter {

    private Context context;
    private List<SubmitOrder> items = new ArrayList<SubmitOrder>();

    public SubmitOrderAdapter(Context context, List<SubmitOrder> datas) {
        this.context = context;
        // A null list leaves the adapter empty rather than failing.
        if (datas != null) {
            items.addAll(datas);
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Ids are simply row positions.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubmitOrderHolder holder = null;
        if (convertView == null) {
            holder = new SubmitOrderHolder();
            // Inflating against the parent without attaching keeps the layout params declared on
            // the row's root element.
            convertView = LayoutInflater.from(context).inflate(R.layout.submit_order_item, parent, false);
            holder.snView = (TextView) convertView.findViewById(R.id.tvSn);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);

            convertView.setTag(holder);
        } else {
            holder = (SubmitOrderHolder) convertView.getTag();
        }
        
        holder.snView.setText("事件编号:" + items.get(position).getSn());
        holder.timeView.setText(items.get(position).getTime());

        return convertView;
    }

    public class SubmitOrderHolder {
        public TextView snView;
        public TextView timeView;
    }

}
