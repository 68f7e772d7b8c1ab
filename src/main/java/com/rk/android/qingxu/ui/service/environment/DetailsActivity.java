/*
 * Shows one grid task's details and lets the user act on it by choosing an operation button,
 * picking follow-up targets and attaching media before submitting. initData reads the task from
 * the intent and asks the server for its details; showTaskDetails fills the views, lists the
 * task's own media and, in operation mode, builds the buttons. A button either submits at once or
 * opens the handling panel, where cause, department, grid and operator lists are fetched on demand
 * and cached in the list fields. Submitting builds an EventHandle, uploads any attachments first,
 * and handleMessageEvent sends it on once the upload reports back.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.EventOperationAdapter;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter2;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.DeptInfo;
import com.rk.android.qingxu.entity.EventOperation;
import com.rk.android.qingxu.entity.OperatorInfo;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.entity.ecological.EventHandle;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.request.ImageUploader;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.NoScrollGridView;
import com.rk.android.qingxu.ui.view.ToolsPopup;
import com.rk.android.qingxu.util.AppConstants;
import com.rk.android.qingxu.util.PictureHelper;
import com.rk.android.qingxu.video_camera.RecordVideoActivity;
import com.rk.android.record.ui.RecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 任务详情页
 */
public class DetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener,
        BaseQuickAdapter.OnItemPositionClickListener {
    @BindView(R.id.scrDetails)
    ScrollView scrDetails;
    @BindView(R.id.linearDetails)
    LinearLayout linearDetails;
    @BindView(R.id.tvWJType)
    TextView tvWJType;
    @BindView(R.id.tvTaskName)
    TextView tvTaskName;
    @BindView(R.id.tvEventLevel)
    TextView tvEventLevel;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvGridName)
    TextView tvGridName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvSourceName)
    TextView tvSourceName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTaskDes)
    TextView tvTaskDes;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.gridview)
    NoScrollGridView gvPhoto;
    @BindView(R.id.llOperator)
    LinearLayout llOperator;
    @BindView(R.id.tvOperator)
    TextView tvOperator;
    @BindView(R.id.llSelectCause)
    LinearLayout llSelectCause;
    @BindView(R.id.tvSelectCause)
    TextView tvSelectCause;
    @BindView(R.id.llSelectGrid)
    LinearLayout llSelectGrid;
    @BindView(R.id.tvSelectGrid)
    TextView tvSelectGrid;
    @BindView(R.id.llSelectDept)
    LinearLayout llSelectDept;
    @BindView(R.id.tvSelectDept)
    TextView tvSelectDept;
    @BindView(R.id.tvAdvice)
    TextView tvAdvice;
    @BindView(R.id.edtAdvice)
    EditText edtAdvice;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.linearChuli)
    LinearLayout linearChuli;
    @BindView(R.id.ivDetails)
    ImageView ivDetails;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearJY)
    LinearLayout linearJY;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.tvCause)
    TextView tvCause;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Task passed in by the caller under "key_entity"; its ids feed every request and the
     * submitted EventHandle.
     */
    private TaskInfo taskInfo;
    /**
     * Adapter for the operation buttons; its data is set in showOperationButtons and its clicks go
     * to onItemClick.
     */
    private EventOperationAdapter operationAdapter;

    /**
     * Shows the task's existing media loaded from the server, separate from the user's own
     * attachments in photoAdapter.
     */
    ReportMediaAdapter mediaListAdapter;
    ReportMediaAdapter2 photoAdapter;

    /**
     * Read from "OPERATION_KEY"; only the value "1" makes showTaskDetails show the buttons, the
     * advice box and the attachment grid.
     */
    String operationType;//操作类型

    /**
     * Ids chosen in the panel. operatorId goes out as the next user; causeId, deptId and gridId
     * gate the per-kind operator requests in onViewClicked.
     */
    String operatorId, causeId, deptId, gridId;

    /**
     * Part of the chosen button's value after "@"; it decides which selection rows the panel shows
     * and where operators are fetched from.
     */
    private String operationKind;

    ToolsPopup waitDialog;

    /**
     * Taken from the last clicked operation button and copied into the EventHandle by
     * submitAdvice.
     */
    private String statusCode, operationDesc;
    /**
     * Built by submitAdvice and kept across the asynchronous upload so handleMessageEvent can add
     * the uploaded paths and submit it.
     */
    private EventHandle eventHandle;

    @Override
    protected final boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected final void initViews() {
        // The adapter starts empty and only gets its buttons once the task details arrive.
        operationAdapter = new EventOperationAdapter(this, new ArrayList<>());
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        if (event.getMsgWhat() == 1014) {
            //数据文件上传完毕
            List<PicEntity> picEntities = (List<PicEntity>) event.getMsgObj();
            if (picEntities == null || picEntities.size() == 0) {
                ToastUtils2.showToast("文件上传失败");
                return;
            }
            // A short or long result aborts the submit with a toast, leaving eventHandle without
            // media paths.
            if (picEntities.size() != mediaList.size() - 1) {
                ToastUtils2.showToast("文件上传不完整");
                return;
            } else {
                for (int i = 0; i < picEntities.size(); i++) {
                    mediaList.get(i).setPath(picEntities.get(i).getUrl());
                }
                String imagePaths = "";
                String videoPaths = "";
                String audioPaths = "";
                //上传完毕，组合上传的数据信息
                for (int i = 0; i < mediaList.size(); i++) {
                    // Types 0, 1 and 2 are image, video and audio; the type 3 placeholder matches
                    // none and is left out.
                    if (mediaList.get(i).getType() == 0) {
                        imagePaths += mediaList.get(i).getPath()+";";
                    }
                    if (mediaList.get(i).getType() == 1) {
                        videoPaths += mediaList.get(i).getPath()+";";
                    }
                    if (mediaList.get(i).getType() == 2) {
                        audioPaths += mediaList.get(i).getPath()+";";
                    }
                }
                eventHandle.setImagePaths(imagePaths);
                eventHandle.setVideoPaths(videoPaths);
                eventHandle.setAudioPaths(audioPaths);
                submitEvent();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (linearChuli.getVisibility() == View.VISIBLE) {
            linearChuli.setVisibility(View.GONE);
            linearChuli.setAnimation(AnimationUtils.loadAnimation(DetailsActivity.this, R.anim.right_out));
            linearDetails.setVisibility(View.VISIBLE);
            linearDetails.setAnimation(AnimationUtils.loadAnimation(DetailsActivity.this, R.anim.left_in));
        } else {
            finishWithSlideOut();
        }
    }

    @Override
    protected final void initData() {
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_entity");
        operationType = getIntent().getStringExtra("OPERATION_KEY");
        //加载详情
        if (taskInfo != null && !TextUtils.isEmpty(taskInfo.getEventId())) {
            try {
                Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getTaskDetails(taskInfo.getEventId());
                new TaskInfoCallback(this, DetailsActivity.this).sendRequest(call);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        photoAdapter = new ReportMediaAdapter2(this, new ArrayList<>());
        gvPhoto.setAdapter(photoAdapter);
        mediaList.clear();
        // Type 3 marks the placeholder entry; onItemLongClick refuses to delete it and upload
        // counts exclude it.
        Report_media report_media = new Report_media();
        report_media.setType(3);
        mediaList.add(report_media);
        photoAdapter.replaceItems(mediaList);
        //媒体文件
        mediaListAdapter = new ReportMediaAdapter(this, new ArrayList<>());
        noScrollGridView.setAdapter(mediaListAdapter);

        // Makes sure the folder used for recorded video files exists before any recording starts.
        File videoDir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        tvWJType.setText("疑似原因");
    }

    @Override
    protected final void initListeners() {
        operationAdapter.setOnItemClickListener(this);
        noScrollGridView.setOnItemClickListener(new DetailsMediaItemClickListener(this));
        gvPhoto.setOnItemClickListener(new MediaItemClickListener(this));
        gvPhoto.setOnItemLongClickListener(this);
    }

    /**
     * 加载媒体数据信息
     *
     * @param taskInfo
     */
    private void loadMediaFromTask(TaskInfo taskInfo) {
        //取出路径信息
        List<Report_media> listT = new ArrayList<>();
        String eventImgPath = taskInfo.getEventImgPath();
        String eventVideoPath = taskInfo.getEventVideoPath();
        String eventAudioPath = taskInfo.getEventAudioPath();
        String[] imgs = eventImgPath.split(";");
        for (int i = 0; i < imgs.length; i++) {
            if (!TextUtils.isEmpty(imgs[i])) {
                Report_media temp = new Report_media();
                temp.setType(0);
                temp.setPath(imgs[i]);
                listT.add(temp);
            }
        }
        String[] vods = eventVideoPath.split(";");
        for (int i = 0; i < vods.length; i++) {
            if (!TextUtils.isEmpty(vods[i])) {
                Report_media temp = new Report_media();
                temp.setType(1);
                temp.setPath(vods[i]);
                listT.add(temp);
            }
        }

        String[] auds = eventAudioPath.split(";");
        for (int i = 0; i < auds.length; i++) {
            if (!TextUtils.isEmpty(auds[i])) {
                Report_media temp = new Report_media();
                temp.setType(2);
                temp.setPath(auds[i]);
                listT.add(temp);
            }
        }

        Log.e("HTTP", "--->" + new Gson().toJson(listT));

        mediaListAdapter.replaceItems(listT);
    }

    /**
     * 显示疑似原因列表
     */
    final void dismissLoadingDialog() {
        List<CommonListDialogEntity> entities = new ArrayList<>();
        for (int i = 0; i < causeList.size(); i++) {
            Cause cause = causeList.get(i);
            CommonListDialogEntity ent = new CommonListDialogEntity(cause.getCauseName(), cause.getCauseCode());
            entities.add(ent);
        }
        CommonListDialog commonListDialog = new CommonListDialog(DetailsActivity.this, new CauseSelectCallback(this), entities);
        commonListDialog.show();
        commonListDialog.setCancelable(true);
        commonListDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示部门列表
     */
    final void showDeptDialog() {
        List<CommonListDialogEntity> entities = new ArrayList<>();
        for (int i = 0; i < deptList.size(); i++) {
            DeptInfo info = deptList.get(i);
            CommonListDialogEntity ent = new CommonListDialogEntity(info.getDeptName(), info.getDeptId());
            entities.add(ent);
        }
        CommonListDialog commonListDialog = new CommonListDialog(DetailsActivity.this, new DeptSelectCallback(this), entities);
        commonListDialog.show();
        commonListDialog.setCancelable(true);
        commonListDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示网格列表
     */
    final void showGridDialog() {
        List<CommonListDialogEntity> entities = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            BaGrid grid = gridList.get(i);
            CommonListDialogEntity ent = new CommonListDialogEntity(grid.getGridName(), grid.getGridId());
            entities.add(ent);
        }
        CommonListDialog commonListDialog = new CommonListDialog(DetailsActivity.this, new GridSelectCallback(this), entities);
        commonListDialog.show();
        commonListDialog.setCancelable(true);
        commonListDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Request codes for the picture picker and for RecordVideoActivity; onActivityResult tells
     * results apart by them.
     */
    private int photoRequestCode = 1000;
    private int videoRequestCode = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == photoRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                if (photos == null || photos.size() == 0) {
                    return;
                }
                for (int i = 0; i < photos.size(); i++) {
                    String photoPath = PictureHelper.getFinalPath(photos.get(i));
                    Report_media rpmedia = new Report_media();
                    rpmedia.setPath(photoPath);
                    rpmedia.setType(0);
                    mediaList.add(mediaList.size() - 1, rpmedia);
                }
                photoAdapter.replaceItems(mediaList);
            }
        } else if (requestCode == videoRequestCode) {
            // RecordVideoActivity reports through its result code which kind of file it made: 1000
            // carries a video path, 1001 a photo path.
            if (resultCode == 1000) {
                String path = data.getStringExtra("TAKE_VIDEO_PATH");
                Report_media rpmedia = new Report_media();
                rpmedia.setPath(path);
                rpmedia.setType(1);
                mediaList.add(mediaList.size() - 1, rpmedia);
                photoAdapter.replaceItems(mediaList);
            } else if (resultCode == 1001) {
                String path = data.getStringExtra("TAKE_PHOTO_PATH");
                Report_media rpmedia = new Report_media();
                rpmedia.setPath(path);
                rpmedia.setType(0);
                mediaList.add(mediaList.size() - 1, rpmedia);
                photoAdapter.replaceItems(mediaList);
            }
        }else if (requestCode == 65535) {//录音结果
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("file_path");
                Report_media rpmedia = new Report_media();
                rpmedia.setPath(path);
                rpmedia.setType(2);
                mediaList.add(mediaList.size() - 1, rpmedia);
                photoAdapter.replaceItems(mediaList);
            }
        }
    }

    /**
     * Turns the button string into operation buttons. With a comma, each "a=b" piece becomes one
     * button and pieces without both parts are dropped, so "a=b,c,d=e" yields 2 buttons. Without a
     * comma the whole string becomes one button with an empty second value, even if it contains
     * "=".
     */
    private void showOperationButtons(String ops) {//展示操作按钮
        //ops操作按钮合集
        if (TextUtils.isEmpty(ops)) {
            return;
        }
        List<EventOperation> eventOperations = new ArrayList<>();
        if (ops.contains(",")) {
            String[] opsT = ops.split(",");
            for (int i = 0; i < opsT.length; i++) {
                String[] stChild = opsT[i].split("=");
                if (stChild.length > 1 && !TextUtils.isEmpty(stChild[0]) && !TextUtils.isEmpty(stChild[1])) {
                    eventOperations.add(new EventOperation(stChild[0], stChild[1]));
                }
            }
        } else {
            eventOperations.add(new EventOperation(ops, ""));
        }
        // The grid gets one column per button, so all buttons sit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(DetailsActivity.this, eventOperations.size()));//布局
        recyclerView.setAdapter(operationAdapter);
        operationAdapter.setNewData(eventOperations);
    }

    /**
     * Gathers the typed advice, the task ids and the chosen status, description and operator into
     * a new EventHandle. If any attachment has a path it uploads first and the submit continues in
     * handleMessageEvent; otherwise it submits at once. The type 3 placeholder has no path set
     * here, so a list with only the placeholder goes straight to submitEvent.
     */
    private void submitAdvice() {
        String advices = edtAdvice.getText().toString().trim();
        // Every submit route stops here when no advice is typed, including the ones from onItemClick()
        // that skip the panel.
        if (TextUtils.isEmpty(advices)) {
            ToastUtils2.showToast("请输入意见");
            return;
        }
        eventHandle = new EventHandle();
        eventHandle.setOperId(taskInfo.getOperId());
        eventHandle.setWfInstanceId(taskInfo.getInstanceId());
        eventHandle.setGridId(taskInfo.getGridId());
        eventHandle.setEventTitle(taskInfo.getEventTitle());
        eventHandle.setStatusCode(statusCode);
        eventHandle.setOperDesc(operationDesc);
        eventHandle.setSuggest(advices);
        eventHandle.setNextUser(operatorId);

        String pathTotal = "";
        for (int i = 0; i < mediaList.size(); i++) {
            if (!TextUtils.isEmpty(mediaList.get(i).getPath())) {
                pathTotal += mediaList.get(i).getPath() + ";";
            }
        }
        if (TextUtils.isEmpty(pathTotal)) {
            submitEvent();
        } else {
            uploadMedia();
        }

    }

    /**
     * Wraps every mediaList path in a PicEntity and hands them to ImageUploader under "eventgrid";
     * handleMessageEvent takes the result when the upload reports back.
     */
    private void uploadMedia() {
        List<PicEntity> picEntities = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            PicEntity entTemp = new PicEntity(mediaList.get(i).getPath());
            picEntities.add(entTemp);
        }
        new ImageUploader(DetailsActivity.this, picEntities, "eventgrid").uploadPics();
    }

    /**
     * Sends the finished eventHandle; SubmitCallback handles the server's reply.
     */
    private void submitEvent() {
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).submitContent(eventHandle);
        new SubmitCallback(DetailsActivity.this, this).sendRequest(call);
    }

    /**
     * 加载执行人列表
     */
    private void loadOperatorList(Boolean isLoadingMore) {
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getOperatorList(taskInfo.getInstanceId(), taskInfo.getExecId());
        new OperatorsCallback(DetailsActivity.this, this, isLoadingMore).sendRequest(call);
    }

    /**
     * 加载疑似原因列表
     */
    private void loadCauseList(Boolean isLoadingMore) {
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getCause();
        new CauseListCallback(DetailsActivity.this, this, isLoadingMore).sendRequest(call);
    }

    //部门列表
    private void loadDeptList(Boolean isLoadingMore) {
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getAuthDeptList("6df7ed231c3344bda763389e152c8261");
        new DetailsDeptCallback(DetailsActivity.this, this, isLoadingMore).sendRequest(call);
    }

    //加载网格列表
    private void loadGridList(Boolean isLoadingMore) {
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getReportGridList("6df7ed231c3344bda763389e152c8261", "2");
        new DetailsBaGridCallback(DetailsActivity.this, this, isLoadingMore).sendRequest(call);
    }

    /**
     * 人员多选对话框
     *
     * @param deptPeople
     */
    void showOperatorDialog(List<OperatorInfo> deptPeople) {
        new MaterialDialog.Builder(DetailsActivity.this)
                .theme(Theme.LIGHT)
                .title("请选择人员：")
                .items(deptPeople) //列表
                .widgetColorRes(R.color.colorPrimary)
                .itemsCallbackMultiChoice(selectedOperatorIndices, new OperatorMultiChoiceListener(this,deptPeople))
                .negativeColorRes(R.color.colorTextSecondary)
                .negativeText("取消")
                .positiveText("确认")
                .show();
    }

    /**
     * Current operator selection shared between showOperatorDialog calls.
     */
    Integer[] selectedOperatorIndices;

    @OnClick({R.id.btnSubmit, R.id.llSelectCause, R.id.llSelectDept, R.id.llSelectGrid, R.id.llOperator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llOperator://执行人选择
                // The operator source depends on operationKind: the task's operator list, people
                // of the chosen department, people for the chosen cause, or grid people. The last
                // three require the department, cause or grid to be picked first.
                if (AppConstants.CODE_1.equals(operationKind)) {//直接选择执行人
                    if (operatorList.size() > 0) {
                        showOperatorDialog(operatorList);
                        return;
                    }
                    loadOperatorList(true);
                }else  if (AppConstants.CODE_2.equals(operationKind)) {//按部门选择人员
                    if (TextUtils.isEmpty(deptId)) {
                        ToastUtils.showShort("请先选择部门!");
                        return;
                    }
                    if (deptPeopleList.size() > 0) {
                        showOperatorDialog(deptPeopleList);
                        return;
                    }
                    Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getDeptPeopleList(taskInfo.getExecId(), deptId);
                    new DetailsOperatorAltCallback(DetailsActivity.this, this, true).sendRequest(call);
                }else  if (AppConstants.CODE_3.equals(operationKind)) {//按疑似原因选择人员
                    if (TextUtils.isEmpty(causeId)) {
                        ToastUtils.showShort("请先选择污染原因!");
                        return;
                    }
                    if (causePeopleList.size() > 0) {
                        showOperatorDialog(causePeopleList);
                        return;
                    }
                    Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getPolluteCausePeopleList(taskInfo.getExecId(), causeId);
                    new DetailsOperatorCallback(DetailsActivity.this, this, true).sendRequest(call);
                }else  if (AppConstants.CODE_4.equals(operationKind)) {//按网格选择人员
                    if (TextUtils.isEmpty(gridId)) {
                        ToastUtils.showShort("请先选择网格!");
                        return;
                    }
                    if (gridPeopleList.size() > 0) {
                        showOperatorDialog(gridPeopleList);
                        return;
                    }
                    Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getGridPeopleList();
                    new DetailsOperatorsCallback(DetailsActivity.this, this, true).sendRequest(call);
                }
                break;
            case R.id.llSelectCause:
                if (causeList.size() > 0) {
                    dismissLoadingDialog();
                    return;
                }
                loadCauseList(true);
                break;
            case R.id.llSelectDept: //选择部门
                if (deptList.size() > 0) {
                    showDeptDialog();
                    return;
                }
                loadDeptList(true);
                break;
            case R.id.llSelectGrid: //选择网格
                if (gridList.size() > 0) {
                    showGridDialog();
                    return;
                }
                loadGridList(true);
                break;
            case R.id.btnSubmit: //确认提交
                // 仅当至少有一个可见的选择项通过校验时才提交
                boolean noTip = true;
                // onItemClick makes llOperator visible whenever the panel opens, so an operator id
                // is required in every panel mode, and each other visible row also needs its own
                // id.
                if (llOperator.getVisibility() == View.VISIBLE) {//有执行人
                     if (TextUtils.isEmpty(operatorId)) {
                        ToastUtils.showShort("执行人不能为空!");
                        return;
                    }else{
                         noTip = false;
                     }
                }
                if (llSelectCause.getVisibility() == View.VISIBLE) {//选择污染原因
                    if (TextUtils.isEmpty(causeId)) {
                        ToastUtils.showShort("污染原因不能为空!");
                        return;
                    }else{
                        noTip = false;
                    }

                    if (TextUtils.isEmpty(operatorId)) {
                        ToastUtils.showShort("人员不能为空!");
                        return;
                    }else{
                        noTip = false;
                    }
                }
                if (llSelectGrid.getVisibility() == View.VISIBLE) {//选择了网格
                    if (TextUtils.isEmpty(gridId)) {
                        ToastUtils.showShort("网格不能为空!");
                        return;
                    }else{
                        noTip = false;
                    }

                    if (TextUtils.isEmpty(operatorId)) {
                        ToastUtils.showShort("人员不能为空!");
                        return;
                    }else{
                        noTip = false;
                    }
                }
                if (llSelectDept.getVisibility() == View.VISIBLE) {//选择了部门
                    if (TextUtils.isEmpty(deptId)) {
                        ToastUtils.showShort("部门不能为空!");
                        return;
                    }else{
                        noTip = false;
                    }

                    if (TextUtils.isEmpty(operatorId)) {
                        ToastUtils.showShort("人员不能为空!");
                        return;
                    }else{
                        noTip = false;
                    }
                }

                if(!noTip){
                    submitAdvice();
                }
                break;
        }
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        operatorId = "";
        tvOperator.setText(null);
        tvSelectCause.setText(null);
        tvSelectDept.setText(null);
        tvSelectGrid.setText(null);

        EventOperation operation = (EventOperation) adapter.getData().get(position);
        operationDesc = operation.getButtonName();
        String codeT = operation.getButtonVal();
        if (!codeT.contains("@")) {
            statusCode = codeT;
            submitAdvice();
            return;
        }

        String[] codes = codeT.split("@");
        statusCode = codes[0];//包含@
        operationKind = codes[1];

        if (AppConstants.CODE_0.equals(operationKind)) {
            submitAdvice();
            return;
        }

        linearDetails.setVisibility(View.GONE);
        linearDetails.setAnimation(AnimationUtils.loadAnimation(DetailsActivity.this, R.anim.left_out));
        linearChuli.setVisibility(View.VISIBLE);
        linearChuli.setAnimation(AnimationUtils.loadAnimation(DetailsActivity.this, R.anim.right_in));

        llSubmit.setVisibility(View.VISIBLE);
        llOperator.setVisibility(View.VISIBLE);


        // Each kind shows only its own selection row and starts loading its list with
        // isLoadingMore false; a kind that matches none of the four leaves the row visibility as
        // it was.
        if (AppConstants.CODE_1.equals(operationKind)) { //仅选择执行人
            llSelectDept.setVisibility(View.GONE);
            llSelectCause.setVisibility(View.GONE);
            llSelectGrid.setVisibility(View.GONE);
            loadOperatorList(false);

        } else if (AppConstants.CODE_2.equals(operationKind)) { //部门转办
            llSelectDept.setVisibility(View.VISIBLE);
            llSelectCause.setVisibility(View.GONE);
            llSelectGrid.setVisibility(View.GONE);
            loadDeptList(false);

        } else if (AppConstants.CODE_3.equals(operationKind)) { //疑似原因转办
            llSelectDept.setVisibility(View.GONE);
            llSelectCause.setVisibility(View.VISIBLE);
            llSelectGrid.setVisibility(View.GONE);
            loadCauseList(false);

        } else if (AppConstants.CODE_4.equals(operationKind)) { //网格转办
            llSelectDept.setVisibility(View.GONE);
            llSelectCause.setVisibility(View.GONE);
            llSelectGrid.setVisibility(View.VISIBLE);
            loadGridList(false);
        }
    }

    /**
     * Cached lists for the panel dialogs. mediaList holds the user's attachments plus the trailing
     * type 3 placeholder.
     */
    List<OperatorInfo> operatorList = new ArrayList<>();
    List<Cause> causeList = new ArrayList<>();
    List<OperatorInfo> causePeopleList = new ArrayList<>();
    List<DeptInfo> deptList = new ArrayList<>();
    List<OperatorInfo> deptPeopleList = new ArrayList<>();
    List<BaGrid> gridList = new ArrayList<>();
    List<OperatorInfo> gridPeopleList = new ArrayList<>();
    List<Report_media> mediaList = new ArrayList<>();

    /**
     * 长按事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     * @return true 长按事件处理 false 单击事件处理
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false for the placeholder or a missing item leaves the press unhandled, so the
        // normal click on that tile still runs.
        Report_media report_media = photoAdapter.getItem(position);
        if (report_media == null || report_media.getType() == 3) {
            return false;
        }
        if (report_media == null) {
            return false;
        }
        // DeleteMediaCallback is given the long-pressed entry and runs on confirm.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("确认删除吗？")
                .negativeColorRes(R.color.colorTextSecondary)
                .negativeText("取消")
                .positiveText("确认")
                .onPositive(new DeleteMediaCallback(this, report_media))
                .build();
        materialDialog.setCancelable(true);
        materialDialog.setCanceledOnTouchOutside(true);
        materialDialog.show();
        // The press is reported as consumed once the delete dialog is shown.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo://录像
                File videoDir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
                if (!videoDir.exists()) {
                    videoDir.mkdirs();
                }
                // The millisecond timestamp in the file name gives each recording its own path.
                String videoPath = videoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
                Intent intentV = new Intent(this, RecordVideoActivity.class);
                intentV.putExtra("video_path", videoPath);
                startActivityForResult(intentV, videoRequestCode);
                break;
            case R.id.btn_pick_photo:
                PictureHelper.openPictureSelector(DetailsActivity.this, photoRequestCode);
                break;
            case R.id.btn_take_sound://录音
                launchIntentForResult(RecordActivity.class, null, 65535);
                break;
            case R.id.btn_take_video:
                File videoDirT = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
                if (!videoDirT.exists()) {
                    videoDirT.mkdirs();
                }
                String videoPathT = videoDirT.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
                Intent intentT = new Intent(this, RecordVideoActivity.class);
                intentT.putExtra("video_path", videoPathT);
                startActivityForResult(intentT, videoRequestCode);
                break;
        }
    }

    /**
     * 显示任务详情
     */
    void showTaskDetails(TaskInfo info) {
        if (info != null) {
            tvTaskName.setText(info.getEventTitle());
            tvStartTime.setText("发布时间:" + info.getEventOccurrenceTime());
            tvGridName.setText(info.getGridName());
            tvSourceName.setText(info.getSourceName());
            tvTaskDes.setText(info.getEventDesc());
            tvAdvice.setText(info.getEventRemark());
            int eventLevel = info.getEventLevel();
            tvEventLevel.setText(eventLevel == 1 ? "紧急事件" : "一般事件");
            if (info.getEventLevel() == 0) {
                tvTaskName.setTextColor(getResources().getColor(R.color.black));
            } else if (info.getEventLevel() == 1) {
                tvTaskName.setTextColor(getResources().getColor(R.color.red));
            }
            tvAddress.setText(info.getEventOccurrenceAddress());
            tvCause.setText(info.getEventCauses());
            loadMediaFromTask(info);
            if ("1".equals(operationType) && info.getCustomStatus() != null) {
                showOperationButtons(info.getCustomStatus().getButtonStr());
                edtAdvice.setVisibility(View.VISIBLE);
                gvPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

}
