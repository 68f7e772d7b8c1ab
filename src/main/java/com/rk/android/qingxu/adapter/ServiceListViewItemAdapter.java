/*
 * Builds list rows for MenuEntity items on top of ObjectListAdapter and reuses recycled views
 * through a ViewHolder stored in each view's tag. Each row shows the entry's icon, name,
 * description and background resource. Butter Knife fills the holder's views when the holder is
 * created.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rk.android.library.entity.MenuEntity;
import com.rk.android.qingxu.R;

import java.util.List;

public final class ServiceListViewItemAdapter extends ObjectListAdapter<MenuEntity> {

    public ServiceListViewItemAdapter(Activity activity, List<MenuEntity> items) {
        super(activity, items);
    }

    @Override
    protected View getItemView(int position, View convertView,
                               ViewGroup parent) {

        ViewHolder holder;
        // The first use of a row inflates the layout with no parent and attaches a new holder as
        // its tag; later calls recover the holder from the recycled view's tag, so that tag must
        // hold only this ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_service_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuEntity entity = getItem(position);
        // A null item returns null as the row view, and the recycled view is left untouched.
        if (entity == null) {
            return null;
        }

        holder.icoIV.setImageResource(entity.getIco());
        holder.titleTV.setText(entity.getName());
        holder.descTV.setText(entity.getDesc());
        holder.menuLL.setBackgroundResource(entity.getBg());

        return convertView;
    }

    class ViewHolder {
        public ViewHolder(View view) {
            // ButterKnife.bind runs the generated binding, which fills the four @BindView fields
            // below from this row's view.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.icoIV)
        ImageView icoIV;
        @BindView(R.id.titleTV)
        TextView titleTV;
        @BindView(R.id.descTV)
        TextView descTV;
        @BindView(R.id.menuLL)
        LinearLayout menuLL;

    }

}
