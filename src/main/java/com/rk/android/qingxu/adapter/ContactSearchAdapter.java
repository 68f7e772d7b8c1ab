/*
 * Binds address-book keyword search results into rows of the item_contact layout. Each row shows
 * the name, an optional duty, an avatar loaded through ImageLoader and an online-state dot, with
 * the arrow hidden and the phone area shown. Every bind attaches two fresh listeners: the phone
 * area dials the result's mobile number, and the whole row opens the contact detail screen.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.ui.view.CircleImageView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ContactSearch;

import java.util.List;

/**
 * 通讯录联系人关键字查询适配器
 *
 */
public final class ContactSearchAdapter extends ObjectListAdapter<ContactSearch> {

    public ContactSearchAdapter(Activity activity, List<ContactSearch> list) {
        super(activity, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ContactSearchViewHolder holder = null;
        // A new row inflates the layout once and caches its child views in a holder stored as the
        // view's tag. A recycled row takes that holder back from the tag.
        if (convertView == null) {
            holder = new ContactSearchViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_contact, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.dutyView = (TextView) convertView.findViewById(R.id.tvDuty);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.ivRight);
            holder.iconView = (CircleImageView) convertView.findViewById(R.id.ivIcon);
            holder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.rlPhone);
            holder.stateView = (ImageView) convertView.findViewById(R.id.ivState);

            convertView.setTag(holder);
        } else {
            holder = (ContactSearchViewHolder) convertView.getTag();
        }

        ContactSearch entity = getItem(position);
        // For a null item nothing is bound, and null is returned instead of the inflated or
        // recycled view.
        if (entity == null) {
            return null;
        }
        // Visibility is set on every bind because a recycled row may carry state from another
        // item; search rows always hide the arrow and show the phone area.
        holder.arrowView.setVisibility(View.GONE);
        holder.phoneLayout.setVisibility(View.VISIBLE);
        holder.nameView.setText(entity.getUserName());
        // The duty line is hidden when the duty is null or "", since TextUtils.isEmpty covers
        // both.
        holder.dutyView
                .setVisibility(TextUtils.isEmpty(entity.getDuty()) ? View.GONE
                        : View.VISIBLE);
        holder.dutyView.setText(entity.getDuty());
        ImageLoader.getInstance().displayImage(entity.getIconPath(), holder.iconView,
                BaseApplication.instance.getImageOptions());
        holder.stateView.setVisibility(View.VISIBLE);
        // Only an online value of exactly 1 gets the green dot; any other value, such as 0 or 2,
        // shows gray.
        if (entity.getOnLine() == 1) {//在线
            holder.stateView.setBackgroundResource(R.drawable.yuanjiao_green_solid_100);
        } else {
            holder.stateView.setBackgroundResource(R.drawable.yuanjiao_gray_solid_100);
        }

        // New listeners are created on each bind, so a recycled row acts on the entity it
        // currently shows.
        holder.phoneLayout.setOnClickListener(new ContactSearchPhoneClickListener(this, entity));
        convertView.setOnClickListener(new ContactSearchClickListener(this, entity));

        return convertView;
    }

    /**
     * Caches the row's child views, so findViewById runs only when a row is first inflated.
     */
    private final class ContactSearchViewHolder {
        ImageView arrowView;
        CircleImageView iconView;
        TextView nameView, dutyView;
        ImageView stateView;
        RelativeLayout phoneLayout;
    }
}
