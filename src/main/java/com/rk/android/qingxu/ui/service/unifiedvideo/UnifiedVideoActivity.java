/*
 * Screen with a back button and a tab group that switches between a map fragment and a list
 * fragment in one container. initViews creates both fragments but adds only the map. The list is
 * added the first time a non-map tab is checked, and after that the switch only shows one fragment
 * and hides the other. The back button leaves the screen through finishWithSlideOut.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;

public class UnifiedVideoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rgTab)
    RadioGroup rgTab;
    @BindView(R.id.container)
    RelativeLayout container;

    private UnifiedVideoMapFragment mapFragment;
    private UnifiedVideoListFragment listFragment;

    @Override
    protected final int getLayoutId() {
        return R.layout.unified_video_activity;
    }

    @Override
    protected final void initViews() {
        listFragment = new UnifiedVideoListFragment();
        mapFragment = new UnifiedVideoMapFragment();
        // The map is attached and shown first; the list fragment stays unattached until its tab is
        // chosen.
        FragmentUtils.add(getSupportFragmentManager(),mapFragment,R.id.container);
        FragmentUtils.show(mapFragment);

    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListeners() {
        rgTab.setOnCheckedChangeListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        finishWithSlideOut();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rbMap is treated as the list tab.
        if(checkedId == R.id.rbMap){
            FragmentUtils.showHide(mapFragment,listFragment);
            return;
        }
        // On first selection the list is added and the map hidden. After that, the list and map
        // are swapped by show and hide.
        if(listFragment.isAdded()){
            FragmentUtils.showHide(listFragment,mapFragment);
        }else{
            FragmentUtils.add(getSupportFragmentManager(),listFragment,R.id.container);
            FragmentUtils.hide(mapFragment);
        }
    }
}
