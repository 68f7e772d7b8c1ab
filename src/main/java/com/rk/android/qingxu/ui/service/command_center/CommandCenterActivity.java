/*
 * Hosts a pager with three tabs, holding map, list and statistics fragments, and a popup with four
 * filter options. initData builds the tabs with custom icon views and creates the popup once. The
 * operate button opens the popup. Picking an option stores a type code in currentType and posts it
 * on EventBus, with 7027 from page 0 or 7028 from page 1. onPageSelected tracks currentPage and
 * hides the operate button on the last page.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.FragmentAdapter;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.ViewPagerFreeScroll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommandCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPagerFreeScroll mViewPager;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private FragmentAdapter adapter;
    private PopupWindow popupWindow;
    private LinearLayout daiYueLayout;
    private LinearLayout paiFaLayout;
    private LinearLayout duBanLayout;
    private LinearLayout cuiBanLayout;
    /**
     * Icons are indexed by tab position, so this array needs an entry for every title; both arrays
     * hold three.
     */
    private int[] iconRes = {R.drawable.selector_map_command, R.drawable.selector_list_command, R.drawable.selector_statistics_command};
    // 页面标题
    private String[] tabTitles = {"地图", "列表", "统计"};
    /**
     * Type code of the last picked popup option; it starts at "10", the code of the first option.
     */
    private String currentType="10";
    /**
     * Index of the visible page, updated by onPageSelected; it decides which event code a popup
     * pick posts.
     */
    private int currentPage=0;

    @Override
    protected final void initViews() {
        rlOperate.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void initData() {
        tvTitle.setText("城市运营指挥中心");
        ivOperate.setBackgroundResource(R.drawable.xuanxiang);
        rlOperate.setOnClickListener(this);
        List<String> _titles = new ArrayList<>();
        List<Fragment> _fragments = new ArrayList<>();
        _fragments.add(new CommandCenterMapFragment());
        _fragments.add(new CommandCenterListFragment());
        _fragments.add(new CommandCenterStatisticsFragment());
        _titles.addAll(Arrays.asList(tabTitles));
        // The adapter is created and wired to the tabs only on the first call; later calls just
        // replace its fragments and titles.
        if (adapter==null) {
            adapter = new FragmentAdapter(getSupportFragmentManager(), _fragments, _titles);
            mViewPager.setAdapter(adapter);
            mViewPager.setPagingEnabled(false);
            mTabLayout.setupWithViewPager(mViewPager);
        }else{
            adapter.updateData(_fragments, _titles);
        }
        mTabLayout.setSelectedTabIndicatorHeight(0);//去掉下面线段；
        // Each tab gets the item_tab layout with the title and icon at its own index, e.g. tab 1
        // gets the second title and selector_list_command.
        for(int i=0;i<_titles.size();i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);//获得每一个tab
            if (tabAt!=null) {
                tabAt.setCustomView(R.layout.item_tab);
                //设置文字
                ((TextView) tabAt.getCustomView().findViewById(R.id.tv_name)).setText(_titles.get(i));
                //设置图片
                ((ImageView) tabAt.getCustomView().findViewById(R.id.iv_img)).setImageResource(iconRes[i]);
            }
        }
        // The first tab's custom view is marked selected by hand, so its selector icon shows the
        // selected state from the start.
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
        mViewPager.setCurrentItem(0);
        // A limit of 3 is more than the two neighbours any page has, so all three fragments stay
        // alive when tabs are switched.
        mViewPager.setOffscreenPageLimit(3);
        // The popup and its four option views are built only once; later calls reuse them and only
        // set the listeners again.
        if (popupWindow==null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View contentView = inflater.inflate(R.layout.layout_pop_command_center, null);
            daiYueLayout = (LinearLayout) contentView.findViewById(R.id.llDaiYue);
            paiFaLayout = (LinearLayout) contentView.findViewById(R.id.llPaiFa);
            duBanLayout = (LinearLayout) contentView.findViewById(R.id.llDuBan);
            cuiBanLayout = (LinearLayout) contentView.findViewById(R.id.llCuiBan);
            // The 10 by 10 size is replaced at once by WRAP_CONTENT, so the popup sizes to its
            // content.
            popupWindow = new PopupWindow(contentView, 10, 10);
            //设置弹窗的宽
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹窗的高
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        daiYueLayout.setOnClickListener(this);
        paiFaLayout.setOnClickListener(this);
        duBanLayout.setOnClickListener(this);
        cuiBanLayout.setOnClickListener(this);
        //弹窗设置成可以聚合
        popupWindow.setFocusable(true);

        //设置弹窗是否可点击外面返回
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside can dismiss the popup; some
        // platform versions need it as well as setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
        rlOperate.setOnClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage=position;
        // Pages 0 and 1 keep the operate button and every other page hides it; e.g. moving from
        // page 2 back to page 1 shows it again.
        if (position==0) {
            rlOperate.setVisibility(View.VISIBLE);
        }else if (position==1) {
            rlOperate.setVisibility(View.VISIBLE);
        }else{
            rlOperate.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_command_center;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.llDaiYue:
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
                // Each option does the same: set currentType, then post 7027 on page 0 or 7028 on
                // page 1. On any other page nothing is posted, but currentType still changes.
                currentType="10";
                if (currentPage==0) {
                    EventBus.getDefault().post(new MessageEvent<>(7027, currentType));
                }else if (currentPage==1) {
                    EventBus.getDefault().post(new MessageEvent<>(7028, currentType));
                }
                break;
            case R.id.llPaiFa:
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
                currentType="40";
                if (currentPage==0) {
                    EventBus.getDefault().post(new MessageEvent<>(7027, currentType));
                }else if (currentPage==1) {
                    EventBus.getDefault().post(new MessageEvent<>(7028, currentType));
                }
                break;
            case R.id.llDuBan:
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
                currentType="30";
                if (currentPage==0) {
                    EventBus.getDefault().post(new MessageEvent<>(7027, currentType));
                }else if (currentPage==1) {
                    EventBus.getDefault().post(new MessageEvent<>(7028, currentType));
                }
                break;
            case R.id.llCuiBan:
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
                currentType="20";
                if (currentPage==0) {
                    EventBus.getDefault().post(new MessageEvent<>(7027, currentType));
                }else if (currentPage==1) {
                    EventBus.getDefault().post(new MessageEvent<>(7028, currentType));
                }
                break;
            case R.id.rlOperate:
                // The negative offsets move the dropdown 20 dp left and 5 dp up from the button's
                // bottom-left corner, converted to pixels for the screen density.
                int offsetX = -DensityUtils.dp2px(CommandCenterActivity.this, 20.0F);
                int offsetY = -DensityUtils.dp2px(CommandCenterActivity.this, 5.0F);
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(rlOperate, offsetX, offsetY);
                }
                break;
        }
    }
}
