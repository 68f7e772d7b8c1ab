/*
 * Builds an expandable area row: the header shows the area name and toggles a container of town
 * rows, each XiangZhenItemView holding two towns side by side. Tapping the header switches the
 * container between visible and gone and swaps the arrow icon to match.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.XiangZhen;
import com.rk.android.qingxu.entity.ecological.XiangZhenItem;

import java.util.ArrayList;
import java.util.List;

public class XzItemView extends LinearLayout implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Only the header llArea registers this listener, so other ids fall through the switch.
        switch (v.getId()) {
            case R.id.llArea:
                // The open state is read from the container's visibility rather than kept in a
                // field.
                if (itemContainer.getVisibility() == GONE) {
                    itemContainer.setVisibility(VISIBLE);
                    arrowIcon.setImageResource(R.drawable.ico_up);
                } else {
                    itemContainer.setVisibility(GONE);
                    arrowIcon.setImageResource(R.drawable.ico_down);
                }
                break;
        }
    }

    private TextView areaText;
    private LinearLayout itemContainer;
    private ImageView arrowIcon;

    public XzItemView(Context context) {
        super(context);
    }

    private Activity activity;
    private XiangZhenItem item;

    public XzItemView(Activity activity, XiangZhenItem item) {
        // The LinearLayout itself is built on the application context, while inflation and the
        // town rows use the activity.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.item = item;

        View view = (LayoutInflater.from(activity)).inflate(R.layout.xiang_zhen_item, this, true);
        areaText = (TextView) view.findViewById(R.id.tvArea);
        itemContainer = (LinearLayout) view.findViewById(R.id.llXzItem);
        LinearLayout llAreaView = (LinearLayout) view.findViewById(R.id.llArea);
        llAreaView.setOnClickListener(this);
        arrowIcon = (ImageView) view.findViewById(R.id.ivJianTou);
        // With a null item the header and an empty container still show; the area text keeps its
        // layout default.
        if (this.item == null) {
            return;
        }
        areaText.setText(this.item.getArea());
        // Drops any children the inflated layout brought, so the container holds only rows built
        // below.
        itemContainer.removeAllViews();
        // A null or empty town list leaves the container empty but the header still toggles it.
        if (this.item.getXiangZhens() == null || this.item.getXiangZhens().size() == 0) {
            return;
        }
        // 每两个乡镇合成一行
        List<XiangZhen> list = new ArrayList<XiangZhen>();
        // Nulls are skipped before pairing, so towns A, null, B, C give a row A and B, then C
        // waits in the buffer.
        for (XiangZhen xiangZhen : this.item.getXiangZhens()) {
            if (xiangZhen == null) {
                continue;
            }
            list.add(xiangZhen);
            if (list.size() == 2) {
                itemContainer.addView(new XiangZhenItemView(activity, list.get(0), list.get(1)));
                list.clear();
            }
        }
        // An odd count leaves one town buffered; it gets a row whose second slot is null.
        if (list.size() == 1) {
            itemContainer.addView(new XiangZhenItemView(activity, list.get(0), null));
        }
    }
}
