/*
 * Lets the user build and submit a report for the BussType passed in the "key_entity" extra.
 * initView sets up the report-type and attachment lists, then fetches the types. A type picked
 * through event 40004 sets reportTypeId, which controls the date format, the picker used and
 * whether an end date is shown. On submit, clearState checks the input and builds reportBean, then
 * uploadFiles starts the upload. handleMessageEvent takes the uploaded URLs under code 1014,
 * stores them in reportBean and calls saveReport. fileList is shared with attachmentAdapter and
 * with the file picker through SelectManager.
 */
package com.rk.android.qingxu.ui.service.report;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.common.file.SelectManager;
import com.rk.android.qingxu.request.FileUploader;
import com.rk.android.qingxu.entity.BussType;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.file.activity.MediaStoreActivity;
import com.rk.android.qingxu.file.model.FileInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.report.adapter.AttachmentAdapter;
import com.rk.android.qingxu.ui.service.report.adapter.SelectReportTypeAdapter;
import com.rk.android.qingxu.ui.service.report.entity.ReportBean;
import com.rk.android.qingxu.ui.service.report.entity.ReportType;
import com.rk.android.qingxu.ui.service.report.view.MyFlexboxLayoutManager;
import com.rk.android.qingxu.ui.view.datetime.DateTimePickerDialog;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReportAddActivity extends BaseActivity implements DateTimePickerDialog.OnDateTimeSelectListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.typeRecyclerView)
    RecyclerView typeRecyclerView;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.fileRecyclerView)
    RecyclerView fileRecyclerView;
    /**
     * Request code that onActivityResult matches to know the file picker has returned.
     */
    private final int REQUEST_ADD_FILE = 1001;

    private SelectReportTypeAdapter reportTypeAdapter;

    /**
     * "-1" means no type has been chosen yet; clearState refuses to submit while it holds that
     * value, and event 40004 replaces it with the chosen ReportType id.
     */
    private String reportTypeId = "-1";

    /**
     * Created only in clearState, so the 1014 upload result and saveReport rely on a submit having
     * run first.
     */
    private ReportBean reportBean;

    private AttachmentAdapter attachmentAdapter;

    /**
     * Same list instance given to attachmentAdapter in initView; showLoading later swaps in
     * SelectManager's list, and deletions remove entries from whichever list is current.
     */
    private List<FileInfo> fileList;

    /**
     * Reused by onTimeMillisSelected to hold the picked instant before formatting.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Passed straight to DateUtil.format; set by startLocationTimer and dismissLoading from
     * reportTypeId, so start and end text share one format.
     */
    private int dateFormatType; //日期格式

    /**
     * Picker mode handed to DateTimePickerDialog, chosen per report type in dismissLoading.
     */
    private int pickerType;

    private BussType bussType;

    /**
     * Single exit path for the back arrow, the system back key and a successful save; it empties
     * SelectManager's shared selection before finishing.
     */
    private void doBack() {
        SelectManager.getInstance().clear();
        finishWithAnimation();
    }

    /**
     * Click router for the five views bound in ReportAddActivity_ViewBinding.
     */
    @OnClick({R.id.rlBack, R.id.llStartTime, R.id.llEndTime, R.id.tvAddFile, R.id.btnSubmit})
    public void onViewChick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doBack();
                break;
            case R.id.llStartTime:
                dismissLoading();
                break;
            case R.id.tvAddFile:
                // The current list goes out as the preselection, with type 1 and a count of 1. The
                // answer is read back from SelectManager in showLoading, not from the result
                // intent.
                Intent intent = new Intent();
                intent.putExtra("file_select_result", (Serializable) fileList);
                intent.putExtra("file_select_type", 1);
                intent.putExtra("file_select_num", 1);
                launchIntentForResult(MediaStoreActivity.class, intent, REQUEST_ADD_FILE);
                break;
            case R.id.btnSubmit:
                clearState();
                break;
            case R.id.llEndTime:
                // Code 1 sends the picked time to tvEndTime in onTimeMillisSelected; this row is
                // only visible for type "6".
                showDateTimePicker(1, "报告结束日期", 3, tvStartTime);
                break;
            default:
        }
    }

    /**
     * Codes passed to showDateTimePicker and returned in onTimeMillisSelected, telling a
     * start-date pick (0) apart from an end-date pick (1).
     */
    private static final int CODE_ZERO = 0;
    private static final int CODE_ONE = 1;

    /**
     * 开始时间选择
     */
    private void dismissLoading() {
        // Opens the start-date picker in the mode matching reportTypeId. Example: type "4" gives
        // format 5, picker 9 and the title "报告日期". Any other id, including "-1", keeps pickerType
        // 3 and leaves dateFormatType as it was.
        pickerType = 3;
        String typeTitle = "报告日期";
        switch (reportTypeId) {
            case "1":
                dateFormatType = 2;
                pickerType = 3;
                break;
            case "2":
                dateFormatType = 3;
                pickerType = 10;
                break;
            case "3":
                dateFormatType = 4;
                pickerType = 2;
                break;
            case "4":
                dateFormatType = 5;
                pickerType = 9;
                break;
            case "5":
                dateFormatType = 6;
                pickerType = 1;
                break;
            case "6":
                dateFormatType = 2;
                pickerType = 3;
                // Only type "6" has a range, so its title names the start date.
                typeTitle = "报告开始日期";
                break;
            default:
        }
        showDateTimePicker(0, typeTitle, pickerType, tvStartTime);
    }


    /**
     * Submit handler: it needs a chosen type and at least one file, otherwise it shows a toast and
     * stops. It fills a fresh reportBean from the user, the BussType and the shown dates, then
     * starts the upload; saving waits for event 1014.
     */
    private void clearState() {
        if ("-1".equals(reportTypeId)) {
            ToastUtils2.showToast("请选择报告类型");
            return;
        }
        String startDate = tvStartTime.getText().toString();
        String endDate = tvEndTime.getText().toString();
        if (fileList.size() == 0) {
            ToastUtils2.showToast("请添加文件");
            return;
        }
        //call 上传
        reportBean = new ReportBean();
        reportBean.setAddUser(UserPrefs.getUserId());
        reportBean.setBussType(bussType.getBussTypeCode());
        reportBean.setBussTypeName(bussType.getBussTypeName());
        reportBean.setType(reportTypeId);
        reportBean.setTypeNameStart(startDate);
        // The end date is sent only for type "6"; for other types typeNameEnd stays unset even if
        // tvEndTime holds text.
        if ("6".equals(reportTypeId)) {
            reportBean.setTypeNameEnd(endDate);
        }
        uploadFiles();
    }

    /**
     * Loads the report types for the current BussType code into reportTypeAdapter. An empty or
     * null result leaves the adapter's initial empty list in place, and a failure shows a toast.
     * It needs bussType, so initView calls it last.
     */
    private void initDaoSession() {
        new RetrofitUtil_Data<List<ReportType>>(this, false) {
            @Override
            public void success(DataResult_<List<ReportType>> dataResult_) {
                if (dataResult_ == null || dataResult_.getData() == null || dataResult_.getData().size() <= 0) {
                    return;
                }
                reportTypeAdapter.setData(dataResult_.getData());
            }

            @Override
            public void failed(String string) {
                ToastUtils2.showToast("获取报告类型失败");
            }
        }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).getReportType(bussType.getBussTypeCode()));
    }

    /**
     * Replaces fileList with SelectManager's list. The adapter is updated even when that list is
     * empty.
     */
    private void showLoading() {
        // Reads the selection into fileList each time the picker returns RESULT_OK.
        Log.e("TAG", "选中---》" + SelectManager.getInstance().getSelectedFiles().size());
        fileList = SelectManager.getInstance().getSelectedFiles();
        if (fileList.size() <= 0) {
            attachmentAdapter.setNewData(fileList);
            return;
        }
        attachmentAdapter.setNewData(fileList);
    }

    /**
     * Attaches the attachment-list click handling: the ivDelete child asks before removing, and a
     * tap on the row opens the file only if its path exists on disk.
     */
    @Override
    protected void unregisterUiReceiver() {
        fileRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.ivDelete) {
                    showDeleteConfirm(position);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, for example for a stale position, so the tap is ignored
                // then.
                FileInfo fileInfo = (FileInfo) adapter.getItem(position);
                if (fileInfo == null) {
                    return;
                }
                File file = new File(fileInfo.getFilePath());
                if (file.exists()) {
                    DocumentOpener.openFile(ReportAddActivity.this, file);
                }
            }
        });
    }

    /**
     * 根据报告类型设置日期格式与结束日期的显示
     */
    private void startLocationTimer() {
        // Runs at startup and on each type change. Types "1" to "5" hide the end date, and "6"
        // shows it with format 2. An unknown id falls back to format 2 with the end date hidden.
        // An empty id sets format 2 and leaves visibility as it is. In every case the start text
        // is reset to the current time in the new format.
        if (!TextUtils.isEmpty(reportTypeId)) {
            switch (reportTypeId) {
                case "1":
                    dateFormatType = 2;
                    llEndTime.setVisibility(View.GONE);
                    break;
                case "2":
                    dateFormatType = 3;
                    llEndTime.setVisibility(View.GONE);
                    break;
                case "3":
                    dateFormatType = 4;
                    llEndTime.setVisibility(View.GONE);
                    break;
                case "4":
                    dateFormatType = 5;
                    llEndTime.setVisibility(View.GONE);
                    break;
                case "5":
                    dateFormatType = 6;
                    llEndTime.setVisibility(View.GONE);
                    break;
                case "6":
                    dateFormatType = 2;
                    llEndTime.setVisibility(View.VISIBLE);
                    break;
                default:
                    dateFormatType = 2;
                    llEndTime.setVisibility(View.GONE);
            }
        } else {
            dateFormatType = 2;
        }
        tvStartTime.setText(DateUtil.format(dateFormatType, Calendar.getInstance()));
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    /**
     * Sends the filled reportBean to the save endpoint; the file field must already hold the JSON
     * list of URLs set in handleMessageEvent.
     */
    private void saveReport() {
        new RetrofitUtil_String(this, false).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class).doSaveReport(reportBean.getAddUser(), reportBean.getTypeNameStart(), reportBean.getTypeNameEnd(), reportBean.getType(), reportBean.getFile(), reportBean.getBussType(), reportBean.getBussTypeName()), new StatusCallback() {
            @Override
            public void onSuccess(String result) {
                // On this path the response text is shown as it is and the screen stays open.
                ToastUtils2.showToast(result);
            }

            @Override
            public void onFailure(String result) {
                // The failure body is parsed as DataResult_<String>. A message equal to "success"
                // counts as saved: it shows a toast and leaves through doBack. Any other parsed
                // body shows its data field, and a null parse shows nothing.
                Type type = new TypeToken<DataResult_<String>>() {
                }.getType();
                DataResult_<String> resultBean = new Gson().fromJson(result, type);
                if (resultBean != null && "success".equals(resultBean.getMessage())) {
                    ToastUtils2.showToast("上报成功");
                    doBack();
                    return;
                }
                if (resultBean != null) {
                    ToastUtils2.showToast(resultBean.getData());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null intent leaves fileList unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_FILE:
                showLoading();
                break;
            default:
        }
    }

    /**
     * Wraps each file path in a PicEntity, in list order, and starts FileUploader with code 1014;
     * handleMessageEvent watches for that same code.
     */
    private void uploadFiles() {
        List<PicEntity> picEntityList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            picEntityList.add(new PicEntity(fileList.get(i).getFilePath()));
        }
        new FileUploader(ReportAddActivity.this, true, picEntityList, 1014, "project").upload();
    }

    /**
     * Confirms before deleting the row at pos from fileList, then redraws the whole attachment
     * list. Cancelling or touching outside removes nothing.
     */
    private void showDeleteConfirm(final int pos) {
        MaterialDialog dialog = new MaterialDialog.Builder(this).theme(Theme.LIGHT)
                .title("提示").content("确认删除吗？").negativeColorRes(R.color.colorTextSecondary).negativeText("取消").positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        fileList.remove(pos);
                        attachmentAdapter.notifyDataSetChanged();
                    }
                })
                .build();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_upload;
    }

    @Override
    protected void initData() {

    }

    /**
     * A missing or wrong-type "key_entity" extra ends the screen at once, since the type request
     * and submit both read bussType.
     */
    @Override
    protected void initView() {
        bussType = (BussType) getIntent().getSerializableExtra("key_entity");
        if (bussType == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithAnimation();
            return;
        }
        tvTitle.setText("报告上传");
        fileList = new ArrayList<>();
        reportTypeAdapter = new SelectReportTypeAdapter(this, new ArrayList<>());
        FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        typeRecyclerView.setLayoutManager(flexboxLayoutManager);
        typeRecyclerView.setAdapter(reportTypeAdapter);

        attachmentAdapter = new AttachmentAdapter(this, fileList);
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileRecyclerView.setAdapter(attachmentAdapter);
        startLocationTimer();
        initDaoSession();
    }

    /**
     * 1014 carries the uploaded URL list; 40004 carries the selected ReportType.
     */
    @Override
    protected void handleMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgWhat();
        switch (msgId) {
            case 1014:
                List<String> urls = (List<String>) messageEvent.getMsgObj();
                if (urls == null || urls.size() == 0) {
                    ToastUtils2.showToast("文件上传失败");
                    return;
                }
                // Saving goes ahead only when every file has a URL. Example: 3 files and 2 URLs
                // shows "文件上传不完整" and nothing is saved.
                if (urls.size() == fileList.size()) {
                    reportBean.setFile(new Gson().toJson(urls));
                    saveReport();
                } else {
                    ToastUtils2.showToast("文件上传不完整");
                }
                break;
            case 40004:
                ReportType reportType = (ReportType) messageEvent.getMsgObj();
                if (reportType == null) {
                    return;
                }
                reportTypeId = reportType.getId();
                startLocationTimer();
                break;
        }
    }


    /**
     * The dialog starts at the current time and is built with LIMIT_TYPE.BEFORE against the
     * current time in millis. The selection returns through onTimeMillisSelected with the same
     * code.
     */
    private void showDateTimePicker(int code, String title, int pickType, View view) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(code, this, R.color.colorPrimary, title, this, pickType, view, Calendar.getInstance().getTimeInMillis(), DateTimePickerDialog.LIMIT_TYPE.BEFORE);
        dialog.setCalendar(Calendar.getInstance());
        dialog.show();
    }

    @Override
    public void onTimeMillisSelected(int code, long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        switch (code) {
            case CODE_ZERO:
                tvStartTime.setText(DateUtil.format(dateFormatType, calendar));
                break;
            case CODE_ONE:
                tvEndTime.setText(DateUtil.format(dateFormatType, calendar));
                break;
            default:
        }

    }

    @Override
    public void onTimeStringSelected(int code, long timeMills, String time, View view) {

    }

    @Override
    public void onDateStringSelected(int code, String date) {

    }
}
