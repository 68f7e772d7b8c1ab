/*
 * Shows the detail screen of one project: a header with name, units and leader, a three-page tab
 * pager, and a popup menu leading to the investment, progress, problem, procedure and no-report
 * screens. initData needs the project record under "key_entity" and finishes at once without it.
 * Otherwise it requests the basic info list, fills the header, builds the popup and sets up the
 * tabs. Results come back through handleMessageEvent, which splits a single report into three
 * event-bus messages and keeps the report list offered by the chooser dialog. The category string
 * from "key_entity_1" picks which basic-info screen ivDetail opens.
 */
package com.rk.android.qingxu.ui.service.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.FragmentAdapter;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.request.BasicInfoListRequest2;
import com.rk.android.qingxu.request.NoneReportRequest;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.ui.view.ViewPagerFreeScroll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EseyyDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.tvCymc)
    TextView tvCymc;
    @BindView(R.id.tvZrdw)
    TextView tvZrdw;
    @BindView(R.id.tvBbdw)
    TextView tvBbdw;
    @BindView(R.id.tvBbld)
    TextView tvBbld;
    @BindView(R.id.ivRl)
    ImageView ivRl;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvReportName)
    TextView tvReportName;
    @BindView(R.id.tvReportTime)
    TextView tvReportTime;
    @BindView(R.id.ivProcedureList)
    ImageView ivProcedureList;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPagerFreeScroll viewpager;

    /**
     * Menu entries inside the popup layout, found once when the popup is built; each routes its
     * click to onClick.
     */
    private LinearLayout investLayout, problemLayout, progressLayout, noneReportLayout, procedureLayout;
    private PopupWindow popupWindow;

    /**
     * Rebuilt every time the report chooser is shown.
     */
    private CommonListDialog reportDialog;
    EseyyInfo info;
    /**
     * Category code from "key_entity_1"; onClick compares it with "2", "3" and "4", and also
     * forwards it to the investment screen.
     */
    private String entityKey;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * Icons for the tabs, in the same order as the titles added in setupTabs; the tab loop indexes
     * this array by title index, so both need three entries.
     */
    private int[] tabIcons = {R.drawable.selector_tab_jindu, R.drawable.selector_tab_yuebao, R.drawable.selector_tab_wenti};
    /**
     * currentUser holds today's date string from DateUtils and seeds the date chooser; entityCode
     * is sent with the no-report submission.
     */
    String currentUser, entityCode;

    /**
     * Report records shown in the chooser dialog; only message 6066 with a non-empty list replaces
     * its contents.
     */
    private List<EseyyBasicInfoData> reportList = new ArrayList<>();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_eseyy_detail;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {
        tvTitle.setText("基础信息");
        info = (EseyyInfo) getIntent().getSerializableExtra("key_entity");
        entityKey = getIntent().getStringExtra("key_entity_1");
        // Without a record nothing else can be filled, so the screen shows an error toast, closes,
        // and returns before any request or view setup.
        if (info == null) {
            ToastUtils2.showToast("数据有误");
            finishWithSlideOut();
            return;
        }
        currentUser = DateUtils.getTodayDate();
        loadBasicInfo();
        //是否可以上报
        if (info.getCanReport().equals("1")) {
            // Only a flag equal to "1" reveals the operate button with the report icon; any other
            // value leaves it as the layout has it.
            rlOperate.setVisibility(View.VISIBLE);
            ivOperate.setBackgroundResource(R.drawable.icon_shangbao);
        }

        tvCymc.setText(info.getName());
        tvZrdw.setText(info.getDepartmentName());
        tvBbdw.setText(info.getLibType());
        tvBbld.setText(info.getBbLeaderName());

        //popupWindow
        if (popupWindow == null) {
            // The popup is built only when none exists yet, so its layout and menu entries are
            // inflated at most once per activity.
            LayoutInflater inflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_pop_eseyy, null);

            //获取控件
            investLayout = (LinearLayout) layout.findViewById(R.id.llTouZi);
            progressLayout = (LinearLayout) layout.findViewById(R.id.llProgress);
            problemLayout = (LinearLayout) layout.findViewById(R.id.llProblem);
            noneReportLayout = (LinearLayout) layout.findViewById(R.id.llNoneReport);
            procedureLayout = (LinearLayout) layout.findViewById(R.id.llProcedure);

            // The 10 by 10 size passed here is overridden at once by wrap-content width and
            // height, so the popup sizes itself to its menu.
            popupWindow = new PopupWindow(layout, 10, 10);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //设置监听
        investLayout.setOnClickListener(this);
        progressLayout.setOnClickListener(this);
        problemLayout.setOnClickListener(this);
        noneReportLayout.setOnClickListener(this);
        procedureLayout.setOnClickListener(this);

        // Focusable and outside-touchable together with a background drawable let a tap outside
        // the popup, or the back key, dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        setupTabs();
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        ivDetail.setOnClickListener(this);
        rlOperate.setOnClickListener(this);
        ivRl.setOnClickListener(this);
        ivProcedureList.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // Event codes: 6064 carries one report record, 6066 a list of records, 6068 asks for a
        // reload and 6075 signals a successful submit; 6067 is accepted and ignored.
        switch (event.getMsgWhat()) {
            case 6064:
                // The record's three parts are re-posted separately under 6052, 6054 and 6056,
                // each with the record's create month; then its reporter and time fill the header.
                EseyyBasicInfoData tempData = (EseyyBasicInfoData) event.getMsgObj();
                //投资情况
                EventBus.getDefault().post(new MessageEvent<>(6052
                        , tempData.getInvests(), tempData.getCreateMonth()));
                //进度
                EventBus.getDefault().post(new MessageEvent<>(6054
                        , tempData.getProgrese(), tempData.getCreateMonth()));
                //问题
                EventBus.getDefault().post(new MessageEvent<>(6056
                        , tempData.getProblems(), tempData.getCreateMonth()));
                tvReportName.setText(tempData.getCreateUserName());
                tvReportTime.setText(tempData.getCreateTime());
                break;
            case 6065:
                // The three paired codes 6053, 6055 and 6057 are posted bare, with no payload.
                EventBus.getDefault().post(new MessageEvent<>(6053));
                EventBus.getDefault().post(new MessageEvent<>(6055));
                EventBus.getDefault().post(new MessageEvent<>(6057));
                break;
            case 6066:
                List<EseyyBasicInfoData> tempList = (List<EseyyBasicInfoData>) event.getMsgObj();
                // A null or empty list leaves the current reportList and shows no chooser;
                // otherwise the list is replaced and the chooser opens.
                if (tempList != null && tempList.size() > 0) {
                    reportList.clear();
                    reportList.addAll(tempList);
                    dismissLoadingDialog();
                }
                break;
            case 6067:
                break;
            case 6068:
                loadBasicInfo();
                break;
            //提交成功
            case 6075:
                ToastUtils2.showToast("提交成功");
                break;
        }
    }

    private void dismissLoadingDialog() {
        List<CommonListDialogEntity> entityList = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            entityList.add(new CommonListDialogEntity(reportList.get(i).getCreateMonth() + "　　"
                    + reportList.get(i).getCreateWeek() + "周", reportList.get(i).getId()));
        }
        // A new dialog is created on every call, and a selection goes to an
        // EseyyDetailSelectListener holding this activity.
        reportDialog = new CommonListDialog(EseyyDetailActivity.this,
                new EseyyDetailSelectListener(EseyyDetailActivity.this), entityList);
        reportDialog.show();
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
    }

    private void loadBasicInfo() {
        // The request is keyed by the project id, and every reload in this activity goes through
        // here.
        new BasicInfoListRequest2(this, info.getId()).loadBasicInfoList();
    }

    private void setupTabs() {
        //init
        tabTitles = new ArrayList<>();
        // Titles, fragments and tabIcons share one index order: investment, progress, problems.
        tabTitles.add("投资情况");
        tabTitles.add("进度");
        tabTitles.add("问题");
        fragments = new ArrayList<>();
        InvestFragment investFragment = new InvestFragment();
        fragments.add(investFragment);
        ProgressFragment progressFragment = new ProgressFragment();
        fragments.add(progressFragment);
        ProblemFragment problemFragment = new ProblemFragment();
        fragments.add(problemFragment);
        viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // The offscreen limit equals the page count, so all three fragments stay alive while the
        // user swipes.
        viewpager.setOffscreenPageLimit(fragments.size());
        tablayout.setSelectedTabIndicatorColor(Color.BLUE);
        tablayout.setupWithViewPager(viewpager);
        // A zero indicator height hides the blue indicator; the selected state is shown by the
        // custom tab views instead.
        tablayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_eseyy);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                textView.setText(tabTitles.get(i));
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.iv_img);
                imageView.setImageResource(tabIcons[i]);
            }
            // Child 0 of the TabLayout is the LinearLayout holding the tabs; its middle dividers
            // are set on every pass, with the same result as setting them once.
            LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerPadding(40);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray_h));
        }
        // The first tab's custom view is marked selected by hand, so its selector drawables show
        // the selected state before any tab change; getTabAt(0) exists because three tabs were
        // added.
        tablayout.getTabAt(0).getCustomView().setSelected(true);
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.ivDetail:
                Intent intent = new Intent();
                intent.putExtra("entity_key", info);
                // reportList travels as Serializable under "other_key", where EseyyCYActivity
                // reads it back as a List.
                intent.putExtra("other_key", (Serializable) reportList);
                // The basic-info screen of the project's category ("key_entity_1"): 2 park, 3 project, 4 enterprise, else industry.
                launchIntent("2".equals(entityKey) ? EseyyYQActivity.class : "3".equals(entityKey) ? EseyyXMActivity.class
                        : "4".equals(entityKey) ? EseyyQYActivity.class : EseyyCYActivity.class, intent);
                break;
            case R.id.llTouZi:
                // Every popup entry closes the popup before opening its target.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                intent = new Intent();
                intent.putExtra("entity_key", info);
                // Only the investment screen also receives the category code.
                intent.putExtra("other_key", entityKey);
                launchIntent(InvestNewActivity.class, intent);
                break;
            case R.id.llProgress:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                intent = new Intent();
                intent.putExtra("entity_key", info);
                launchIntent(ProgressNewActivity.class, intent);
                break;
            case R.id.llProblem:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                intent = new Intent();
                intent.putExtra("entity_key", info);
                launchIntent(ProblemNewActivity.class, intent);
                break;
            case R.id.llNoneReport:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The date chooser starts from today's date, and its sure and cancel buttons get
                // listeners holding this activity and the dialog.
                final DateChooseDialog dialog = new DateChooseDialog(this, currentUser);
                dialog.show();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.findViewById(R.id.btnSure).setOnClickListener(new EseyyDetailSubmitListener(this, dialog));
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new EseyyDetailCancelListener(this, dialog));
                break;
            case R.id.llProcedure:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                intent = new Intent();
                intent.putExtra("entity_key", info);
                launchIntent(ProcedureActivity.class, intent);
                break;
            case R.id.ivProcedureList:
                intent = new Intent();
                // The procedure list gets only the project id, under "key_entity".
                intent.putExtra("key_entity", info.getId());
                launchIntent(ProcedureListActivity.class, intent);
                break;
            case R.id.rlOperate:
                // Negative offsets shift the popup 20dp left and 5dp up from the bottom-left
                // corner of ivOperate; at a density of 2 that is -40px and -10px.
                int x = -DensityUtils.dp2px(this, 20.0F);
                int y = -DensityUtils.dp2px(this, 5.0F);
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(ivOperate, x, y);
                }
                break;
            case R.id.ivRl:
                // With no reports yet, a tap starts a fresh load and returns; the chooser opens
                // only when reportList has entries.
                if (reportList.size() <= 0) {
                    loadBasicInfo();
                    return;
                }
                dismissLoadingDialog();
                break;
        }
    }

    // Sends the "no report" submission for this project
    static void submitNoneReport(EseyyDetailActivity activity) {
        // The project id from info and entityCode both travel with the request.
        new NoneReportRequest(activity, activity.info.getId(), activity.entityCode).submit();
    }
}
