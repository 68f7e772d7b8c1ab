/*
 * Shows the details of one grid or petition task and lets the user act on it: choose an operation,
 * pick the next handlers, attach media and submit the handling to the server. newInstance packs
 * the task, an operate flag and a business type into arguments. initListener reads them, seeds the
 * editable media grid with a placeholder and requests the full detail, which bindTaskDetail writes
 * into either the petition block or the grid block before listing the operation buttons. Tapping
 * an operation either submits at once or slides in the handling panel, where the operation's
 * select mode decides whether a cause, a department or a grid must be chosen before people are
 * loaded. On submit, media are uploaded first; the upload result arrives as EventBus message 1014,
 * which rewrites the mediaList paths and then sends the EventHandle.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.EventOperationAdapter;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter2;
import com.rk.android.qingxu.common.file.SelectManager;
import com.rk.android.qingxu.request.FileUploader;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.DeptInfo;
import com.rk.android.qingxu.entity.EventOperation;
import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.entity.OperatorInfo;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.entity.ecological.EventHandle;
import com.rk.android.qingxu.entity.ecological.EventTypeResp;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.util.AppConfig;
import com.rk.android.qingxu.util.MediaIntentLauncher;
import com.rk.android.qingxu.util.MediaUtils;
import com.rk.android.qingxu.file.activity.MediaStoreActivity;
import com.rk.android.qingxu.file.model.FileInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.ImagesActivity;
import com.rk.android.qingxu.ui.service.grid.listener.FragmentListener;
import com.rk.android.qingxu.ui.view.NoScrollGridView;
import com.rk.android.qingxu.ui.view.datetime.DateTimePickerDialog;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.ToolsPopup;
import com.rk.android.qingxu.ui.view.GridTreeDialog;
import com.rk.android.qingxu.video_camera.RecordVideoActivity;
import com.rk.android.record.ui.RecordActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements four listeners itself: popup button clicks (onClick), long presses on the photo grid,
 * taps on operation buttons and date-time picker callbacks, so each of those widgets is wired with
 * this instance.
 */
public class TaskDetailFragment extends BaseFragment  implements View.OnClickListener, AdapterView.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener ,DateTimePickerDialog.OnDateTimeSelectListener{
    /**
     * Picker type handed to DateTimePickerDialog when the reform time is chosen.
     */
    private final static int DEFAULT_TYPE = 0;

    /**
     * Set from the arguments in initListener and used for the ids in every request. bindTaskDetail
     * receives the server's fresh copy as a parameter but never assigns this field.
     */
    private TaskInfo taskInfo;//任务数据源

    /**
     * Adapter of the editable grid gvPhoto. It is kept in step with mediaList by replaceItems
     * after each addition and by removeItem on delete.
     */
    private ReportMediaAdapter2 photoAdapter;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. Audio recording uses
     * the literal 65535 instead of a field.
     */
    private int pickPhotoCode = 1000;
    /**
     * Shared by takePhoto and takeVideo. onActivityResult tells a photo from a video by the result
     * code (1001 or 1000), not by this value.
     */
    private int takeMediaCode = 1001;
    private int selectFileCode = 1002;
    /**
     * Recreated on each placeholder tap. Its dismiss listener restores the window alpha that
     * showing it lowers.
     */
    private ToolsPopup photoPopup;
    /**
     * Read-only grid of the task's existing attachments, filled by showAttachments.
     */
    private ReportMediaAdapter attachmentAdapter;
    /**
     * Passed to MediaStoreActivity as the prior selection, and replaced with SelectManager's list
     * when a file pick returns.
     */
    private List<FileInfo> selectedFiles; //选中的文件列表

    /**
     * Only the value "1" lets showOperateButtons display the operation buttons.
     */
    private String operateFlag;//判断是否展示按钮
    /**
     * Starts as the argument value and is overwritten with the server's value in bindTaskDetail.
     * It is also sent with the grid-list request.
     */
    private String bussType;//判断是网格还是信访，8：信访

    /**
     * Assigned in onItemClick. Its select mode, button value and flags drive the handling panel,
     * the people requests and the submitted EventHandle.
     */
    private EventOperation selectedOperation;//选中的操作对象
    private EventOperationAdapter operationAdapter;
    /**
     * Comma-joined ids of the chosen people, e.g. "a,b". It is reset to an empty string by
     * clearSelections, and also when the picker is confirmed with nothing checked.
     */
    private String nextUserIds;//流转人id
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Submit taps are validated in onViewClicked against whichever selection rows are visible.
     */
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.edtAdvice)
    EditText edtAdvice;

    /**
     * showOperateButtons shows exactly one of llSelectTime and llFinishTime, depending on whether
     * any operation asks for a reform time.
     */
    @BindView(R.id.llSelectTime)
    LinearLayout llSelectTime ;
    @BindView(R.id.llFinishTime)
    LinearLayout llFinishTime ;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime ;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    /**
     * Millis delivered by onTimeMillisSelected. The value is sent only when the chosen operation's
     * ShowReformLimit is "1"; submitHandle checks the displayed text rather than this number.
     */
    private long requiredCompletionTime;

    /*****网格*****/
    @BindView(R.id.tvTaskName)
    TextView tvTaskName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvGridName)
    TextView tvGridName;
    @BindView(R.id.tvEventCode)
    TextView tvEventCode;
    @BindView(R.id.tvSourceName)
    TextView tvSourceName;
    @BindView(R.id.tvEventLevel)
    TextView tvEventLevel;
    @BindView(R.id.tvTaskDes)
    TextView tvTaskDes;//事件描述
    @BindView(R.id.tvAdvice)
    TextView tvAdvice;//事件备注

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCause)
    TextView tvCause;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvWJType)
    TextView tvWJType;

    /**
     * Read-only attachment grid; gvPhoto (R.id.gridview) is the editable one.
     */
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

     /**
      * Made visible only when the task has at least one operation and operateFlag is "1".
      */
     @BindView(R.id.llOperate)
    LinearLayout llOperate;

    /**
     * Hidden when the task has no tags. It is shown otherwise, even if no tag carries the key k4.
     */
    @BindView(R.id.llEventType)
    LinearLayout llEventType;
    @BindView(R.id.tvEventType)
    TextView tvEventType;

    /*****网格*****/

    /*****选择部分*****/
    @BindView(R.id.tvSelectCause)
    TextView tvSelectCause;//选择污染类型
    @BindView(R.id.tvSelectGrid)
    TextView tvSelectGrid;//选择网格
    @BindView(R.id.tvSelectDept)
    TextView tvSelectDept;//选择部门
    @BindView(R.id.tvOperator)
    TextView tvOperator;//选择操作人员
    @BindView(R.id.llOperator)
    LinearLayout llOperator;
    /**
     * Codes chosen in the cause, grid and department dialogs. Each is a precondition for loading
     * people by that criterion and is checked on submit when its row is visible. clearSelections
     * clears their labels but not these values.
     */
    private String causeCode;
    private String gridId;
    private String deptId;

    @BindView(R.id.llSelectCause)
    LinearLayout llSelectCause;//污染原因
    @BindView(R.id.llSelectGrid)
    LinearLayout llSelectGrid;
    @BindView(R.id.llSelectDept)
    LinearLayout llSelectDept;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;

    /*****选择部分*****/

    private List<OperatorInfo> operatorList = new ArrayList<>();
    /**
     * Indices checked in the last confirmed people picker. They are fed back as the preselection
     * of the next picker, whichever list that picker shows.
     */
    private Integer selectedOperatorIndices[];//选中的执行人

    /**
     * Cached option lists. Each is replaced on success of its load method and reused by
     * onViewClicked while non-empty.
     */
    private List<Cause> causeList = new ArrayList<>();//污染原因列表
    /**
     * People lists are reloaded each time a picker is opened, because they depend on the chosen
     * cause, department or grid.
     */
    private List<OperatorInfo> pollutePeople = new ArrayList<>();//与污染原因相关的人员列表

    private List<DeptInfo> deptList = new ArrayList<>();//上报部门
    private List<OperatorInfo> deptPeople = new ArrayList<>();//与部门相关的人员列表

    private List<BaGrid> gridList = new ArrayList<>();//网格列表
    private List<OperatorInfo> gridPeople = new ArrayList<>();//与网格相关的人员列表

    /**
     * Built in submitHandle and read by submitWithMedia and submitReport, so a submission has to
     * start in submitHandle.
     */
    private EventHandle eventHandle; //事件处理对象
    /**
     * Editable media list whose last entry is placeholderMedia; new items go in at size()-1 so the
     * placeholder stays last. Types used here: 0 image, 1 video, 2 audio, 3 placeholder, 4 picked
     * file.
     */
    private List<Report_media> mediaList =new ArrayList<>();//需要显示的图片列表
    @BindView(R.id.svDetail)
    ScrollView svDetail;
    @BindView(R.id.gridview)
    NoScrollGridView gvPhoto;

    /**
     * Type 3 entry that is never given a path. Tapping it opens the add-media popup, and
     * long-pressing it is ignored.
     */
    private Report_media placeholderMedia;//占位符，最后一个显示 +按钮
    /**
     * True when at least one listed operation has ShowReformLimit "1"; recomputed in
     * showOperateButtons.
     */
    private boolean hasReformLimit = false;

    /*****信访部分*****/
    @BindView(R.id.llPetitionDetail)
    LinearLayout llPetitionDetail;
    @BindView(R.id.llGridDetail)
    LinearLayout llGridDetail;
    @BindView(R.id.tvReportName)
    TextView tvReportName;
    @BindView(R.id.tvReportSex)
    TextView tvReportSex;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvReportPhone)
    TextView tvReportPhone;
    @BindView(R.id.tvReportAddress)
    TextView tvReportAddress;
    @BindView(R.id.tvPetitionTitle)
    TextView tvPetitionTitle;
    @BindView(R.id.tvPetitionCode)
    TextView tvPetitionCode;
    @BindView(R.id.tvPetitionTime)
    TextView tvPetitionTime;
    @BindView(R.id.tvPetitionAddress)
    TextView tvPetitionAddress;
    @BindView(R.id.tvPublic)
    TextView tvPublic;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvContentClassify)
    TextView tvContentClassify;
    @BindView(R.id.tvPetitionAim)
    TextView tvPetitionAim;
    @BindView(R.id.tvPetitionCause)
    TextView tvPetitionCause;
    @BindView(R.id.tvPetitionSource)
    TextView tvPetitionSource;
    @BindView(R.id.tvPetitionDate)
    TextView tvPetitionDate;
    @BindView(R.id.tvUpLevel)
    TextView tvUpLevel;
    @BindView(R.id.tvLongCase)
    TextView tvLongCase;
    @BindView(R.id.tvPetitionContent)
    TextView tvPetitionContent;
    /*****信访部分*****/

    /*****流转页面*****/
    @BindView(R.id.linearJY)
    LinearLayout linearJY;

    /**
     * Handling panel. It is swapped with svDetail by showProcessPanel and by message 50000, and
     * its visibility is what isProcessPanelShown reports.
     */
    @BindView(R.id.linearChuli)
    LinearLayout linearChuli;

    /**
     * Host activity, cast in createView, so the host must implement FragmentListener.
     */
    private FragmentListener host;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch inserts new entries just before the placeholder and then pushes the whole
        // list to photoAdapter.
        if (requestCode == pickPhotoCode) {//图片选择

            // PictureSelector reads the chosen items from the result intent. A null or empty
            // result leaves mediaList unchanged.
            List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);

            if (pictureList == null || pictureList.size() == 0) {
                return;
            }

            for (int i = 0; i < pictureList.size(); i++) {
                LocalMedia localMedia = pictureList.get(i);

                // MediaUtils chooses the path to show, and each picture becomes a type 0 entry.
                String picturePath = MediaUtils.getDisplayPath(localMedia);
                Report_media p = new Report_media();
                p.setPath(picturePath);
                p.setType(0);
                // Inserting at size()-1 keeps the placeholder last: starting from [placeholder],
                // two picks give [p1, p2, placeholder].
                mediaList.add(mediaList.size() - 1, p);
            }

            photoAdapter.replaceItems(mediaList);
        } else if (requestCode == takeMediaCode) {//视频录制或拍照
            // The recorder reports what it captured through the result code: 1000 carries a video
            // under TAKE_VIDEO_PATH and 1001 a photo under TAKE_PHOTO_PATH. Any other code adds
            // nothing.
            if (resultCode == 1000) {
                String path = data.getStringExtra("TAKE_VIDEO_PATH");
                Report_media p = new Report_media();
                p.setPath(path);
                p.setType(1);
                mediaList.add(mediaList.size() - 1, p);
                photoAdapter.replaceItems(mediaList);
            } else if (resultCode == 1001) {
                String path = data.getStringExtra("TAKE_PHOTO_PATH");
                Report_media p = new Report_media();
                p.setPath(path);
                p.setType(0);
                mediaList.add(mediaList.size() - 1, p);
                photoAdapter.replaceItems(mediaList);
            }
        } else if (requestCode == 65535) {//音频选择回调
            String filePath = data.getStringExtra("file_path");
            Report_media p = new Report_media();
            p.setPath(filePath);
            p.setType(2);
            mediaList.add(mediaList.size() - 1, p);
            photoAdapter.replaceItems(mediaList);

        } else if (requestCode == selectFileCode) {//文件选取回复
            // The picked files are read from the SelectManager singleton, not from the intent. An
            // empty selection stops here.
            selectedFiles = SelectManager.getInstance().getSelectedFiles();
            if (selectedFiles.size() <= 0) {
                return;
            }

            for (FileInfo f : selectedFiles) {

                Report_media media = new Report_media();
                media.setPath(f.getFilePath());
                media.setName(f.getFileName());
                // Type 4 marks a picked file, which also carries its file name.
                media.setType(4);
                // Skips files that mediaList.contains already reports, so picking the same
                // selection again adds no second copy as far as Report_media equality matches
                // them.
                if(!mediaList.contains(media)) {
                    mediaList.add(mediaList.size() - 1, media);
                }
            }

            // Logs the whole list as JSON under the tag http.
            Log.e("http", "mList = " + new Gson().toJson(mediaList));
            photoAdapter.replaceItems(mediaList);
        }

    }


    @Override
    public void onClick(View v) {
        // Handles the buttons of ToolsPopup, which receives this fragment as its click listener.
        // Each branch starts one capture or pick whose result returns to onActivityResult.
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                pickPhoto();
                break;

            case R.id.btn_take_video:
                takeVideo();
                break;

            case R.id.btn_take_photo:
                takePhoto();
                break;

            case R.id.btn_file_upload:
                selectFile();
                break;

            case R.id.btn_take_sound:
                // Uses the literal request code 65535 that onActivityResult checks for audio.
                startActivityForResult(new Intent(activity, RecordActivity.class), 65535);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Report_media m = photoAdapter.getItem(position);
        // The placeholder (type 3) cannot be deleted. True consumes the long press only for real
        // media; for the placeholder the press is not consumed.
        if (m != null && m.getType() != 3) {
            confirmDeleteMedia(m);
            return true;
        }
        return false;
    }

    @Override
    protected void onMessageEvent(MessageEvent event) {

        // Handles two codes: 1014, the upload result requested by uploadPictures, and 50000, which
        // closes the handling panel.
        switch (event.getMsgWhat()) {
            case 1014://文件上传完成，返回上传后的地址列表

               // The payload is a list of PicEntity whose urls replace the local paths.
               @SuppressWarnings("unchecked") List<PicEntity> ids = (List<PicEntity>) event.getMsgObj();
                // Null or empty results stop the submission with a failure toast; nothing is sent
                // to the server.
                if (ids == null || ids.size() == 0) {
                    ToastUtils2.showToast("文件上传失败");
                    return;
                }

                // Needs exactly one result per real item: with three media plus the placeholder,
                // mediaList.size() is 4, so three results are required. The i-th url overwrites
                // the i-th entry's path, so results must come in mediaList order.
                if (ids.size() == mediaList.size() -1) { //最后一个是占位符
                    for (int i = 0; i < ids.size(); i++) {
                        mediaList.get(i).setPath(ids.get(i).getUrl());
                    }
                } else {
                    ToastUtils2.showToast("文件上传不完整");
                    return;
                }
                // Only once every path holds an uploaded url are the paths grouped by type and
                // sent.
                submitWithMedia();
                break;

            case 50000://返回键回来

                // Reverses showProcessPanel: the handling panel slides out to the right and the
                // details slide back in from the left.
                linearChuli.setVisibility(View.GONE);
                linearChuli.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.right_out));
                svDetail.setVisibility(View.VISIBLE);
                svDetail.setAnimation(AnimationUtils.loadAnimation(activity,R.anim.left_in));
                break;
        }
    }

    @OnClick({R.id.llSelectCause, R.id.llSelectGrid, R.id.llSelectDept, R.id.llOperator, R.id.llSelectTime,R.id.btnSubmit})
    public void onViewClicked(View view) {
        // Each selection row opens its dialog from the cached list when it has data. Otherwise it
        // loads the list with autoShow true, so the dialog opens once the data arrives.
        switch (view.getId()) {
            case R.id.llSelectCause://选择污染返回
                if (causeList.size() > 0) {
                    showCauseDialog();
                } else {//请求网络

                    loadCauses(true);
                }
                break;
            case R.id.llSelectDept://选择部门

                if (deptList.size() > 0) {
                    showDeptDialog();
                } else {//请求网络

                    loadAuthDepts(true);
                }
                break;
            case R.id.llSelectGrid://选择网格

                if (gridList.size() > 0) {
                    showGridDialog();
                } else {//请求网络

                    loadGridList(true);
                }
                break;
            case R.id.llOperator://选择执行人

                // Relies on onItemClick having assigned selectedOperation. The mode decides which
                // list the people come from and which earlier choice is required.
                if (AppConfig.OPERATION_VALUE_1.equals(selectedOperation.getSelectOperMode())) {//根据流程选人
                    if (operatorList.size() > 0) {
                        showOperatorPicker(operatorList);
                    } else {//请求网络

                        loadOperators(true);
                    }
                } else if (AppConfig.OPERATION_VALUE_2.equals(selectedOperation.getSelectOperMode())) {//根据部门选人,需要先选择部门

                    // Department people are always reloaded, since they depend on deptId.
                    if(TextUtils.isEmpty(deptId)){
                        ToastUtils.showShort("请先选择部门!");
                        return;
                    }

                    loadDeptPeople(true);
                } else if (AppConfig.OPERATION_VALUE_3.equals(selectedOperation.getSelectOperMode())) {//根据污染类型选人 ，需要先选择污染原因

                    if(TextUtils.isEmpty(causeCode)){
                        ToastUtils.showShort("请先选择污染原因!");
                        return;
                    }

                    loadPolluteCausePeople(true);
                } else if (AppConfig.OPERATION_VALUE_4.equals(selectedOperation.getSelectOperMode())) {//根据网格选人，需要先选择网格

                    if(TextUtils.isEmpty(gridId)){
                        ToastUtils.showShort("请先选择网格!");
                        return;
                    }

                    loadGridPeople(true);
                }

                break;

            // The picker echoes request code 6 back, and onDateStringSelected checks for it.
            case R.id.llSelectTime://选择整改时间
                showDateTimePicker(DEFAULT_TYPE, "整改时间",6,tvSelectTime);
                break;
            case R.id.btnSubmit:

                // Each required choice is checked only while its row is visible, so the rows that
                // onItemClick shows for the chosen mode define what is mandatory. For example,
                // mode 5 hides llOperator, so no people are required.
                if(llSelectCause.getVisibility() == View.VISIBLE && TextUtils.isEmpty(causeCode)){
                    ToastUtils.showShort("污染原因不能为空!");
                    return;
                }

                if(llSelectGrid.getVisibility() == View.VISIBLE &&  TextUtils.isEmpty(gridId)){
                    ToastUtils.showShort("网格不能为空!");
                    return;
                }

                if(llSelectDept.getVisibility() == View.VISIBLE && TextUtils.isEmpty(deptId)){
                    ToastUtils.showShort("部门不能为空!");
                    return;
                }

                if(llOperator.getVisibility() == View.VISIBLE && TextUtils.isEmpty(nextUserIds)){
                    ToastUtils.showShort("执行人不能为空!");
                    return;
                }
                // The opinion and reform-time checks follow in submitHandle.
                submitHandle();
                break;
            default:
                break;
        }
    }


    /**
     * 获取网格列表
     */
    private void loadGridList(Boolean autoShow) {
        // Sends a fixed id string together with bussType; the response fills gridList.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getReportGridList("6df7ed231c3344bda763389e152c8261",bussType);
        // Every load method follows this pattern: the anonymous RetrofitUtil_Data subclass gets
        // the parsed data in success or a message in failed, and sendRequest is handed the call.
        new RetrofitUtil_Data<List<BaGrid>>(activity, true) {
            @Override
            public void failed(String msg) {
                // An empty server message falls back to the generic no-data text.
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.error_not_data) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<List<BaGrid>> data) {
                // Clearing before addAll replaces the cache, so repeated loads do not pile up
                // entries.
                gridList.clear();
                gridList.addAll(data.getData());

                // autoShow is false when onItemClick preloads the list, and true when the user
                // tapped the row while the cache was empty.
                if (autoShow) {
                    showGridDialog();
                }
            }
        }.sendRequest(call);

    }


    /**
     * 获取网格人员列表
     */
    private void loadGridPeople(Boolean autoShow) {
        // Needs the task's exec id, the chosen gridId and the operation's button value;
        // onViewClicked checks gridId before calling.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getGridPeopleList(taskInfo.getExecId(), gridId,selectedOperation.getButtonVal());
        new RetrofitUtil_Data<List<OperatorInfo>>(activity, true) {
            @Override
            public void failed(String msg) {
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.error_not_data) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<List<OperatorInfo>> data) {
                gridPeople.clear();
                gridPeople.addAll(data.getData());

                if (autoShow) {
                    showOperatorPicker(gridPeople);//展示选择人的对话框
                }
            }
        }.sendRequest(call);

    }


    /**
     * 展示处理Panel
     */
    private void showProcessPanel(){
        //隐藏详情panel，出现处理panel
        svDetail.setVisibility(View.GONE);
        // The details slide out to the left while the handling panel slides in from the right;
        // message 50000 plays the reverse.
        svDetail.setAnimation(AnimationUtils.loadAnimation(activity,R.anim.left_out));
        linearChuli.setVisibility(View.VISIBLE);
        linearChuli.setAnimation(AnimationUtils.loadAnimation(activity,R.anim.right_in));
    }

    /**
     * 提交事件的处置意见到服务器
     */
    private void submitReport() {

        // Sends eventHandle as built by submitHandle and, when media exist, completed by
        // submitWithMedia.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).submitContent(eventHandle);
        new RetrofitUtil_Data<String>(activity, true) {
            @Override
            public void failed(String msg) {
                // Falls back to the submit-failure string when the server gives no message.
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.submit_fail) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<String> data) {
                ToastUtils2.showToast(getString(R.string.submit_success));
                /*********退回到任务列表界面*****/
                EventBus.getDefault().post(new MessageEvent<>(50001));
                // Posted right after 50001, both following the success toast.
                EventBus.getDefault().post(new MessageEvent<>(10082));
            }
        }.sendRequest(call);
    }

    /**
     * 获取详情数据
     */
    private void loadTaskDetail(){
        // With no task or no event id nothing is requested, so the details and operation buttons
        // stay empty.
        if(taskInfo == null){
            return;
        }
        if(TextUtils.isEmpty(taskInfo.getEventId())){
            return;
        }
        try {
            // Exceptions thrown while building or sending the request are printed and otherwise
            // ignored.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getTaskDetails(taskInfo.getEventId());
            new RetrofitUtil_Data<TaskInfo>(activity, true) {
                @Override
                public void failed(String msg) {
                    ToastUtils2.showToast(msg);
                }

                @Override
                public void success(DataResult_<TaskInfo> data) {
                    // A successful response without data is routed to failed, which shows the
                    // given text.
                    if(data.getData() == null){
                        failed("获取详情失败");
                        return;
                    }

                    // The fresh detail is broadcast as message 50003 before this fragment binds
                    // it.
                    EventBus.getDefault().post(new MessageEvent<>(50003, data.getData()));

                    bindTaskDetail(data.getData());
                }
            }.sendRequest(call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the video folder under external storage when it does not exist yet.
     */
    private void ensureVideoDir() {
        File videoFile = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        if(!videoFile.exists()){
            videoFile.mkdirs();
        }
    }


    /**
     * Called on every operation tap. It resets the chosen people and the four labels, while
     * causeCode, gridId, deptId and selectedOperatorIndices keep their earlier values.
     */
    private void clearSelections(){
        nextUserIds = "";

        tvOperator.setText(null);//选择执行人
        tvSelectCause.setText(null);//选择污染类型
        tvSelectDept.setText(null);//选择部门
        tvSelectGrid.setText(null);//选择网格
    }

    /**
     * 显示污染原因
     */
    private void showCauseDialog(){
        // Each cause becomes a label/code pair. The dialog reports the chosen row's code, which is
        // stored in causeCode while its name fills the label.
        List<CommonListDialogEntity> labels = new ArrayList<>();

        for(int i = 0; i< causeList.size(); i++){
            Cause operatorInfo = causeList.get(i);
            labels.add(new CommonListDialogEntity(operatorInfo.getCauseName(),operatorInfo.getCauseCode()));
        }
        Dialog dialog = new CommonListDialog(activity, new CommonListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String label, String code) {
                tvSelectCause.setText(label);
                causeCode = code;
            }
        },labels);
        // The cancel flags are set after show, so back or an outside tap dismisses the dialog
        // without changing the choice.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 展示上报部门
     */
    private void showDeptDialog(){
        // Same label/code pattern as the cause dialog, using department names and ids.
        List<CommonListDialogEntity> labels = new ArrayList<>();

        for(int i = 0; i< deptList.size(); i++){
            DeptInfo operatorInfo = deptList.get(i);
            labels.add(new CommonListDialogEntity(operatorInfo.getDeptName(),operatorInfo.getDeptId()));
        }
        Dialog dialog = new CommonListDialog(activity, new CommonListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String label, String code) {
                tvSelectDept.setText(label);
                deptId = code;
            }
        },labels);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示网格
     */
    private void showGridDialog(){

        // Does nothing for an empty list. GridTreeDialog reports the selected grid's name and id.
        if(gridList != null && gridList.size() > 0){
            Dialog dialog = new GridTreeDialog(activity, new GridTreeDialog.GridSelectListener() {
                @Override
                public void onGridSelected(String gridName, String id) {
                    gridId = id;
                    tvSelectGrid.setText(gridName);
                }
            },gridList);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Groups the uploaded paths by type into semicolon-terminated strings: two images give
     * "u1;u2;", and no videos give "". The placeholder, type 3, matches no branch and is left out.
     */
    private void submitWithMedia(){
        String imagePaths = "";
        String videoPaths = "";
        String audioPaths = "";
        String filePaths = "";

        for(int i = 0 ; i < mediaList.size() ;i++){//按类型拼接各类文件路径
            if(mediaList.get(i).getType() == 0){
                imagePaths +=mediaList.get(i).getPath()+";";
            }
            if(mediaList.get(i).getType() == 1){
                videoPaths +=mediaList.get(i).getPath()+";";
            }
            if(mediaList.get(i).getType() == 2){
                audioPaths +=mediaList.get(i).getPath()+";";
            }
            if(mediaList.get(i).getType() == 4){//选取的文件
                filePaths +=mediaList.get(i).getPath()+";";
            }
        }

        eventHandle.setImagePaths(imagePaths);
        eventHandle.setVideoPaths(videoPaths);
        eventHandle.setAudioPaths(audioPaths);
        // Picked files (type 4) go into the EncPath field.
        eventHandle.setEncPath(filePaths);
        submitReport();
    }

    /**
     * 上传照片
     */
    private void uploadPictures() {
        // Wraps every mediaList path, placeholder included, in a PicEntity. FileUploader is given
        // message code 1014, which onMessageEvent handles to finish the submission.
        List<PicEntity> postImages = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            postImages.add(new PicEntity(mediaList.get(i).getPath()));
        }

        new FileUploader(activity, true, postImages, 1014, "eventgrid").upload();
    }

    /**
     * 提交代办的处理
     */
    private void submitHandle(){
        // Later lines dereference selectedOperation, so onItemClick must have set it before this
        // runs.
        String adv = edtAdvice.getText().toString().trim();

        // An opinion is required only when the operation's OpinionIsMust is "1".
        if(selectedOperation != null && "1".equals(selectedOperation.getOpinionIsMust()) && TextUtils.isEmpty(adv)){
           ToastUtils2.showToast("请输入意见");
            return;
        }

        String time = tvSelectTime.getText().toString().trim();
        // When ShowReformLimit is "1" the shown time text must be filled; the millis actually sent
        // come from onTimeMillisSelected.
        if(selectedOperation != null && "1".equals(selectedOperation.getShowReformLimit()) && TextUtils.isEmpty(time)){
            ToastUtils2.showToast("请选择整改时间");
            return;
        }

        // A new EventHandle is built on each attempt, so a retried submission starts from the
        // current inputs.
        eventHandle = new EventHandle();
        eventHandle.setOperId(taskInfo.getOperId());
        eventHandle.setWfInstanceId(taskInfo.getInstanceId());
        eventHandle.setGridId(taskInfo.getGridId());
        eventHandle.setEventTitle(taskInfo.getEventTitle());

        eventHandle.setStatusCode(selectedOperation.getButtonVal());
        eventHandle.setOperDesc(selectedOperation.getButtonName());

        // IsSaveGrid is sent as the replace-grid flag, and gridId is sent as the new grid only
        // when that flag is "1".
        eventHandle.setReplaceGridFlag(selectedOperation.getIsSaveGrid());

        // Empty when no people were chosen, as in modes that skip people selection.
        eventHandle.setNextUser(nextUserIds);

        eventHandle.setSelectOperMode(selectedOperation.getSelectOperMode());

        if("1".equals(selectedOperation.getIsSaveGrid())){//需要选择网格,是网格的
            eventHandle.setReplaceGridId(gridId);//网格ID
        }
        if("1".equals(selectedOperation.getShowReformLimit())){//有整改时间设置
            eventHandle.setRequiredCompletionTime(requiredCompletionTime);//设置整改时间
        }

        eventHandle.setSuggest(adv);


        //先进行文件上传
        String ids ="";
        // Non-empty paths are collected only to test whether anything needs uploading. The
        // placeholder never gets a path, so an untouched list goes straight to submitReport.
        for(int i =0;i<mediaList.size() ;i++){
            if(!TextUtils.isEmpty(mediaList.get(i).getPath())) {
                ids += mediaList.get(i).getPath() + ";";
            }

        }
        if(TextUtils.isEmpty(ids)) {
            submitReport();
        }else {
            uploadPictures();
        }



    }

    @Override
    protected void initListener() {


        // These keys must match the ones written by newInstance.
        taskInfo =  (TaskInfo)getArguments().getSerializable("key_entity");
        operateFlag = getArguments().getString(AppConfig.OPERATION_KEY);
        bussType = getArguments().getString("bussType");

        selectedFiles = new ArrayList<>();

        // photoAdapter starts empty and receives mediaList a few lines below.
        photoAdapter = new ReportMediaAdapter2(activity, new ArrayList<Report_media>());
        gvPhoto.setAdapter(photoAdapter);


        // Reset so the list holds exactly one item, the placeholder, before any media is added.
        mediaList.clear();
        placeholderMedia = new Report_media();
        placeholderMedia.setType(3);//占位符类型为3
        mediaList.add(placeholderMedia);//占位符
        photoAdapter.replaceItems(mediaList);

        attachmentAdapter = new ReportMediaAdapter(activity, new ArrayList<>());
        noScrollGridView.setAdapter(attachmentAdapter);

        ensureVideoDir();
        tvWJType.setText("疑似原因");

        // Chooses the detail block from the argument's business type. bindTaskDetail later fills
        // whichever block matches the server's value.
        if("8".equals(bussType)) {
            llGridDetail.setVisibility(View.GONE);
            llPetitionDetail.setVisibility(View.VISIBLE);
        }else {
            llGridDetail.setVisibility(View.VISIBLE);
            llPetitionDetail.setVisibility(View.GONE);
        }

        //操作按钮
        loadTaskDetail();
    }

    /**
     * Expects operationAdapter from initViews, since that adapter is dereferenced first.
     */
    @Override
    protected void initData() {
        // Registers this fragment for button taps, which arrive in onItemClick(...).
        operationAdapter.setOnItemClickListener(this);

        // Attachment taps open a viewer by type; other types do nothing here.
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Report_media media = (Report_media) attachmentAdapter.getItem(position);
                // Builds the gallery from every image in the list and starts at the tapped one:
                // with images [a, b, c] and b tapped, cur_position is 1. If the same path appears
                // twice, the later index wins, because the loop does not stop at the first match.
                if(media.getType() ==0){//图片的播放
                    ArrayList<ImageAttr> imageUrls = new ArrayList<>();
                    List<String> imagePaths = new ArrayList<>();
                    for(int i = 0;i<attachmentAdapter.getDataList().size();i++) {
                        if (((Report_media) attachmentAdapter.getDataList().get(i)).getType() == 0) {
                            String imagePath = ((Report_media) attachmentAdapter.getDataList().get(i)).getPath();
                            imageUrls.add(new ImageAttr(imagePath));
                            imagePaths.add(imagePath);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("image_attr", imageUrls);
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (media.getPath().equals(imagePaths.get(i))) {
                            intent.putExtra("cur_position", i);
                        }
                    }
                    openActivity(ImagesActivity.class, intent);
                }else if(media.getType() ==1){//视频
                    // Existing attachments open their videos with openVideoUrl; the editable grid
                    // uses openVideoFile.
                    MediaIntentLauncher.openVideoUrl(activity,media.getPath());
                }else if(media.getType() ==2){//音频
                    MediaIntentLauncher.openAudioFile(activity,media.getPath());
                }
            }
        });

        // Editable grid taps: types 0 to 2 open the same viewers, type 3 opens the add-media
        // popup, and type 4 does nothing.
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Report_media media = (Report_media) photoAdapter.getItem(position);
                if(media.getType()  == 0){//图片放大
                    ArrayList<ImageAttr> imageUrls = new ArrayList<>();
                    List<String> imagePaths = new ArrayList<>();
                    for(int i = 0;i<photoAdapter.getDataList().size();i++) {
                        if (((Report_media) photoAdapter.getDataList().get(i)).getType() == 0) {
                            String imagePath = ((Report_media) photoAdapter.getDataList().get(i)).getPath();
                            imageUrls.add(new ImageAttr(imagePath));
                            imagePaths.add(imagePath);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("image_attr", imageUrls);
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (media.getPath().equals(imagePaths.get(i))) {
                            intent.putExtra("cur_position", i);
                        }
                    }
                    openActivity(ImagesActivity.class, intent);
                }else if(media.getType() ==1){//视频

                    MediaIntentLauncher.openVideoFile(activity,media.getPath());
                }else if(media.getType() == 2){//音频
                    MediaIntentLauncher.openAudioFile(activity,media.getPath());
                }else if(media.getType() == 3){//如果点击的是占位符，那么就弹出popupWindow

                    /*****需要上上传文件的类型********/
                    photoPopup = new ToolsPopup(activity, TaskDetailFragment.this, true);
                    // Dismissing restores full window alpha, undoing the 0.4 set right after
                    // showing.
                    photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            lp.alpha = 1f;
                            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            activity.getWindow().setAttributes(lp);
                        }
                    });
                    // Shown at the bottom centre of the window that holds gvPhoto.
                    photoPopup.showAtLocation(gvPhoto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // 设置背景颜色变暗
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    // Dims the whole activity to 40% while the popup is open.
                    lp.alpha = 0.4f;
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);
                }

            }
        });

        // Long presses go to onItemLongClick for deletion.
        gvPhoto.setOnItemLongClickListener(this);

    }

    /**
     * Like takeVideo, starts RecordVideoActivity with a new .mp4 path, named by
     * System.currentTimeMillis(), in the video folder. Whether a photo or a video comes back is
     * told by the result code in onActivityResult.
     */
    public void takePhoto() {
        File videoFile = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        if(!videoFile.exists()){
            videoFile.mkdirs();
        }
        String url = videoFile.getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".mp4";
        Intent intent = new Intent(activity, RecordVideoActivity.class);
        intent.putExtra("video_path", url);
        startActivityForResult(intent, takeMediaCode);

    }

    /**
     * Passes the previous selection, type 0 and the number 9 under file_select_num. The result is
     * read from SelectManager, not from the returned intent.
     */
    public void selectFile() {
        Intent intent = new Intent(activity, MediaStoreActivity.class);
        intent.putExtra("file_select_result", (Serializable) selectedFiles);
        intent.putExtra("file_select_type", 0);
        intent.putExtra("file_select_num", 9);

        startActivityForResult(intent, selectFileCode);
    }

    public void pickPhoto() {
        // Opens PictureSelector through MediaUtils with pickPhotoCode, so the results land in the
        // first onActivityResult branch.
        MediaUtils.startPictureSelector(null,this,pickPhotoCode,false,false,null);
    }

    public void takeVideo() {
        File videoFile = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        if(!videoFile.exists()){
            videoFile.mkdirs();
        }
        String url = videoFile.getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".mp4";
        Intent intent = new Intent(activity, RecordVideoActivity.class);
        intent.putExtra("video_path", url);
        startActivityForResult(intent, takeMediaCode);
    }

    /**
     * True while the handling panel is visible, that is, after showProcessPanel and before message
     * 50000 hides it.
     */
    public boolean isProcessPanelShown() {
        if (linearChuli.getVisibility()==View.VISIBLE){
            return true;
        }
        return false;
    }

    private void bindTaskDetail(TaskInfo taskInfo){

        if(taskInfo == null){
            return;
        }
        // The server's business type replaces the argument value: "8" selects the petition layout,
        // and anything else the grid one.
        bussType = taskInfo.getBussType();
        if("8".equals(bussType)) {//信访事件的详情展示
            tvReportName.setText(taskInfo.getReportPersonName());//上报人姓名
            tvReportSex.setText(taskInfo.getXfsex());//性别

            tvIdCard.setText(taskInfo.getIdNumber());//身份证号

            tvReportPhone.setText(taskInfo.getReportPersonPhone());//联系电话
            tvReportAddress.setText(taskInfo.getDetailAddress());//联系地址
            tvPetitionTitle.setText(taskInfo.getEventTitle());//信访标题
            tvPetitionCode.setText(taskInfo.getEventCode());//信件编码
            tvPetitionTime.setText(taskInfo.getEventOccurrenceTime());//信访时间
            tvPetitionAddress.setText(taskInfo.getEventOccurrenceAddress());//信访地址
            tvPublic.setText(taskInfo.getIfPublic());//是否公布
            tvClassify.setText(taskInfo.getClassification());//信件分类
            // Joins the three content classes with dashes, so A, B and C give "A-B-C"; a null part
            // shows as "null".
            tvContentClassify.setText(taskInfo.getContentClass_1() + "-" + taskInfo.getContentClass_2() + "-" + taskInfo.getContentClass_3());//内容分类
            tvPetitionAim.setText(taskInfo.getPurpose());//信访意图
            tvPetitionCause.setText(taskInfo.getXfsxyy());//基本事实原因
            tvPetitionSource.setText(taskInfo.getXfsource());//信件来源
            tvPetitionDate.setText(taskInfo.getEventOccurrenceTime());//录入日期
            tvUpLevel.setText(taskInfo.getXfabove());//是否越级
            tvLongCase.setText(taskInfo.getXfbacklog());//是否积案

            tvPetitionContent.setText(taskInfo.getEventDesc());
        }else{

            tvTaskName.setText(taskInfo.getEventTitle());
            tvStartTime.setText("发布时间:" + taskInfo.getEventOccurrenceTime());
            tvGridName.setText(taskInfo.getGridName());
            tvEventCode.setText(taskInfo.getEventCode());
            tvSourceName.setText(taskInfo.getSourceName());
            tvTaskDes.setText(taskInfo.getEventDesc());
            tvAdvice.setText(taskInfo.getEventRemark());

            // Level 1 shows the urgent label and a red title, and level 0 the normal label and a
            // black title. Other levels get the normal label and keep the title's current colour.
            tvEventLevel.setText(levelLabel(taskInfo.getEventLevel()));
            if (taskInfo.getEventLevel() == 0) {
                tvTaskName.setTextColor(getResources().getColor(R.color.black));
            } else if (taskInfo.getEventLevel() == 1) {
                tvTaskName.setTextColor(getResources().getColor(R.color.red));
            }

            tvAddress.setText(taskInfo.getEventOccurrenceAddress());
            tvCause.setText(taskInfo.getEventCauses());

            // Masks the middle digits: "12345678901" becomes "123****8901". The number must have
            // at least seven characters, since substring(7) throws otherwise.
            if (!TextUtils.isEmpty(taskInfo.getReportPersonPhone())) {
                String phone = taskInfo.getReportPersonPhone();
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
                tvPhone.setText(phone);
            }
            tvFinishTime.setText(taskInfo.getRequiredCompletionTime());

            // Only tags keyed k4 contribute, so remarks X and Y join to "X,Y". The row is shown
            // whenever the list is non-empty, even if no k4 tag exists and the text ends up empty.
            List<EventTypeResp> lists = taskInfo.getEventTags();
            if (lists == null || lists.size() == 0) {
                llEventType.setVisibility(View.GONE);
            } else {
                StringBuffer typeBuffer = new StringBuffer();
                for (EventTypeResp tag : lists) {

                    if (tag == null) {
                        continue;
                    }
                    if ("k4".equals(tag.getTagKey())) {
                        if (TextUtils.isEmpty(typeBuffer)) {
                            typeBuffer.append(tag.getRemark());
                        } else {
                            typeBuffer.append(",");
                            typeBuffer.append(tag.getRemark());
                        }

                    }
                }
                llEventType.setVisibility(View.VISIBLE);
                tvEventType.setText(typeBuffer.toString());
            }
        }


        // Runs for both business types: the attachments first, then the operation buttons.
        showAttachments(taskInfo);
        showOperateButtons(taskInfo);
    }



    /**
     * 获取部门人员列表
     */
    private void loadDeptPeople(Boolean autoShow){
        // Requires deptId, which onViewClicked checks before calling.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getDeptPeopleList(taskInfo.getExecId(),deptId,selectedOperation.getButtonVal());
        new RetrofitUtil_Data<List<OperatorInfo>>(activity, true) {
            @Override
            public void failed(String msg) {
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.error_not_data) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<List<OperatorInfo>> data) {
                deptPeople.clear();
                deptPeople.addAll(data.getData());
                if (autoShow){
                    showOperatorPicker(deptPeople);
                }
            }
        }.sendRequest(call);
    }

 /**
     * 显示事件的操作
     * @param taskInfo
     */
    private void showOperateButtons(TaskInfo taskInfo) {
        // Returns early unless operateFlag is "1", and also when the task has no operations,
        // leaving llOperate as the layout defines it.
        if(!"1".equals(operateFlag)){
            return;
        }
        if (taskInfo.getCustomStatus() != null  &&  taskInfo.getCustomStatus().getOperateList() != null && taskInfo.getCustomStatus().getOperateList().size() > 0) {
            llOperate.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        List<EventOperation> operateList = taskInfo.getCustomStatus().getOperateList();
        // One column per operation puts all buttons in a single row; three operations give three
        // columns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, operateList.size()));
        recyclerView.setAdapter(operationAdapter);

        operationAdapter.setNewData(operateList);

        // A single operation with ShowReformLimit "1" is enough to switch the time row to the
        // picker.
        hasReformLimit = false;
        for(EventOperation e : operateList){
            if("1".equals(e.getShowReformLimit())){
                hasReformLimit = true;
                break;
            }
        }

        if(hasReformLimit){
            llSelectTime.setVisibility(View.VISIBLE);
            llFinishTime.setVisibility(View.GONE);
        }else{
            llSelectTime.setVisibility(View.GONE);
            llFinishTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the arguments that initListener reads back. operateFlag "1" enables the operation
     * buttons, and bussType "8" the petition layout.
     */
    public static TaskDetailFragment newInstance(TaskInfo taskInfo,String operateFlag,String bussType) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_entity",taskInfo);
        bundle.putString(AppConfig.OPERATION_KEY, operateFlag);//操作标记
        bundle.putString("bussType", bussType);//网格或者信访类型
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The host activity must implement FragmentListener or this cast throws. The host is told
        // the fragment is ready before the view is inflated.
        host = (FragmentListener) getActivity();
        host.onFragmentReady(this);
        return inflater.inflate(R.layout.fragment_grid_detail, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        // Created here so initData can attach its click listener; showOperateButtons fills it
        // later.
        operationAdapter = new EventOperationAdapter(activity, new ArrayList<EventOperation>());
    }

    private void showAttachments(TaskInfo task){
        //设置图片，视频以及音频
        List<Report_media> fileList = new ArrayList<>();

        // Each string holds semicolon-separated paths and must be non-null for split.
        String image = task.getEventImgPath();
        String video = task.getEventVideoPath();
        String audio = task.getEventAudioPath();

        // split drops trailing empty strings and the isEmpty check skips inner ones, so "a;;b;"
        // yields a and b.
        String images[] = image.split(";");
        for(int i = 0; i< images.length; i++){//图片
            if(!TextUtils.isEmpty(images[i])){
                Report_media report = new Report_media();
                report.setType(0);
                report.setPath(images[i]);
                fileList.add(report);
            }
        }

        String videos[] = video.split(";");
        for(int i = 0; i< videos.length; i++){//视频
            if(!TextUtils.isEmpty(videos[i])){
                Report_media report = new Report_media();
                report.setType(1);
                report.setPath(videos[i]);
                fileList.add(report);
            }
        }


        String audios[] = audio.split(";");
        for(int i = 0; i< audios.length; i++){//音频
            if(!TextUtils.isEmpty(audios[i])){
                Report_media report = new Report_media();
                report.setType(2);
                report.setPath(audios[i]);
                fileList.add(report);
            }
        }

        // Logs the built list as JSON under the tag HTTP.
        Log.e("HTTP", "--->"+new Gson().toJson(fileList));

        // Images come first, then videos, then audio, which is the order the attachment grid
        // shows.
        attachmentAdapter.replaceItems(fileList);

    }

    /**
     * 请求污染物相关人员
     */
    private void loadPolluteCausePeople(Boolean autoShow){
        // Requires causeCode, which onViewClicked checks first.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getPolluteCausePeopleList(taskInfo.getExecId(),causeCode,selectedOperation.getButtonVal());
        new RetrofitUtil_Data<List<OperatorInfo>>(activity, true) {
            @Override
            public void failed(String msg) {
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.error_not_data) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<List<OperatorInfo>> data) {
                pollutePeople.clear();
                pollutePeople.addAll(data.getData());
                if (autoShow){
                    showOperatorPicker(pollutePeople);
                }
            }
        }.sendRequest(call);
    }

    /**
     * 请求操作人员
     */
    private void loadOperators(Boolean autoShow) {
        Log.e("http","wfInstanceId="+taskInfo.getInstanceId()+"&execId="+taskInfo.getExecId());
        // Workflow-based people need the instance id, the exec id and the button value. No earlier
        // choice is involved, so onItemClick can preload this list.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getOperatorList(taskInfo.getInstanceId(),taskInfo.getExecId(),selectedOperation.getButtonVal());
        new RetrofitUtil_Data<List<OperatorInfo>>(activity, true) {
            @Override
            public void failed(String msg) {
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.error_not_data) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<List<OperatorInfo>> data) {
                operatorList.clear();
                operatorList.addAll(data.getData());

                if (autoShow){
                    showOperatorPicker(operatorList);
                }
            }
        }.sendRequest(call);
    }

    /**
     * 加载污染因子列表
     */
    private void loadCauses(Boolean autoShow){


        // The request takes no parameters, and the result is cached in causeList.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getCause();
        new RetrofitUtil_Data<List<Cause>>(activity, true) {
            @Override
            public void failed(String msg) {
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.error_not_data) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<List<Cause>> data) {
                causeList.clear();
                causeList.addAll(data.getData());
                if (autoShow){
                    showCauseDialog();
                }
            }
        }.sendRequest(call);
    }

    /**
     * Multi-choice dialog over the given list that pre-checks selectedOperatorIndices. The
     * callback rebuilds the names and nextUserIds from the checked indices: checking 0 and 2 of
     * [A, B, C] shows "A,C" and stores the ids of A and C joined by a comma.
     */
    private void showOperatorPicker(final List<OperatorInfo> lists){

        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title("请选择人员：")
                .items(lists)
                .widgetColorRes(R.color.colorPrimary)
                .itemsCallbackMultiChoice(selectedOperatorIndices, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

                        // The checked indices are kept as the preselection for the next picker.
                        selectedOperatorIndices = which;
                        String names = "";

                        // Confirming with nothing checked clears both the ids and the label.
                        if (selectedOperatorIndices.length == 0) {

                            nextUserIds = "";
                            tvOperator.setText(null);//选择执行人
                            return false;
                        }

                        for (int i = 0; i < selectedOperatorIndices.length; i++) {

                            if (i == 0) {
                                // The first index starts both strings and later ones append with a
                                // comma, so there is no leading separator.
                                names = lists.get(selectedOperatorIndices[0]).getUserName();
                                nextUserIds = lists.get(selectedOperatorIndices[0]).getId();
                            } else {
                                names += ("," + lists.get(selectedOperatorIndices[i]).getUserName());
                                nextUserIds += ("," + lists.get(selectedOperatorIndices[i]).getId());
                            }
                        }

                        tvOperator.setText(names);//选择执行人
                        return false;

                    }
                })
                .negativeColorRes(R.color.colorTextSecondary)
                .negativeText("取消")
                .positiveText("确认")
                .show();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        /***每次选择其他按钮时均需要清空以前的选择**/
        clearSelections();
        // The tapped operation is taken from the adapter's data at the tapped position.
        selectedOperation = (EventOperation) adapter.getData().get(position);
        String selectMode = selectedOperation.getSelectOperMode();
        // An empty mode or OPERATION_VALUE_0 needs no people, so submission starts at once, still
        // subject to submitHandle's opinion and time checks.
        if(TextUtils.isEmpty(selectMode) || AppConfig.OPERATION_VALUE_0.equals(selectMode)){//无需选人，直接提交

            submitHandle();
        }else {//需要选择流转的人员

            showProcessPanel();

            llSubmit.setVisibility(View.VISIBLE);//展示提交按钮
            llOperator.setVisibility(View.VISIBLE);


            // Each mode shows only the row whose choice it needs and preloads that list with
            // autoShow false, so a later tap opens the dialog from the cache.
            if (AppConfig.OPERATION_VALUE_1.equals(selectMode)) {//根据流程选人

                llSelectDept.setVisibility(View.GONE);
                llSelectCause.setVisibility(View.GONE);
                llSelectGrid.setVisibility(View.GONE);
                // Workflow people need no earlier choice, so they are preloaded directly.
                loadOperators(false);
            } else if (AppConfig.OPERATION_VALUE_2.equals(selectMode)) {//根据部门选人,需要先选择部门
                llSelectDept.setVisibility(View.VISIBLE);
                llSelectCause.setVisibility(View.GONE);
                llSelectGrid.setVisibility(View.GONE);

                loadAuthDepts(false);

            } else if (AppConfig.OPERATION_VALUE_3.equals(selectMode)) {//根据污染类型选人 ，需要先选择污染原因


                llSelectDept.setVisibility(View.GONE);
                llSelectCause.setVisibility(View.VISIBLE);
                llSelectGrid.setVisibility(View.GONE);

                loadCauses(false);
            } else if(AppConfig.OPERATION_VALUE_4.equals(selectMode) || AppConfig.OPERATION_VALUE_5.equals(selectMode)) {//根据网格选人，需要先选择网格
                llSelectDept.setVisibility(View.GONE);
                llSelectCause.setVisibility(View.GONE);
                llSelectGrid.setVisibility(View.VISIBLE);
                if(AppConfig.OPERATION_VALUE_5.equals(selectMode)){//若没人员选择按钮，选择完网格，直接提交
                    llOperator.setVisibility(View.GONE);
                }

                loadGridList(false);
            }
        }
    }

    /**
     * 请求上报部门列表
     */
    private void loadAuthDepts(Boolean autoShow){

        // Sends the same fixed id string as loadGridList; the result fills deptList.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getAuthDeptList("6df7ed231c3344bda763389e152c8261");
        new RetrofitUtil_Data<List<DeptInfo>>(activity, true) {
            @Override
            public void failed(String msg) {
                String error_msg = TextUtils.isEmpty(msg) ? getString(R.string.error_not_data) : msg;
                ToastUtils2.showToast(error_msg);
            }

            @Override
            public void success(DataResult_<List<DeptInfo>> data) {
                deptList.clear();
                deptList.addAll(data.getData());
                if (autoShow) {
                    showDeptDialog();
                }
            }
        }.sendRequest(call);
    }

    private void confirmDeleteMedia(final Report_media m) {
        if (m == null) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("确认删除吗？")
                .negativeColorRes(R.color.colorTextSecondary)
                .negativeText("取消")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // Removes the item from both the adapter and mediaList, keeping them in
                        // step. The placeholder never reaches here, because onItemLongClick
                        // filters out type 3.
                        photoAdapter.removeItem(m);
                        mediaList.remove(m);
                    }
                })
                .build();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /*******
     * 显示时间
     * @param type
     * @param timePickTitle
     * @param requestCode
     */
    private void showDateTimePicker(int type, String timePickTitle, int requestCode, View view){

        // Starts from the current time with LIMIT_TYPE.AFTER. The request code and target view
        // travel through the dialog back to this fragment's callbacks.
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(type, activity, R.color.colorPrimary, timePickTitle, this, requestCode, view, Calendar.getInstance().getTimeInMillis(), DateTimePickerDialog.LIMIT_TYPE.AFTER);
        dateTimePickerDialog.setCalendar(Calendar.getInstance());
        dateTimePickerDialog.show();
    }
    @Override
    public void onDateStringSelected(int requestCode, String formattedTime) {
        // Only callbacks for request code 6 update the displayed reform time.
        if(requestCode == 6){
            tvSelectTime.setText(formattedTime);
        }
    }

    /**
     * Receives the chosen time in millis and keeps it for submitHandle to send.
     */
    @Override
    public void onTimeMillisSelected(int requestCode, long timeMillis) {
        //保存所选的时间戳
        this.requiredCompletionTime = timeMillis;
    }

    /**
     * Takes no action for this callback.
     */
    @Override
    public void onTimeStringSelected(int requestCode, long timeMillis, String formattedTime, View view) {

    }
    /**
     * Maps level 1 to the urgent label; 0 and any other value give the normal label.
     */
    private String levelLabel(int value) {
        if (value == 0) {
            return "一般事件";
        } else if (value == 1) {
            return "紧急事件";
        } else {
            return "一般事件";
        }
    }
}
