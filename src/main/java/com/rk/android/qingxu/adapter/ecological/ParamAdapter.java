/*
 * Shows indicator parameters (ParamInfo) as list rows of display name, unit and value text. The
 * constructor passes the list to setParamList, which copies it into an adapter-owned ArrayList.
 * getView reads rows from that copy and reuses a ParamHolder stored as the row's tag. Rows get no
 * tap action.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标数据adapter
 */
public final class ParamAdapter extends BaseAdapter {

    /**
     * Adapter-owned copy, created by the first setParamList call, which the constructor makes.
     */
    private List<ParamInfo> paramList;
    private Activity activity;

    public ParamAdapter(Activity activity, List<ParamInfo> paramList) {
        this.activity = activity;
        setParamList(paramList);
    }

    @Override
    public int getCount() {
        return paramList == null ? 0 : paramList.size();
    }

    @Override
    public Object getItem(int position) {
        return getParam(position);
    }

    private ParamInfo getParam(int position) {
        return paramList == null ? null : paramList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ParamInfo item = getParam(position);
        // The list itself is set in the constructor, so only a null element in it leads to this
        // branch.
        if (item == null) {
            return null;
        }
        ParamHolder holder = null;
        if (convertView == null) {

            // Inflated with a null root, so layout attributes on the root of param_info_item are
            // not resolved against the list.
            convertView = LayoutInflater.from(activity).inflate(R.layout.param_info_item, null);
            holder = new ParamHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.unitView = (TextView) convertView.findViewById(R.id.tvUnit);
            holder.valueView = (TextView) convertView.findViewById(R.id.tvValue);

            convertView.setTag(holder);
        } else {
            holder = (ParamHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getDisplayName());
        holder.unitView.setText(item.getDisplayUnit());
        holder.valueView.setText(item.getDisplayValueStr());

        // Clears any listener left on a recycled row, so tapping a row does nothing in this
        // adapter.
        convertView.setOnClickListener(null);

        return convertView;
    }

    private static final class ParamHolder {
        private TextView nameView;
        private TextView unitView;
        private TextView valueView;
    }

    /**
     * 初始化指标数据源
     *
     * @param paramList
     */
    public void setParamList(List<ParamInfo> paramList) {
        // One list instance is reused; clear then addAll replaces its contents, so passing two
        // params after five leaves two. This method does not call notifyDataSetChanged, so after a
        // later call the owner must notify for the list to redraw.
        if (this.paramList == null) {
            this.paramList = new ArrayList<>();
        }
        this.paramList.clear();
        this.paramList.addAll(paramList);
    }
}
