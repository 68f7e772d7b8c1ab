/*
 * Shows the top level of the contact list, with department rows and person rows in one
 * RecyclerView and one row layout. onBindViewHolder decides per row which views show: departments
 * get name and arrow, people get name, optional duty, phone button and online dot. Row and phone
 * clicks go to listener objects from rowListener and phoneListener, which receive this adapter and
 * the contact. activity and contacts are package-private, so those classes can reach them.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import com.rk.android.qingxu.entity.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录首层列表（部门和联系人）适配器
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    final Activity activity;
    /**
     * The adapter owns this list; addItems copies into it, so later changes to the caller's list
     * do not show.
     */
    final List<Contact> contacts = new ArrayList<>();

    public ContactAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示刷新得到的列表（替换原有内容，下拉刷新不会重复）
     */
    public void addItems(List<Contact> list) {
        contacts.clear();
        contacts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, department or person, inflates item_contact; viewType is not used.
        return new ContactViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Contact contact = contacts.get(position);
        if (contact.isDept()) {
            // 部门：显示名称和箭头，点击进入下一级
            holder.nameView.setText(contact.getDeptName());
            // Each view toggled in one branch is also set in the other, because recycled holders
            // keep the previous row's visibility.
            holder.dutyView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.phoneLayout.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText(contact.getUserName());
            // An empty or null duty hides the duty line.
            holder.dutyView.setVisibility(TextUtils.isEmpty(contact.getDuty()) ? View.GONE : View.VISIBLE);
            holder.dutyView.setText(contact.getDuty());
            holder.arrowView.setVisibility(View.GONE);
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.VISIBLE);
            // getOnLine() equal to 1 gives the green dot; any other value gives gray.
            holder.stateView.setBackgroundResource(contact.getOnLine() == 1
                    ? R.drawable.yuanjiao_green_solid_100 : R.drawable.yuanjiao_gray_solid_100);
            // Department rows set no phone listener. The phone layout is GONE for them, so a
            // listener left over from a recycled person row gets no taps.
            holder.phoneLayout.setOnClickListener(phoneListener(contact));
        }
        // Both kinds of row load their avatar through the shared ImageLoader with the
        // application's display options.
        ImageLoader.getInstance().displayImage(contact.getAvatarUrl(), holder.iconView,
                BaseApplication.instance.getImageOptions());
        // Set on every bind so that a recycled row acts on the contact it now shows.
        holder.itemView.setOnClickListener(rowListener(contact));
    }

    /**
     * Builds the row click listener from this adapter and the contact.
     */
    View.OnClickListener rowListener(Contact contact) {
        return new ContactClickListener(this, contact);
    }

    View.OnClickListener phoneListener(Contact contact) {
        return new ContactPhoneClickListener(this, contact);
    }

    /**
     * Looks up each view once per inflated row, so binding does no findViewById calls.
     */
    static final class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView, dutyView;
        final ImageView arrowView, stateView;
        final CircleImageView iconView;
        final RelativeLayout phoneLayout;

        ContactViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            dutyView = (TextView) itemView.findViewById(R.id.tvDuty);
            arrowView = (ImageView) itemView.findViewById(R.id.ivRight);
            iconView = (CircleImageView) itemView.findViewById(R.id.ivIcon);
            phoneLayout = (RelativeLayout) itemView.findViewById(R.id.rlPhone);
            stateView = (ImageView) itemView.findViewById(R.id.ivState);
        }
    }
}
