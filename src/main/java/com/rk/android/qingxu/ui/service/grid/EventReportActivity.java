/*
 * Collects a field event report on one screen and submits it: title, source, an optional
 * part-event type, description, grid, address, suspected causes, phone and photo, video and audio
 * evidence. At start it loads the event sources through Retrofit, starts grid and cause loaders
 * that answer through the static ReportHandler, and starts location so coordinates and address
 * fill in. The report button checks the fields and builds an EventReportParam. Confirming then
 * starts a chain: images are compressed, every file goes to FileUploader, the upload result comes
 * back as message event 1014, submitReport adds the returned URLs and ReportTask sends the report.
 * The shared mediaList keeps a type-3 add tile as its last item, so new media is inserted just
 * before that last index.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rk.android.library.listener.LocationListener;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.library.util.FileSizeUtils;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter;
import com.rk.android.qingxu.request.FileUploader;
import com.rk.android.qingxu.ecological.request.CauseLoader;
import com.rk.android.qingxu.ecological.request.ReportGridLoader;
import com.rk.android.qingxu.ecological.request.ReportTask;
import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.entity.EventSource;
import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.util.MediaIntentLauncher;
import com.rk.android.qingxu.util.MediaUtils;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.util.ImageCompressor;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.ImagesActivity;
import com.rk.android.qingxu.ui.view.ConfirmDialog;
import com.rk.android.qingxu.ui.view.NoScrollGridView;
import com.rk.android.qingxu.ui.view.CheckListDialog;
import com.rk.android.qingxu.ui.view.ToolsPopup;
import com.rk.android.qingxu.ui.view.GridTreeDialog;
import com.rk.android.qingxu.video_camera.RecordVideoActivity;
import com.rk.android.record.ui.RecordActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 描述:事件上报
 */

public class EventReportActivity extends BaseActivity implements View.OnClickListener, LocationListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Target file for the system camera. takePhoto sets it before launching the camera, and the
     * requestTakePhoto result reads it back, because the camera result carries no path.
     */
    private String photoPath;
    private ToolsPopup mediaPopup;//媒体选择，视频、图片、语音

    private LocationHelper locationHelper2;//定位助手

    /**
     * Attachment entries by type: 0 image, 1 video, 2 audio, 3 the add tile. The list is static,
     * so its contents are shared by every instance of this activity; initData clears it and adds
     * the tile again.
     */
    public static List<Report_media> mediaList = new ArrayList<>();
    private ReportMediaAdapter mediaAdapter;//媒体控件adapter

    private Button reportButton;//上报按钮

    private EditText eventNameInput;//事件名称
    private TextView timeText;//当前时间
    private TextView causeText;//疑似原因
    private TextView gridNameText;//所属网格
    private EditText proposalInput;//处置意见
    private EditText describeInput;//问题描述
    private EditText addressInput;//当前地址
    private LinearLayout reportTypeLayout;//上报来源布局
    private TextView reportTypeText;//上报来源
    private LinearLayout eventTypeLayout;//部件事件类型布局
    private TextView eventTypeText;//部件事件类型
    private LinearLayout gridLayout;//归属网格布局
    private EditText phoneInput;//事件电话

    @BindView(R.id.gridview)
    NoScrollGridView gvPhoto;
    private TextView titleView;

    /**
     * Request codes that route onActivityResult. The recorder does not use a field; it uses the
     * literal 65535 in openRecorder and in the matching branch.
     */
    private int requestPickPhoto = 1000;
    private int requestTakePhoto = 1004;
    private int requestTakeVideo = 1002;
    private int requestEventType = 1003;

    private List<Cause> causes = new ArrayList<>();//疑似原因数据
    private double longitude, latitude;//经纬度

    /**
     * causeIds is the comma-separated code string from CheckListDialog, split into a list at
     * report time. gridId comes from GridTreeDialog, or is "-1" when bussType is "5", so the
     * non-empty grid check still passes.
     */
    private String causeIds, gridId;//事件原因id，网格编码
    private EventReportParam reportParam;
    private List<BaGrid> grids = new ArrayList<>();//所有网格数据数据
    /**
     * One flag serves both pickers. The next grid or cause message from ReportHandler opens its
     * own dialog if the flag is set, and then clears it.
     */
    private boolean pendingPicker = false;//点击了事件原因或网格，但数据没有及时返回，待数据返回后自动弹选择框

    private int causeTextWidth = 0;

    private String bussType;//业务类型，"5"时不需选择归属网格
    /**
     * A value of 0 means no source yet; the report button rejects 0. It is replaced by the parsed
     * source code of the first loaded source or of the one the user picks.
     */
    private int sourceCode = 0;
    private List<EventSource> eventSources = new ArrayList<>();
    private EventSource selectedSource;
    private int selectedSourceIndex = 0;
    /**
     * Files for upload. Non-image media go in first, and compressed images are appended afterwards
     * in uploadImages.
     */
    private List<PicEntity> picEntities = new ArrayList<>();
    /**
     * Dash-separated value from the event-type picker. Only its fourth segment (index 3) is sent,
     * as the parts event type.
     */
    private String partsEventType;

    /**
     * Holds the activity through a weak reference, so loader results that arrive after the
     * activity is gone are dropped.
     */
    private final ReportHandler handler = new ReportHandler(this);

    /**
     * Finds views and wires click listeners, stamps the current time and prefills the phone from
     * UserPrefs. It reads bussType, so initView must set bussType before calling it.
     */
    private void bindViews() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("事件上报");

        reportButton = (Button) findViewById(R.id.btn_report);
        reportButton.setOnClickListener(this);

        eventNameInput = (EditText) findViewById(R.id.edtTitle);
        reportTypeLayout = (LinearLayout) findViewById(R.id.lyReportType);
        phoneInput = (EditText) findViewById(R.id.edt_phone);

        reportTypeLayout.setOnClickListener(this);
        reportTypeText = (TextView) findViewById(R.id.tvReportType);
        eventTypeLayout = (LinearLayout) findViewById(R.id.lyEventType);
        eventTypeLayout.setOnClickListener(this);
        eventTypeText = (TextView) findViewById(R.id.tvEventType);

        describeInput = (EditText) findViewById(R.id.edt_describe);
        proposalInput = (EditText) findViewById(R.id.edt_proposal);
        timeText = (TextView) findViewById(R.id.tv_time);
        gridLayout = (LinearLayout) findViewById(R.id.llGrid);
        causeText = (TextView) findViewById(R.id.tvCause);
        causeText.setOnClickListener(this);

        gridNameText = (TextView) findViewById(R.id.tvGridName);
        gridNameText.setOnClickListener(this);
        addressInput = (EditText) findViewById(R.id.etAddress);

        timeText.setText(DateUtils.getNowDateTime());
        // Business type "5" has no grid row. The "-1" sentinel stands in for a chosen grid so that
        // validation in onClick accepts the form.
        if ("5".equals(bussType)) {
            gridId = "-1";
            gridLayout.setVisibility(View.GONE);
        } else {
            gridLayout.setVisibility(View.VISIBLE);
        }
        phoneInput.setText(UserPrefs.getMobile());
    }


    /**
     * Assumes onClick has already filled reportParam. When offline, it toasts and closes without
     * uploading; otherwise uploadMediaThenSubmit starts the upload chain and the dialog is
     * dismissed right away, without waiting for it.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new ConfirmDialog(this, "执行上报", "请确认上报信息无误", "确认", "");
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtil.isNetworkAvailable()) {
                    ToastUtils2.showToast(EventReportActivity.this.getString(R.string.str_connectivity_failed), false);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                uploadMediaThenSubmit();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Single-choice list over eventSources, preselected at selectedSourceIndex. Choosing an entry
     * stores the source and parses its code with Integer.parseInt, so a non-numeric code throws.
     * The event-type row appears only for source type "3".
     */
    private void showSourceDialog() {
        new MaterialDialog.Builder(EventReportActivity.this)
                .theme(Theme.LIGHT)
                .title("请选择事件来源：")
                .items(eventSources)
                .widgetColorRes(R.color.colorPrimary)
                .itemsCallbackSingleChoice(selectedSourceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        selectedSource = eventSources.get(which);
                        reportTypeText.setText(text);
                        sourceCode = Integer.parseInt(selectedSource.getSourceCode());
                        if (!TextUtils.isEmpty(selectedSource.getSourceType()) && "3".equals(selectedSource.getSourceType())) {
                            eventTypeLayout.setVisibility(View.VISIBLE);
                        } else {
                            eventTypeLayout.setVisibility(View.GONE);
                        }
                        return true;
                    }
                })
                .negativeColorRes(R.color.colorTextSecondary)
                .negativeText("取消")
                .positiveText("确认")
                .show();
    }

    /**
     * 先上传图片和视频，再提交事件参数
     */
    private void uploadMediaThenSubmit() {

        // Splits mediaList into image paths, which need compression, and every other entry, which
        // is uploaded as is. Example: [imgA, imgB, video, tile] gives pais [imgA, imgB], imageSize
        // 2, and two uploadFiles entries.
        List<String> pais = new ArrayList<>();
        List<PicEntity> uploadFiles = new ArrayList<>();

        int imageSize = 0;
        for (int i = 0; i < mediaList.size(); i++) {
            Report_media media = mediaList.get(i);
            //如果是图片
            if (media.getType() == 0) {
                imageSize++;
                pais.add(media.getPath());
            } else {
                uploadFiles.add(new PicEntity(mediaList.get(i).getPath()));
            }
        }

        // Empties the shared upload list first, so a repeated confirm does not resend files from
        // an earlier attempt.
        if (picEntities != null) {
            picEntities.removeAll(picEntities);
        }

        picEntities.addAll(uploadFiles);

        // With images, the upload waits for the compression callback, which appends the compressed
        // files. Without images, the upload starts at once with the non-image entries.
        if (imageSize != 0) {
            //先压缩图片再上传
            uploadImages(pais);
        } else {
            submitEvent(picEntities);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_report_activity;
    }

    /**
     * Connects the media grid's tap and long-press events to this activity's onItemClick and
     * onItemLongClick.
     */
    @Override
    protected void unregisterUiReceiver() {
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setOnItemLongClickListener(this);
    }

    @Override
    protected void initView() {
        // bussType must be read before bindViews and the grid loader, because both branch on it.
        // The three loads run here with the flag false; the same flag is true when the user taps a
        // field whose data is still missing.
        bussType = getIntent().getStringExtra("bussType");
        bindViews();
        loadEventSources(false);
        new ReportGridLoader(this, false, handler, bussType).load();
        new CauseLoader(this, false, handler).loadCause();
    }

    @Override
    protected void initData() {
        // The adapter starts empty and then receives mediaList, reset to only the add tile, so the
        // grid first shows just the add button.
        mediaAdapter = new ReportMediaAdapter(this, new ArrayList<Report_media>());
        gvPhoto.setAdapter(mediaAdapter);

        mediaList.clear();
        Report_media media = new Report_media();
        //添加按钮
        media.setType(3);
        mediaList.add(media);
        mediaAdapter.replaceItems(mediaList);

        locationHelper2 = new LocationHelper(this, this);
        locationHelper2.startLocating();

        // Creates the video folder ahead of time; recordVideo checks for it again before use.
        File videoDir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从相册拾取图片
        if (requestCode == requestPickPhoto) {
            // Gallery results can hold several items. Each is turned into a displayable path by
            // MediaUtils and added as type 0.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }

                //循环返回的图片，逐张加入列表
                for (int i = 0; i < selectList.size(); i++) {
                    String path = MediaUtils.getDisplayPath(selectList.get(i));
                    Report_media media = new Report_media();
                    media.setPath(path);
                    media.setType(0);
                    // Inserting at size - 1 keeps the add tile last. Example: [img1, tile] has
                    // size 2, so the new image goes to index 1, giving [img1, img2, tile].
                    mediaList.add(mediaList.size() - 1, media);
                }
                mediaAdapter.replaceItems(mediaList);
            }
        }

        //拍照
        else if (requestCode == requestTakePhoto) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            // A size of 0 means the camera left no file at photoPath, for example after a cancel
            // or failure, so nothing is added.
            double fileSize = FileSizeUtils.getFileSize(photoPath, 1);
            if (fileSize == 0) {
                return;
            }
            Report_media media = new Report_media();
            media.setPath(photoPath);
            media.setType(0);
            mediaList.add(mediaList.size() - 1, media);
            mediaAdapter.replaceItems(mediaList);
        }

        //拍摄视频
        else if (requestCode == requestTakeVideo) {
            // RecordVideoActivity answers with its own result codes rather than RESULT_OK: 1000
            // carries a video path and 1001 a photo path.
            if (resultCode == 1000) {
                String path = data.getStringExtra("TAKE_VIDEO_PATH");
                Report_media media = new Report_media();
                media.setPath(path);
                media.setType(1);
                mediaList.add(mediaList.size() - 1, media);
                mediaAdapter.replaceItems(mediaList);
            }
            // 拍摄的是相片
            else if (resultCode == 1001) {
                String path = data.getStringExtra("TAKE_PHOTO_PATH");
                Report_media media = new Report_media();
                media.setPath(path);
                media.setType(0);
                mediaList.add(mediaList.size() - 1, media);
                mediaAdapter.replaceItems(mediaList);
            }
        }

        //语音
        else if (requestCode == 65535) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("file_path");
                Report_media media = new Report_media();
                media.setPath(path);
                media.setType(2);
                mediaList.add(mediaList.size() - 1, media);
                mediaAdapter.replaceItems(mediaList);
            }
        }

        //事件类型选择
        else if (requestCode == requestEventType) {
            if (data == null) {
                return;
            }
            // The picker returns a dash-separated label, and its first three parts become the
            // event name. Example: "a-b-c-d" gives "a-b-c". A label with fewer than three parts
            // would fail at indexing.
            String eventType = data.getStringExtra("key_entity_1");
            eventTypeText.setText(eventType);
            String[] eventTypesName = eventType.split("-");
            eventNameInput.setText(eventTypesName[0] + "-" + eventTypesName[1] + "-" + eventTypesName[2]);
            partsEventType = data.getStringExtra("key_entity_2");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.rlBack:
                finishWithAnimation();
                break;

            //拍照
            case R.id.btn_take_photo:
                takePhoto();
                break;

            //图库
            case R.id.btn_pick_photo:
                openPhotoPicker();
                break;

            //录音
            case R.id.btn_take_sound:
            // The file-upload button shares the recorder path, so both open RecordActivity.
            case R.id.btn_file_upload:
                openRecorder();
                break;

            //拍摄
            case R.id.btn_take_video:
                recordVideo();
                break;

            //疑似原因
            case R.id.tvCause:
                // If causes have not arrived yet, it marks the picker as pending and loads again.
                // ReportHandler opens the dialog when case 6001 delivers the data.
                if (causes == null || causes.size() <= 0) {
                    pendingPicker = true;
                    new CauseLoader(this, true, handler).loadCause();
                    return;
                }
                showCauseDialog(causes);
                break;

            //所属网格
            case R.id.tvGridName:
                // Same deferred pattern as causes. The grid dialog opens from ReportHandler case
                // 10032 once the grid data arrives.
                if (grids == null || grids.size() <= 0) {
                    pendingPicker = true;
                    new ReportGridLoader(this, true, handler, bussType).load();
                    return;
                }
                showGridDialog(grids);
                break;
            //事件上报
            case R.id.btn_report:

                // A fresh parameter object is built on each tap. Checks run in on-screen order,
                // and the first missing field toasts and stops before anything is filled.
                reportParam = new EventReportParam();
                String eventName = eventNameInput.getText().toString().trim();
                String describe = describeInput.getText().toString().trim();
                String proposal = proposalInput.getText().toString().trim();
                String time = timeText.getText().toString();
                String address = addressInput.getText().toString();
                String phone = phoneInput.getText().toString();

                if (TextUtils.isEmpty(eventName)) {
                    ToastUtils2.showToast("请输入事件名称");
                    return;
                }
                if (sourceCode == 0) {
                    ToastUtils2.showToast("请选择事件来源");
                    return;
                }
                // A part-event type is required only when the chosen source has type "3", the same
                // condition that shows its row.
                if (selectedSource != null && "3".equals(selectedSource.getSourceType()) && TextUtils.isEmpty(partsEventType)) {
                    ToastUtils2.showToast("请选择事件类型");
                    return;
                }
                if (TextUtils.isEmpty(describe)) {
                    ToastUtils2.showToast("请输入事件描述");
                    return;
                }
                if (TextUtils.isEmpty(gridId)) {
                    ToastUtils2.showToast("请选择归属网格");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    ToastUtils2.showToast("请选择当前地址");
                    return;
                }
                if (TextUtils.isEmpty(causeIds)) {
                    ToastUtils2.showToast("请选择疑似原因");
                    return;
                }

                // Collects every entry that has a path. The add tile is created without a path, so
                // a list holding only the tile gives an empty string and the report is refused for
                // lacking evidence.
                String imgpaths = "";
                for (int i = 0; i < mediaList.size(); i++) {
                    if (!TextUtils.isEmpty(mediaList.get(i).getPath())) {
                        imgpaths = imgpaths + mediaList.get(i).getPath() + ";";
                    }
                }

                if (TextUtils.isEmpty(imgpaths)) {
                    ToastUtils2.showToast("现场取证信息不能为空");
                    return;
                }
                //填充事件参数
                reportParam.setUserId(UserPrefs.getUserId());
                reportParam.setTitle(eventName);
                reportParam.setDesc(describe);
                // Coordinates are 0 until the first location fix. new BigDecimal(double) keeps the
                // full binary value of the double.
                reportParam.setLongitude(new BigDecimal(longitude));
                reportParam.setLatitude(new BigDecimal(latitude));
                reportParam.setAddress(address);
                reportParam.setSuggest(proposal);

                // Turns the comma-separated cause codes into a list. Example: "12,15" gives ["12",
                // "15"].
                List<String> pcauseIds = new ArrayList<>();
                if (!TextUtils.isEmpty(causeIds)) {
                    String[] pcauseIdStrings = causeIds.split(",");
                    for (int i = 0; i < pcauseIdStrings.length; i++) {
                        pcauseIds.add(pcauseIdStrings[i]);
                    }
                }

                reportParam.setReportPhone(phone);
                reportParam.setPcauses(pcauseIds);
                reportParam.setGridId(gridId);
                reportParam.setEventSource(sourceCode + "");
                // Fixed codes for system, event type and level. The project id matches the one
                // used in loadEventSources.
                reportParam.setSysCode("1");
                reportParam.setEventType("1");
                reportParam.setBussType(bussType);
                reportParam.setEventLevel(0);
                reportParam.setProjectId("6df7ed231c3344bda763389e152c8261");
                // Only the fourth dash-separated part is sent. Example: "x-y-z-42" sends "42".
                if (!TextUtils.isEmpty(partsEventType)) {
                    String[] partsTypes = partsEventType.split("-");
                    reportParam.setPartsEventType(partsTypes[3]);
                }
                // Nothing is uploaded yet; the confirm dialog's sure button starts the upload.
                showConfirmDialog();
                break;
            case R.id.lyReportType:
                // When sources are missing, they are fetched again with the flag true. Unlike
                // causes and grids, the dialog does not reopen by itself: success only preselects
                // the first source.
                if (eventSources.size() <= 0) {
                    loadEventSources(true);
                    return;
                }
                showSourceDialog();
                break;
            case R.id.lyEventType:
                // Passes the current label and code to SelectEventTypeActivity. The choice returns
                // through the requestEventType branch of onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("key_entity_1", eventTypeText.getText().toString());
                intent.putExtra("key_entity_2", partsEventType);
                launchIntentForResult(SelectEventTypeActivity.class, intent, requestEventType);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so onLocationReceived does not touch views after the activity is
        // destroyed.
        if (locationHelper2 != null && locationHelper2.isStarted()) {
            locationHelper2.stopLocating();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The keyboard is hidden first so the viewer or popup is not covered.
        KeyboardUtils.hideSoftInput(this);
        Report_media media = mediaAdapter.getItem(position);
        int type = media.getType();
        if (type == 0) {
            // The viewer gets every image in adapter order, and cur_position is the tapped image's
            // index among images only. Example: images at adapter positions 0 and 2, tapping
            // position 2 sends cur_position 1. With duplicate paths, the last match wins.
            ArrayList<ImageAttr> attrs = new ArrayList<>();
            List<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < mediaAdapter.getDataList().size(); i++) {
                if (mediaAdapter.getDataList().get(i).getType() == 0) {
                    attrs.add(new ImageAttr(mediaAdapter.getDataList().get(i).getPath()));
                    imagePaths.add(mediaAdapter.getDataList().get(i).getPath());
                }
            }

            Intent intent = new Intent();
            intent.putExtra("image_attr", attrs);
            for (int i = 0; i < imagePaths.size(); i++) {
                if (media.getPath().equals(imagePaths.get(i))) {
                    intent.putExtra("cur_position", i);
                }
            }
            launchIntent(ImagesActivity.class, intent);
        }

        // 视频
        else if (media.getType() == 1) {
            MediaIntentLauncher.openVideoFile(this, media.getPath());
        }
        // 语音   open in System
        else if (media.getType() == 2) {
            MediaIntentLauncher.openAudioFile(this, media.getPath());
        }

        //点击添加按钮，显示选择对话框
        else if (media.getType() == 3) {
            // The popup gets this activity as its click listener, so its take-photo, gallery,
            // sound and video buttons arrive in onClick.
            mediaPopup = new ToolsPopup(this, this, false);
            mediaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window alpha when the popup closes, undoing the 0.4 dim set
                    // when it opened.
                    final WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(params);
                }
            });

            // Anchored at the bottom centre of the window. The window behind is dimmed to 0.4
            // alpha while the popup is shown.
            mediaPopup.showAtLocation((View) findViewById(R.id.btn_report), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // A long press asks to delete one entry. The add tile and missing items return false, so
        // the tile can never be removed.
        Report_media report_media = mediaAdapter.getItem(position);
        if (report_media == null) {
            return false;
        }
        if (report_media.getType() == 3) {
            return false;
        }

        confirmDelete(report_media);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The width is only known after layout, so it is captured when the window gains or loses
        // focus.
        causeTextWidth = causeText.getWidth();
    }

    @Override
    public void onLocationStart() {

    }

    @Override
    public void onLocationStop() {

    }

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            //部件事件类型选择
            case 40008:
                // Event-type choice delivered through the event bus. It uses the same three-part
                // name rule as the requestEventType result, but skips naming when the label is
                // empty.
                String eventType = (String) event.getMsgObj();
                eventTypeText.setText(eventType);
                partsEventType = (String) event.getMsgObjOther();
                if (!TextUtils.isEmpty(eventType)) {
                    String[] eventTypesName = eventType.split("-");
                    eventNameInput.setText(eventTypesName[0] + "-" + eventTypesName[1] + "-" + eventTypesName[2]);
                }

                break;
            //文件上传完成
            case 1014:
                // Upload result for message code 1014, the code passed to FileUploader. An empty
                // or null list is treated as a failed upload and the report is not sent.
                List<PicEntity> picEntities = (List<PicEntity>) event.getMsgObj();
                if (picEntities == null || picEntities.size() == 0) {
                    ToastUtils2.showToast("文件上传失败");
                    return;
                }
                submitReport(picEntities);
                break;
            //事件上报成功
            case 10036:
                // After a successful report, message 10082 is broadcast to other subscribers, then
                // this screen closes.
                EventBus.getDefault().post(new MessageEvent<String>(10082));
                ToastUtils2.showToast("上报成功");
                finishWithAnimation();
                break;
            default:
        }
    }

    /**
     * Static, so the queued messages do not keep the activity alive. Results come as 10032 for
     * grids and 6001 for causes.
     */
    private static class ReportHandler extends Handler {
        private WeakReference<EventReportActivity> activityRef;

        ReportHandler(EventReportActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null) {
                return;
            }
            EventReportActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                //获取当前网格
                case 10032:
                    // Only the children of the first returned grid become the choices; an empty
                    // result leaves the current grids untouched.
                    List<BaGrid> grids_current = (List<BaGrid>) msg.obj;
                    if (grids_current == null || grids_current.size() <= 0) {
                        return;
                    }
                    activity.grids.clear();
                    activity.grids.addAll(grids_current.get(0).getChildList());
                    if (activity.pendingPicker) {
                        activity.showGridDialog(activity.grids);
                    }
                    // The pending flag is cleared even when no dialog was waiting, so a tap on one
                    // field cannot open the other field's dialog later.
                    activity.pendingPicker = false;
                    break;
                //获取疑似原因
                case 6001:
                    activity.causes.clear();
                    List<Cause> causeList = (List<Cause>) msg.obj;
                    activity.causes.addAll(causeList);
                    if (activity.pendingPicker) {
                        activity.showCauseDialog(activity.causes);
                    }
                    activity.pendingPicker = false;
                    break;
                default:
            }
        }
    }

    /**
     * 调用系统拍照
     */
    public void takePhoto() {
        // Builds a timestamped .png path under external storage and hands the camera a URI for it.
        // The result branch then reads the file from photoPath.
        File dir = new File(Environment.getExternalStorageDirectory(),
                "/rk_air_qingxu/airreport/photo/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        photoPath = dir.getAbsolutePath()
                + File.separator
                + System.currentTimeMillis() + ".png";

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(this, new File(photoPath)));
        startActivityForResult(intent, requestTakePhoto);
    }

    /**
     * 从图库获取图片
     */
    public void openPhotoPicker() {

        // Opens the gallery picker with requestPickPhoto, so the selection returns as a multi-item
        // PictureSelector result.
        MediaUtils.startPictureSelector(this, null, requestPickPhoto, false, false, null);
    }

    /**
     * 录音
     */
    public void openRecorder() {
        launchIntentForResult(RecordActivity.class, null, 65535);
    }

    /**
     * 拍摄视频
     */
    public void recordVideo() {
        // The timestamped .mp4 path goes to RecordVideoActivity as "video_path"; the path actually
        // used comes back in the result extras.
        File dir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String path = dir.getAbsolutePath()
                + File.separator
                + System.currentTimeMillis() + ".mp4";

        Intent intent = new Intent(this, RecordVideoActivity.class);
        intent.putExtra("video_path", path);
        startActivityForResult(intent, requestTakeVideo);
    }


    /**
     * Uploaded files are sorted by extension type: 0 goes to images, 1 to videos and 2 to audio.
     * Any other type is dropped.
     */
    private void submitReport(List<PicEntity> picEntities) {
        String imgpaths = "";
        String videopaths = "";
        String audiopaths = "";

        // Each URL is joined with a trailing ";". Example: two images and one video give
        // imagePaths "u1;u2;", videoPaths "v1;" and empty audioPaths.
        for (int i = 0; i < picEntities.size(); i++) {
            PicEntity picEntity = picEntities.get(i);
            if (DocumentOpener.getFileType(picEntity.getExtName()) == 0) {
                imgpaths = imgpaths + picEntity.getUrl() + ";";
            }
            if (DocumentOpener.getFileType(picEntity.getExtName()) == 1) {
                videopaths = videopaths + picEntity.getUrl() + ";";
            }
            if (DocumentOpener.getFileType(picEntity.getExtName()) == 2) {
                audiopaths = audiopaths + picEntity.getUrl() + ";";
            }
        }

        reportParam.setImagePaths(imgpaths);
        reportParam.setVideoPaths(videopaths);
        reportParam.setAudioPaths(audiopaths);

        // Sends the completed reportParam. It must run after onClick filled the form fields,
        // because only the paths are set here.
        new ReportTask(this, true, reportParam).report2();
    }

    /**
     * 上传文件
     */
    private void submitEvent(List<PicEntity> picEntities) {
        // Uploads the list under the "eventgrid" category. 1014 is the message code that
        // handleMessageEvent treats as upload completion.
        new FileUploader(this, true, picEntities, 1014, "eventgrid").upload();
    }

    /**
     * 显示所属网格对话框
     */
    private void showGridDialog(List<BaGrid> menu_grids) {

        // With no grid data, nothing opens, so the caller's deferred path is the only way to show
        // the picker.
        if (menu_grids == null || menu_grids.size() <= 0) {
            return;
        }

        Dialog dialog = new GridTreeDialog(this, new GridTreeDialog.GridSelectListener() {
            @Override
            public void onGridSelected(String gridname, String gridcode) {
                // The chosen grid code replaces gridId, which the report button validates and
                // sends.
                gridId = gridcode;
                gridNameText.setText(gridname);
            }
        }, menu_grids);

        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }


    private void showCauseDialog(List<Cause> causes) {

        Dialog dialog = new CheckListDialog(this, new CheckListDialog.CheckCallback() {
            @Override
            public void onConfirm(String name, String code) {
                // The dialog returns the selected names and a code string. The codes are stored as
                // given and split on commas at report time.
                causeIds = code;
                causeText.setText(name);
            }
        }, causes);

        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void loadEventSources(Boolean showDiaog) {
        // The fixed project id selects which event sources the grid service returns.
        Call<String> c = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getEventTypeList("6df7ed231c3344bda763389e152c8261");
        new RetrofitUtil_Data<List<EventSource>>(this, showDiaog) {
            @Override
            public void success(DataResult_<List<EventSource>> dataResult) {
                // Null data is passed to failed, which ignores it, so the source label stays empty
                // and sourceCode keeps its earlier value.
                if (dataResult.getData() == null) {
                    failed(getString(R.string.error_not_data));
                    return;
                }
                eventSources.clear();
                eventSources.addAll(dataResult.getData());

                // The first source is selected by default, with the same parsing and type-"3" rule
                // as showSourceDialog.
                selectedSource = eventSources.get(0);
                sourceCode = Integer.parseInt(eventSources.get(0).getSourceCode());
                reportTypeText.setText(eventSources.get(0).getSourceName());
                if (!TextUtils.isEmpty(selectedSource.getSourceType()) && "3".equals(selectedSource.getSourceType())) {
                    eventTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    eventTypeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String e) {
            }
        }.sendRequest(c);
    }

    private void uploadImages(List<String> paths) {
        // The compressor is a shared instance, so this activity is set on it before each run.
        ImageCompressor.getInstance().setActivity(this);
        ImageCompressor.getInstance().compressImages(paths, new ImageCompressor.CompressCallback() {

            @Override
            public void onCompressFailed(int index, String error) {

            }

            @Override
            public void onCompressed(int index, File file) {

            }

            @Override
            public void onAllCompressed(List<File> compressedFiles, List<String> errors) {
                // The upload goes ahead only when every path gave a compressed file. Example: 3
                // paths but 2 files gives a toast, and nothing is uploaded.
                if (paths.size() != compressedFiles.size()) {
                    ToastUtils.showShort("图片压缩处理失败");
                    return;
                }
                Log.e("HTTP", "files" + new Gson().toJson(compressedFiles));
                // Compressed images are appended after the non-image entries that
                // uploadMediaThenSubmit already put in picEntities.
                for (File file : compressedFiles) {
                    picEntities.add(new PicEntity(file.getPath()));
                }

                Log.e("HTTP", "uploadFiles" + new Gson().toJson(picEntities));
                submitEvent(picEntities);

            }
        });
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Coordinates are updated on every fix. The address text is replaced only when at least
        // one of city, district, street or number is present, joined in that order with nulls as
        // "".
        longitude = bdLocation.getLongitude();
        latitude = bdLocation.getLatitude();
        if (!TextUtils.isEmpty(bdLocation.getCity()) || !TextUtils.isEmpty(bdLocation.getStreet()) || !TextUtils.isEmpty(bdLocation.getDistrict()) || !TextUtils.isEmpty(bdLocation.getStreetNumber())) {
            addressInput.setText(nonNull(bdLocation.getCity()) + nonNull(bdLocation.getDistrict()) + nonNull(bdLocation.getStreet()) + nonNull(bdLocation.getStreetNumber()));
        }
    }

    /**
     * Turns null into "" so address parts can be concatenated without printing "null".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private Uri getFileUri(Context context, File videoFile) {
        if (context == null || videoFile == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.rk.android.qingxu.provider", videoFile);
        } else {
            uri = Uri.fromFile(videoFile);
        }
        return uri;

    }

    /**
     * Confirming removes the entry from both the adapter and mediaList, so the grid and the next
     * submit see the same attachments.
     */
    private void confirmDelete(Report_media mediaType) {
        if (mediaType == null) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("确认删除吗？")
                .negativeColorRes(R.color.colorTextSecondary)
                .negativeText("取消")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mediaAdapter.removeItem(mediaType);
                        mediaList.remove(mediaType);

                    }
                })
                .build();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
