/*
 * Hosts a task's details in a tabbed screen built from intent extras. initData reads the task,
 * operation, business type and task id, then builds matching lists of tab entries and fragments
 * for CommonTabLayout. Which tabs appear depends on bussType. A back press first checks the
 * current fragment's process panel before the screen closes. Both closing paths clear the
 * SelectManager singleton.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.common.file.SelectManager;
import com.rk.android.qingxu.entity.TabEntity;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.util.AppConfig;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.grid.listener.FragmentListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailActivity extends BaseActivity implements FragmentListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    /**
     * Set through the FragmentListener callback onFragmentReady and read by onBackPressed. It
     * stays null until some fragment reports itself.
     */
    private Fragment currentFragment;

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        // Code 50001 closes the screen, clearing SelectManager first, just as a normal back press
        // does.
        if (event.getMsgWhat() == 50001) {
            SelectManager.getInstance().clear();
            finishWithAnimation();
        }
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.rlBack)
    public void doBack() {
        onBackPressed();
    }

    @Override
    protected void unregisterUiReceiver() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.task_info));

        TaskInfo taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_entity");
        String operation = getIntent().getStringExtra(AppConfig.OPERATION_KEY);
        String bussType = getIntent().getStringExtra("bussType");
        String taskId = getIntent().getStringExtra("key_entity_1");

        // Tab entries and fragments are matched by index, so each conditional add must appear in
        // both lists in the same order. With bussType "8" the fragments are TaskDetailFragment,
        // TaskProgressFragment and TaskCommentFragment. Otherwise the third is
        // TaskLocationFragment, so there are always three tabs.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("\u8be6\u60c5", R.drawable.icon_details_pressed, R.drawable.icon_details_normal));
        tabEntities.add(new TabEntity("\u8fdb\u5ea6", R.drawable.icon_progress_pressed, R.drawable.icon_progress_normal));
        if(!"8".equals(bussType)) tabEntities.add(new TabEntity("\u5b9a\u4f4d", R.drawable.icon_location_pressed, R.drawable.icon_location_normal));
        if("8".equals(bussType)) tabEntities.add(new TabEntity("\u8bc4\u4ef7", R.drawable.icon_comments_pressed, R.drawable.icon_comments_normal));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TaskDetailFragment.newInstance(taskInfo, operation,bussType));
        fragments.add(TaskProgressFragment.newInstance(taskInfo,taskId));
        if(!"8".equals(bussType)) {
            fragments.add(TaskLocationFragment.newInstance(taskInfo));
        }
        if("8".equals(bussType)) {
            fragments.add(TaskCommentFragment.newInstance());
        }
        commonTabLayout.setTabSpaceEqual(true);
        commonTabLayout.setTabData(tabEntities, this, R.id.flContent, fragments);

    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // When the reported fragment's process panel is shown, back posts code 50000 and the
        // screen stays open. Otherwise the screen closes and the selection is cleared.
        if (currentFragment != null && ((TaskDetailFragment) currentFragment).isProcessPanelShown()) {
            EventBus.getDefault().post(new MessageEvent<>(50000));
        } else {
            super.onBackPressed();
            SelectManager.getInstance().clear();
            finishWithAnimation();
        }
    }

}
