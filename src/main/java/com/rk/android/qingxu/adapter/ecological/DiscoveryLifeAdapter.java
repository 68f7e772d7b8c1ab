/*
 * Binds discovery-life entries to list rows. Each row shows a day and month header, an optional
 * colored type tag, a title, a description and a logo, plus two tappable areas that open the type
 * page or the detail page through listeners that read this adapter's activity field. Header
 * placement depends on two shared lists, shownDates and shownIds, which both getView and setLives
 * fill. An entry keeps its header for as long as its id stays in shownIds. So either a prior
 * setLives or the order in which getView is first called decides which entry of each date gets the
 * header.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.library.entity.LifeTime;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：发现生态页面的列表适配器
 */
public final class DiscoveryLifeAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners in this package can start activities from it.
     */
    Activity activity;
    /**
     * May be null when the constructor is given null: getCount then reports zero. The constructor
     * keeps the caller's list object itself, so a later setLives clears and refills that same
     * list.
     */
    private List<DiscoveryLife> lives;
    /**
     * When false, every row hides the type tag and its click target.
     */
    private boolean showTypes;
    private List<String> shownDates;   //已显示过的日期，用于只在第一条显示日期（日期相同时）
    private List<String> shownIds;  //每个日期第一条的id

    public DiscoveryLifeAdapter(Activity activity, List<DiscoveryLife> lives, boolean showTypes) {
        this.activity = activity;
        this.lives = lives;
        this.showTypes = showTypes;
        this.shownDates = new ArrayList<>();
        this.shownIds = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        if (lives == null) return 0;
        return lives.size();
    }

    /**
     * Returns null only when no list is held; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    private DiscoveryLife getLife(int position) {
        if (lives == null) return null;
        return lives.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getLife(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DiscoveryLife life = getLife(position);
        // Only reached when lives is null; getCount is then zero, so a list view asks for no rows.
        if (life == null) return null;

        DiscoveryLifeViewHolder holder;
        // The holder caches the looked-up child views in the row's tag, so a recycled row skips
        // the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.discover_life_item, null);
            holder = new DiscoveryLifeViewHolder();
            holder.dayView = (TextView)convertView.findViewById(R.id.tvTime1);
            holder.monthView = (TextView)convertView.findViewById(R.id.tvTime2);
            holder.typeNameView = (TextView)convertView.findViewById(R.id.tvTypeName);
            holder.titleView = (TextView)convertView.findViewById(R.id.tvTitle);
            holder.descriptionView = (TextView)convertView.findViewById(R.id.tvDescription);
            holder.logoView = (ImageView)convertView.findViewById(R.id.ivLogo);
            holder.typeColorView = convertView.findViewById(R.id.typeView);
            holder.typeLayout = (RelativeLayout)convertView.findViewById(R.id.rlType);  //点击此布局显示该类型页面
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.llContent);  //点击此布局显示详情页面
            convertView.setTag(holder);
        } else {
            holder = (DiscoveryLifeViewHolder)convertView.getTag();
        }

        // A date header shows only on the first item bound for each day and month, which is the
        // topmost when the list is drawn from its start. The key is day and month joined without a
        // year, so the same day in different years shares one header. setLives refills the two
        // lists from its items in list order.
        LifeTime lifeTime = DateUtils.toLifeTime(life.getTime());
        if (!shownDates.contains(lifeTime.getDay() + lifeTime.getMonth())) {
            shownDates.add(lifeTime.getDay() + lifeTime.getMonth());
            shownIds.add(life.getId());
        }
        // Example: entries A and B share a date and C has another, bound in that order. A adds the
        // date key and its id, B finds the key and gets no header, and C adds a second key, so
        // only A and C show day and month. The else branch must hide the header explicitly because
        // a recycled row may still show one from its previous entry.
        if (shownIds.contains(life.getId())) {
            holder.dayView.setVisibility(View.VISIBLE);
            holder.monthView.setVisibility(View.VISIBLE);

            holder.dayView.setText(lifeTime.getDay());
            holder.monthView.setText(lifeTime.getMonth());
        } else {
            holder.dayView.setVisibility(View.GONE);
            holder.monthView.setVisibility(View.GONE);
        }


        // Both branches set or clear the tag, its visibility and its listener, because the row
        // view may be recycled from another entry.
        if (showTypes) {
            holder.typeColorView.setVisibility(View.VISIBLE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.typeLayout.setOnClickListener(new DisLifeTypeClickListener(this, life));
            // Type color codes 1 to 5 pick matching colors. Any other code, such as 0 or 6, falls
            // back to the first color.
            if (life.getTypeColor() == 1) {
                holder.typeNameView.setBackgroundColor(activity.getResources().getColor(R.color.life_type_color1));
            } else if(life.getTypeColor() == 2) {
                holder.typeNameView.setBackgroundColor(activity.getResources().getColor(R.color.life_type_color2));
            } else if(life.getTypeColor() == 3) {
                holder.typeNameView.setBackgroundColor(activity.getResources().getColor(R.color.life_type_color3));
            } else if(life.getTypeColor() == 4) {
                holder.typeNameView.setBackgroundColor(activity.getResources().getColor(R.color.life_type_color4));
            } else if(life.getTypeColor() == 5) {
                holder.typeNameView.setBackgroundColor(activity.getResources().getColor(R.color.life_type_color5));
            } else {
                holder.typeNameView.setBackgroundColor(activity.getResources().getColor(R.color.life_type_color1));
            }
            holder.typeNameView.setText(life.getTypeName());
        } else {
            holder.typeColorView.setVisibility(View.GONE);
            holder.typeLayout.setVisibility(View.GONE);
            holder.typeLayout.setOnClickListener(null);
        }

        holder.titleView.setText(life.getTitle());
        holder.descriptionView.setText(life.getDescription());

        // The logo loads only when the application instance exists; otherwise the image view is
        // left as it was.
        if (RKApplication.instance != null)
            ImageLoader.getInstance().displayImage(life.getLogoUrl(), holder.logoView,
                RKApplication.instance.getImageOptions(),
                RKApplication.instance.getFadeInListener());

        // A new listener is bound on every call so a recycled row opens the entry it now shows.
        holder.contentLayout.setOnClickListener(new ShowDisLifeClickListener(this, life));

        // The row itself gets no click action; taps act only through the type and content layouts.
        convertView.setOnClickListener(null);

        return convertView;
    }

    /**
     * Copies into the adapter's list. The argument must be non-null, and this does not notify but
     * gives the date header to the first item of each date in list order.
     */
    public final void setLives(List<DiscoveryLife> lives) {
        if (this.lives == null) {
            this.lives = new ArrayList<>();
        }
        // When the list came from the constructor, this clears the caller's own list in place.
        this.lives.clear();
        this.lives.addAll(lives);
        this.shownDates.clear();
        this.shownIds.clear();
        // Rebuilds the header lists from the whole list in order. After this, every date key is
        // already present, so getView adds nothing and headers no longer depend on drawing order.
        for (DiscoveryLife life : this.lives) {
            LifeTime lifeTime = DateUtils.toLifeTime(life.getTime());
            if (!shownDates.contains(lifeTime.getDay() + lifeTime.getMonth())) {
                shownDates.add(lifeTime.getDay() + lifeTime.getMonth());
                shownIds.add(life.getId());
            }
        }
    }

    /**
     * Caches one row's child views so getView can rebind a recycled row without looking them up
     * again.
     */
    private static final class DiscoveryLifeViewHolder {
        private TextView dayView;
        private TextView monthView;
        private TextView typeNameView;
        private TextView titleView;
        private TextView descriptionView;
        private ImageView logoView;
        private View typeColorView;  //类型颜色
        private RelativeLayout typeLayout; //点击此布局显示该类型页面
        private LinearLayout contentLayout; //点击此布局显示详情页面
    }
}
