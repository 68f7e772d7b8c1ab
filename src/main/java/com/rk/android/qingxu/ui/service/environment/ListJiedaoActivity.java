/*
 * Shows the detail list for one indicator or one town/street, named by the intent's "list_name",
 * over a month, quarter or year period. The "list_state" extra decides both the left column
 * heading and which slot of QuotaListTask receives the name. The radio group and the year and
 * period dialogs all end in refreshDate, which updates the labels, builds the period key and
 * requests the rows. ListJiedaoHandler handles the responses. Users in ADMIN_XZ or ADMIN_ZW can
 * switch on edit mode and save the adapter's rows as JSON through JiedaoListSaveTask.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.QuotaDetailAdapter;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.entity.ecological.QuotaDetail;
import com.rk.android.qingxu.request2.QuotaListTask;
import com.rk.android.qingxu.request2.JiedaoListSaveTask;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标清单列表
 */
public class ListJiedaoActivity extends RKBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**选择时间类型*/
    private RadioGroup radioGroup;
    /**编辑/保存按钮*/
    private RelativeLayout operateLayout;
    /**编辑/保存文字*/
    TextView operateText;
    /**年份按钮*/
    TextView yearText;
    /**时间按钮*/
    TextView timeText;
    /**标题文字*/
    private TextView titleText;
    /**清单列表左侧名称*/
    private TextView nameText;
    /**列表*/
    private ListView listView;
    /**适配器*/
    QuotaDetailAdapter adapter;
    /**数据列表*/
    List<QuotaDetail> details = new ArrayList<QuotaDetail>();
    /**处理网络请求返回结果*/
    private Handler handler;

    /**年份数据列表 日期信息*/
    private List<Cause> yearCauses = new ArrayList<Cause>();
    /**月份数据列表 日期信息*/
    private List<Cause> monthCauses = new ArrayList<Cause>();
    /**季度数据列表 日期信息*/
    private List<Cause> seasonCauses = new ArrayList<Cause>();

    /**是否编辑状态*/
    boolean editing = false;

    /**选择的时间类型，1:月，2:季度，3:年*/
    private int dateType = 1;
    /**列表类型*/
    private int listState = 0;
    /**列表名称*/
    private String listName = "";
    /**选择的年份*/
    String dateKey;
    /**选择的月份*/
    String month;

    /**供Handler与选择回调刷新时间并加载数据*/
    static void callRefreshDate(ListJiedaoActivity activity, String year, String month) {
        // Static entry so helpers in this package can trigger the private refreshDate with a
        // chosen year and month.
        activity.refreshDate(year, month);
    }

    /**退出编辑状态*/
    static boolean resetEditing(ListJiedaoActivity activity) {
        // Only clears the flag; the button text and the adapter's editable state are left as they
        // are, and the return value is always false.
        activity.editing = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_list_jiedao);
        setupGestures();

        //返回按钮
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        //标题文字
        titleText = (TextView) findViewById(R.id.tvTitle);
        // Overwritten below by the list name once the intent extras are read.
        titleText.setText(getString(R.string.app_name));
        //编辑/保存按钮
        operateLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        operateLayout.setOnClickListener(this);
        operateText = (TextView) findViewById(R.id.tvOperate);
        // Only these two roles see the button; a GONE view gets no clicks, so edit and save are
        // limited to them.
        if ("ADMIN_XZ".equals(UserPrefs.getUserRole()) || "ADMIN_ZW".equals(UserPrefs.getUserRole())){//仅这两种角色可编辑
            operateLayout.setVisibility(View.VISIBLE);
        } else {
            operateLayout.setVisibility(View.GONE);
        }
        // editing starts false, so this always yields "编辑"; the same flag is passed into the
        // adapter constructor.
        if (editing) {//是否可编辑设置按钮和列表
            operateText.setText("保存");
        } else {
            operateText.setText("编辑");
        }

        yearText = (TextView) findViewById(R.id.tvNian);
        yearText.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.tvTime);
        timeText.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tvName);
        listView = (ListView) findViewById(R.id.listView);
        radioGroup = (RadioGroup) findViewById(R.id.rg_time);
        radioGroup.setOnCheckedChangeListener(this);

        // Created before refreshDate, which starts a request that reports through this handler.
        handler = new ListJiedaoHandler(this);
        listState = getIntent().getIntExtra("list_state", 0);
        listName = getIntent().getStringExtra("list_name");
        // Any list_state other than 0 labels the column as town/street; the same value is also
        // given to the adapter.
        if (listState == 0) {
            nameText.setText("指标名称");
        } else {
            nameText.setText("镇（街道）");
        }
        titleText.setText(listName);
        adapter = new QuotaDetailAdapter(this, details, listState, editing);
        listView.setAdapter(adapter);
        // This field holds only the year; the full period key is built in refreshDate.
        dateKey = DateUtils.getCurrentYear();
        // Keeps the text from index 5 on; a value shaped like 2017-03 gives "03".
        month = DateUtils.getCurrentYearMonth().substring(5);
        refreshDate(dateKey, month);

        //年份数据
        yearCauses.add(new Cause("2017", "2017年"));
        yearCauses.add(new Cause("2016", "2016年"));
        yearCauses.add(new Cause("2015", "2015年"));
        yearCauses.add(new Cause("2014", "2014年"));
        yearCauses.add(new Cause("2013", "2013年"));
        yearCauses.add(new Cause("2012", "2012年"));
        yearCauses.add(new Cause("2011", "2011年"));
        yearCauses.add(new Cause("2010", "2010年"));
        yearCauses.add(new Cause("2009", "2009年"));
        yearCauses.add(new Cause("2008", "2008年"));
        //月份数据
        monthCauses.add(new Cause("01", "一月"));
        monthCauses.add(new Cause("02", "二月"));
        monthCauses.add(new Cause("03", "三月"));
        monthCauses.add(new Cause("04", "四月"));
        monthCauses.add(new Cause("05", "五月"));
        monthCauses.add(new Cause("06", "六月"));
        monthCauses.add(new Cause("07", "七月"));
        monthCauses.add(new Cause("08", "八月"));
        monthCauses.add(new Cause("09", "九月"));
        monthCauses.add(new Cause("10", "十月"));
        monthCauses.add(new Cause("11", "十一月"));
        monthCauses.add(new Cause("12", "十二月"));
        //季度数据
        seasonCauses.add(new Cause("1", "一季度"));
        seasonCauses.add(new Cause("2", "二季度"));
        seasonCauses.add(new Cause("3", "三季度"));
        seasonCauses.add(new Cause("4", "四季度"));
    }

    /**
     * 重新获取数据
     */
    private void requestDetails(String dateKey) {
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            return;
        }
        // State 1 puts the list name in the second string slot of QuotaListTask, and any other
        // state puts it in the first; the unused slot is empty and the period key goes last.
        if (listState == 1) {
            new QuotaListTask(this, handler, "", listName, dateKey).request();
        } else {
            new QuotaListTask(this, handler, listName, "", dateKey).request();
        }
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack://返回按钮
                finishWithSlideOut();
                break;

            case R.id.rlOperateTxt://编辑/保存
                if (editing) {//保存
                    // Unlike the edit branch, saving does not clear editing here, so the screen
                    // stays in edit mode whether or not the save is sent; resetEditing is the
                    // static hook that clears the flag.
                    if (!AndroidUtil.isNetworkAvailable()) {
                        ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
                        return;
                    }
                    // Sends the adapter's current rows, with any edits, as JSON.
                    new JiedaoListSaveTask(this, handler, new Gson().toJson(adapter.getQuotaDetails())).save();
                } else {//编辑(点击后显示"保存")
                    editing = true;
                    operateText.setText("保存");
                    adapter.setEditable(editing);
                    // Redraws the rows so they pick up the new editable state.
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.tvNian://年份选择
                if (yearCauses == null) return;
                List<CommonListDialogEntity> entities = new ArrayList<CommonListDialogEntity>();
                for (int i = 0; i < yearCauses.size(); i++) {
                    entities.add(new CommonListDialogEntity(yearCauses.get(i).getGridName(),
                            yearCauses.get(i).getGridId()));
                }
                // Year choices go to ListJiedaoFirstSelectListener, while month and quarter rows
                // use ListJiedaoSelectListener.
                CommonListDialog causeDialog = new CommonListDialog(this, new ListJiedaoFirstSelectListener(this),
                        entities);
                causeDialog.show();
                causeDialog.setCancelable(true);
                causeDialog.setCanceledOnTouchOutside(true);
                break;

            case R.id.tvTime://月份或季度选择
                // The month type shows twelve months; quarter falls to the four quarters, and the
                // year type never gets here because its label is GONE.
                switch (dateType) {
                    case 1:
                        showCausePicker(monthCauses);
                        break;
                    default:
                        showCausePicker(seasonCauses);
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 时间类型选择
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_yue) {
            dateType = 1;
        } else if (checkedId == R.id.rb_jidu) {
            dateType = 2;
        } else if (checkedId == R.id.rb_nian) {
            dateType = 3;
        }
        // Changing the type discards earlier picks and reloads from the current year and month.
        dateKey = DateUtils.getCurrentYear();
        month = DateUtils.getCurrentYearMonth().substring(5);
        refreshDate(dateKey, month);
    }

    /**
     * 自动加载数据
     */
    private void refreshDate(String dateKey, String month) {
        // Keys per type: month is the year plus two-digit month ("2017"+"05" = "201705"), quarter
        // is the year plus quarter number ("20172"), and year is the year alone.
        switch (dateType) {
            case 1:
                timeText.setVisibility(View.VISIBLE);
                yearText.setText(dateKey + "年");
                timeText.setText(month + "月");
                requestDetails(dateKey + month);
                break;
            case 2:
                timeText.setVisibility(View.VISIBLE);
                yearText.setText(dateKey + "年");
                // Months 01-03 map to 1, 04-06 to 2 and so on; e.g. 11 gives (11-1)/3+1 = 4. A
                // non-numeric month string throws NumberFormatException here.
                int season = (Integer.parseInt(month) - 1) / 3 + 1;
                switch(season){
                    case 1:
                        timeText.setText("一季度");
                        break;
                    case 2:
                        timeText.setText("二季度");
                        break;
                    case 3:
                        timeText.setText("三季度");
                        break;
                    case 4:
                        timeText.setText("四季度");
                        break;
                    default:
                        break;
                }
                requestDetails(dateKey + season);
                break;
            case 3:
                timeText.setVisibility(View.GONE);
                yearText.setText(dateKey + "年");
                requestDetails(dateKey);
                break;
            default:
                break;
        }
    }

    /**
     * 月、季度选择
     * @param causes 时间列表
     */
    private void showCausePicker(List<Cause> causes) {
        // Converts causes to dialog rows of name and id in list order; a null list shows no
        // dialog.
        if (causes == null) return;
        List<CommonListDialogEntity> entities = new ArrayList<CommonListDialogEntity>();
        for (int i = 0; i < causes.size(); i++) {
            entities.add(new CommonListDialogEntity(causes.get(i).getGridName(), causes.get(i).getGridId()));
        }
        CommonListDialog causeDialog = new CommonListDialog(this, new ListJiedaoSelectListener(this), entities);
        causeDialog.show();
        causeDialog.setCancelable(true);
        causeDialog.setCanceledOnTouchOutside(true);
    }
}
