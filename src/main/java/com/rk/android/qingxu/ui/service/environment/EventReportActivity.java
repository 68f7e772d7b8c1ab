/*
 * Runs the event report screen, where a user fills in a title, type, description, grid, suspected
 * cause and address, and attaches photos, videos and audio. initViews starts loading event types,
 * grids and causes. Grid and cause lists come back through ListDataHandler, and location fixes
 * arrive in onLocation. Captured media is inserted into the static mediaList ahead of a trailing
 * add tile of type 3. The report button checks the form, fills reportParam and shows a confirm
 * dialog. Message 1014 later writes the uploaded URLs into mediaList, joins them by type and sends
 * the report, and message 10036 closes the screen.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.entity.EventTypeEntity;
import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.request.ImageUploader;
import com.rk.android.qingxu.request2.CauseLoader;
import com.rk.android.qingxu.request2.EventReportSender;
import com.rk.android.qingxu.request2.GridReportRequest;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.ImagesActivity;
import com.rk.android.qingxu.ui.view.CauseCheckDialog;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.CommonTipDialog;
import com.rk.android.qingxu.ui.view.ToolsPopup;
import com.rk.android.qingxu.ui.view.TreeSelectDialog;
import com.rk.android.qingxu.ui.view.NoScrollGridView;
import com.rk.android.qingxu.util.MediaOpener;
import com.rk.android.qingxu.util.PictureHelper;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.video_camera.RecordVideoActivity;
import com.rk.android.record.ui.RecordActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/*
* 事件上报
 */
public class EventReportActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LocationCallback {

    /*
    * 初始化控件
    * */
    @Override
    protected final void initViews() {

        // The back row, report button, type row, cause text and grid text all send their taps to
        // this activity's onClick.
        RelativeLayout rlBack= (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("事件上报");

        reportButton = (Button) findViewById(R.id.btn_report);
        reportButton.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.edtTitle);//事件名称
        reportTypeLayout = (LinearLayout) findViewById(R.id.lyReportType);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);//上报电话
        reportTypeLayout.setOnClickListener(this);
        reportTypeText = (TextView) findViewById(R.id.tvReportType);//事件类型
        describeEdit = (EditText) findViewById(R.id.edt_describe);//事件描述
        proposalEdit = (EditText) findViewById(R.id.edt_proposal);//处理意见
        timeText = (TextView) findViewById(R.id.tv_time);//事发时间
        causeText = (TextView) findViewById(R.id.tvCause);//疑似原因
        causeText.setOnClickListener(this);
        gridNameText = (TextView) findViewById(R.id.tvGridName);//所属网格
        gridNameText.setOnClickListener(this);
        // onLocation overwrites this field whenever a fix has any address part, so text the user
        // typed can be replaced by a later fix.
        addressEdit = (EditText) findViewById(R.id.etAddress);//地址
        //设置上报时间
        timeText.setText(DateUtils.getNowDateTime());
        //获取业务类型
        bussType = getIntent().getStringExtra("bussType");

        //请求事件上报类型
        requestEventTypes(false);

         //请求网格
        new GridReportRequest(this,false,handler7,bussType).requestGridList();
        //请求原因
        new CauseLoader(this,false,handler7).load();
    }

    /*
    * 初始化数据
    * */
    @Override
    protected final void initData() {
        //九宫格图片布局
        mediaAdapter = new ReportMediaAdapter(this, new ArrayList<Report_media>());
        // The adapter starts empty and receives its items through replaceItems below.
        gvPhoto.setAdapter(mediaAdapter);
        // mediaList is static, so this clear drops entries left by an earlier instance before the
        // single add tile (type 3) is appended. Every later insertion goes at size()-1 so the tile
        // stays last.
        mediaList.clear();
        Report_media media = new Report_media();
        media.setType(3);
        mediaList.add(media);
        mediaAdapter.replaceItems(mediaList);
        //开启定位
        locationClient = new LocationHelper(this, this);
        // Fixes come back to onLocation, because this activity is passed as the LocationCallback.
        locationClient.startLocating();
        //创建视频目录
        File file = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        // mkdirs also creates any missing parent folders, and its boolean result is ignored.
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    /*
    * 加载事件事件上报类型
    * */
    private void requestEventTypes(Boolean isManual){

        // isManual is true only when the user taps the type row while eventTypes is empty;
        // initViews passes false.
        Call<String> ec = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                .getEventTypeList();
        new EventTypeRetrofitCallback(this, this, isManual).sendRequest(ec);
    }
	/*
    * 初始化监听器
    * */
    @Override
    protected final void initListeners() {

        // A tap opens or previews an item, and a long press offers deletion.
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setOnItemLongClickListener(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client only if it was created and is still running.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocating();
        }

    }

    /*
    * 事件
    * */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // Handles two codes: 1014 brings upload results and 10036 means the report succeeded.
        switch (event.getMsgWhat()) {
	        case 1014://上传文件成功
	            List<PicEntity> picList = (List<PicEntity>) event.getMsgObj();//文件上传后返回的文件信息
	            // With no upload results, nothing is sent and reportParam is left untouched.
	            if (picList == null || picList.size() == 0) {
	                ToastUtils2.showToast("文件上传失败");
	                return;
	            }
	            // mediaList always ends with the add tile, so the media count is size()-1. For
	            // example, two photos, one audio clip and the tile give size 4, so exactly 3
	            // results are required. Results are matched to entries by index, so they must come
	            // back in list order.
	            if (picList.size() == mediaList.size() - 1) {//文件上传的数量要和列表的数量一致
		            //把图片的访问路径写入到上报参数中
	                for(int i=0;i<picList.size();i++){
	                    // Replaces each local path with its returned URL. The tile at the end is
	                    // not touched.
	                    mediaList.get(i).setPath(picList.get(i).getUrl());
	                }

	                // Each path gets a trailing ';', so two images give "u1;u2;". A type with no
	                // entries stays an empty string.
	                String imagePaths = "";
	                String videoPaths = "";
	                String audioPaths = "";
	                for (int i = 0; i < mediaList.size(); i++) {
	                    // Type codes are 0 for image, 1 for video and 2 for audio; the type-3 tile
	                    // matches none of them and is skipped.
	                    if (mediaList.get(i).getType() == 0) {
	                        imagePaths += mediaList.get(i).getPath() + ";";
	                    }
	                    if (mediaList.get(i).getType() == 1) {
	                        videoPaths += mediaList.get(i).getPath() + ";";
	                    }
	                    if (mediaList.get(i).getType() == 2) {
	                        audioPaths += mediaList.get(i).getPath() + ";";
	                    }
	                }
	                reportParam.setImagePaths(imagePaths);
	                reportParam.setVideoPaths(videoPaths);
	                reportParam.setAudioPaths(audioPaths);
	                // reportParam was filled by the btn_report branch of onClick; this call is
	                // what finally submits it.
	                new EventReportSender(this, reportParam).send();
	            } else {
	                ToastUtils2.showToast("文件上传不完整");
	            }
                break;
            // After a successful report the screen closes.
            case 10036://上报成功
                ToastUtils2.showToast("上报成功");
                finishWithSlideOut();
                break;
        }
    }

    /*
    * 请求网格,原因的handler
    * */
    private final ListDataHandler handler7 = new ListDataHandler(this);
    /**
     * A static nested class with a WeakReference does not keep the activity reachable while
     * messages wait in the queue.
     */
    private static final class ListDataHandler extends Handler {
        private WeakReference<EventReportActivity> activityRef;

        ListDataHandler(EventReportActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            // The handler holds the activity weakly and drops messages once the activity is gone
            // or finishing.
            if (activityRef == null) {
                return;
            }
            EventReportActivity reportActivity = activityRef.get();
            if (reportActivity == null || reportActivity.isFinishing()) {
                return;
            }
            // 6001 delivers the cause list and 10032 delivers the grid tree.
            switch (msg.what) {
                case 6001://原因
                    reportActivity.causeList.clear();
                    // msg.obj is cast unchecked, so the sender must post a List<Cause>.
                    reportActivity.causeList.addAll((List<Cause>) msg.obj);
                    // A dialog opens only if the user tapped the row before the list had arrived.
                    // Each list has its own flag, so a response only opens its own dialog.
                    if (reportActivity.waitingForList) {
                        reportActivity.showCauseDialog(reportActivity.causeList);
                    }
                    reportActivity.waitingForList = false;
                    break;
                case 10032://网格
                    List<BaGrid> gridList = (List<BaGrid>) msg.obj;
                    // An empty grid response returns early and leaves waitingForGrid set.
                    if (gridList == null || gridList.size() <= 0) {
                        return;
                    }
                    reportActivity.gridList.clear();
	                // Only the children of the first root are kept. A response holding root A with
	                // children a1 and a2 gives gridList [a1, a2].
	                reportActivity.gridList.addAll(gridList.get(0).getChildList());
                    if (reportActivity.waitingForGrid) {
                        reportActivity.showGridDialog(reportActivity.gridList);
                    }
                    reportActivity.waitingForGrid = false;
                    break;
            }
        }
    }
    /*
    * 视图布局完成时执行
    * */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The width is read here because a view reports 0 until it has been laid out.
        causeViewWidth = causeText.getWidth();
    }

    /*
    *定位完成
    * */
    @Override
    public final void onLocation(BDLocation bdLocation) {
        // Until the first fix arrives, both fields keep their default of 0.0, and that value is
        // what gets reported.
        longitude = bdLocation.getLongitude();
        latitude = bdLocation.getLatitude();
        // Runs only if at least one part is non-empty. Null parts become "" through nonNull, and
        // the parts are joined with no separator, so a fix with only city and street set gives
        // city followed directly by street.
        if (!TextUtils.isEmpty(bdLocation.getCity()) || !TextUtils.isEmpty(bdLocation.getStreet())||
                !TextUtils.isEmpty(bdLocation.getDistrict()) ||
                !TextUtils.isEmpty(bdLocation.getStreetNumber())){

            String address = nonNull(bdLocation.getCity()) + nonNull(bdLocation.getDistrict())+nonNull(bdLocation.getStreet())+nonNull(bdLocation.getStreetNumber());
            addressEdit.setText(address);
        }

    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

	//图片资源请求码
    private int requestCodePhoto = 1000;
    //视频资源请求码
    private int requestCodeVideo = 1002;

	/**
     *
     * 处理选择或拍摄的图片、视频、录音
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three sources feed this method: 1000 is the picture selector, 1002 is
        // RecordVideoActivity and 65535 is RecordActivity.
        if (requestCode == requestCodePhoto) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                for (int i = 0; i < selectList.size(); i++) {
                    String path = PictureHelper.getFinalPath(selectList.get(i));
                    Report_media photo = new Report_media();
                    photo.setPath(path);
                    photo.setType(0);
                    // Inserting at size()-1 keeps the tile last: [tile] becomes [p1, tile], then
                    // [p1, p2, tile].
                    mediaList.add(mediaList.size() - 1, photo);
                }
                mediaAdapter.replaceItems(mediaList);
            }
        } else if (requestCode == requestCodeVideo) {//资源文件来自take photo video
            // The recorder reports through its own result codes. 1000 adds TAKE_VIDEO_PATH as a
            // video, 1001 adds TAKE_PHOTO_PATH as a photo, and any other code adds nothing.
            if (resultCode == 1000) {
                String videoPath = data.getStringExtra("TAKE_VIDEO_PATH");
                Report_media media = new Report_media();
                media.setPath(videoPath);
                media.setType(1);
                mediaList.add(mediaList.size() - 1, media);
                mediaAdapter.replaceItems(mediaList);
            } else if (resultCode == 1001) {
                String photoPath = data.getStringExtra("TAKE_PHOTO_PATH");
                Report_media media = new Report_media();
                media.setPath(photoPath);
                media.setType(0);
                mediaList.add(mediaList.size() - 1, media);
                mediaAdapter.replaceItems(mediaList);
            }
        } else if (requestCode == 65535 && resultCode == Activity.RESULT_OK) {//资源文件来自take_sound
            // The recording's file_path is stored as audio, type 2.
            String path = data.getStringExtra("file_path");
            Report_media media = new Report_media();
            media.setPath(path);
            media.setType(2);
            mediaList.add(mediaList.size() - 1, media);
            mediaAdapter.replaceItems(mediaList);
        }

    }

    ReportMediaAdapter mediaAdapter;

    /*
    * 点击图片
    * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyboardUtils.hideSoftInput(this);
        // The adapter's list mirrors mediaList after each replaceItems call, so a position here
        // indexes both.
        Report_media item = mediaAdapter.getItem(position);
        if (item.getType() == 0) {
            // Collects every image path in grid order for the gallery. cur_position is the index
            // of the tapped path; if the same path appears twice, the later index wins because the
            // loop does not stop at the first match.
            ArrayList<ImageAttr> viewList = new ArrayList<>();
            for (int i = 0; i < mediaAdapter.getDataList().size(); i++) {
                if (mediaAdapter.getDataList().get(i).getType() == 0) {
                    viewList.add(new ImageAttr(mediaAdapter.getDataList().get(i).getPath()));
                }
            }
            Intent intent = new Intent();
            intent.putExtra("image_attr", viewList);
            for (int i = 0; i < viewList.size(); i++) {
                if (item.getPath().equals(viewList.get(i).getUrlOrPath())) {
                    intent.putExtra("cur_position", i);
                }
            }
            launchIntent(ImagesActivity.class, intent);
        } else if (item.getType() == 1) {
            MediaOpener.openVideoFile(this, item.getPath());
        } else if (item.getType() == 2) {
            MediaOpener.openAudioFile(this, item.getPath());
        } else if (item.getType() == 3) {

            // Tapping the add tile opens ToolsPopup and dims the window to alpha 0.4.
            // EventReportDismissListener receives the activity for the dismiss step.
            actionPopup = new ToolsPopup(this, this);
            actionPopup.setOnDismissListener(new EventReportDismissListener(this));
            actionPopup.showAtLocation((View) findViewById(R.id.btn_report), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = (float) 0.4;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
    }
    /*
    * 长按删除按钮
    * */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final Report_media item = mediaAdapter.getItem(position);
        // The add tile (type 3) cannot be deleted. Confirming hands the item to
        // EventReportDeleteCallback.
        if (item != null && item.getType() != 3) {
            if (item != null) {
                MaterialDialog deleteDialog = new MaterialDialog.Builder(this)
                        .theme(Theme.LIGHT)
                        .title("提示")
                        .content("确认删除吗？")
                        .negativeColorRes(R.color.colorTextSecondary)
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive(new EventReportDeleteCallback(this,item))
                        .build();
                deleteDialog.setCancelable(true);
                deleteDialog.setCanceledOnTouchOutside(true);
                deleteDialog.show();
                return true;
            }
        }
        // Otherwise returns false, so the long press is not reported as consumed.
        return false;
    }
	/*
    * 点击事件监听的主要方法
    * */
    private EventReportParam reportParam;//事件上报参数对象
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_video:
                // The file name comes from the current time in milliseconds, which keeps names
                // apart across taps. The recorder's answer comes back under requestCodeVideo.
                File takeVideoFile = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
                if (!takeVideoFile.exists()) {
                    takeVideoFile.mkdirs();
                }
                String videoPath = takeVideoFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
                Intent videoIntent = new Intent(this, RecordVideoActivity.class);
                videoIntent.putExtra("video_path", videoPath);
                startActivityForResult(videoIntent, requestCodeVideo);
                break;
	        case R.id.btn_pick_photo:
	            PictureHelper.openPictureSelector(this, requestCodePhoto);
	            break;
            case R.id.btn_take_photo:
                // Launches the same recorder with the same .mp4 naming as the video button.
                // Whether the result is stored as a photo or a video depends on result code 1001
                // or 1000.
                File photoFile = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
                if (!photoFile.exists()) {
                    photoFile.mkdirs();
                }
                String photoPath = photoFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
                Intent photoIntent = new Intent(this, RecordVideoActivity.class);
                photoIntent.putExtra("video_path", photoPath);
                startActivityForResult(photoIntent, requestCodeVideo);
                break;
            case R.id.btn_take_sound:
                // 65535 matches the audio branch of onActivityResult.
                launchIntentForResult(RecordActivity.class, null, 65535);
                break;
            case R.id.btn_report:

                // A fresh param object is created on every tap but filled only after all checks
                // pass. Message 1014 reads it later.
                reportParam = new EventReportParam();
                String title = titleEdit.getText().toString().trim();//事件名称
                String describe = describeEdit.getText().toString().trim();//事件描述
                String proposal = proposalEdit.getText().toString().trim();//处理意见
                String time = timeText.getText().toString();//事发时间
                String address = addressEdit.getText().toString();//事发地址
	            String phone =phoneEdit.getText().toString();
                // Checks run in this order: title, type, description, grid, address, cause, then
                // media. The first failure shows a toast and returns.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils2.showToast("请输入事件名称");
                    return;
                }
                // An eventTypeIndex of 0 is treated as no type chosen.
                if (eventTypeIndex == 0) {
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
                // Entries with an empty path are skipped. The joined string is used only to check
                // that at least one piece of evidence has a path.
                String url = "";
                for (int i = 0; i < mediaList.size(); i++) {
                    if (!TextUtils.isEmpty(mediaList.get(i).getPath())) {
                        url += mediaList.get(i).getPath() + ";";
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    ToastUtils2.showToast("现场取证信息不能为空");
                    return;
                }
                reportParam.setUserId(UserPrefs.getUserId());//用户编号.
                reportParam.setTitle(title);//事件名称.
                reportParam.setDesc(describe);//事件描述.
                // new BigDecimal(double) keeps the exact binary value, so coordinates can carry
                // many more digits than the fix showed.
                reportParam.setLongitude(new BigDecimal(longitude));//经度.
                reportParam.setLatitude(new BigDecimal(latitude));//纬度.
                reportParam.setAddress(address);//地址.
                reportParam.setSuggest(proposal);//处理意见
                List<String> pcauses = new ArrayList<>();
                if (!TextUtils.isEmpty(causeIds)) {
                    // causeIds is comma-separated, so "3,7" becomes ["3", "7"].
                    String[] causeIdArr = causeIds.split(",");
                    for (int i = 0; i < causeIdArr.length; i++) {
                        pcauses.add(causeIdArr[i]);
                    }
                }
                reportParam.setReportPhone(phone);//举报电话.
                reportParam.setPcauses(pcauses);//事件原因.
                reportParam.setGridId(gridId);//网格编号.
                // The chosen type index goes into eventSource as text, so 2 becomes "2", while
                // eventType is fixed at "1".
                reportParam.setEventSource(eventTypeIndex + "");//事件来源.
                reportParam.setSysCode("1");//系统编号.
                reportParam.setEventType("1");//事件类型.
                reportParam.setBussType(bussType);//业务类型.
                reportParam.setEventLevel(0);//事件等级.
	            reportParam.setProjectId("6df7ed231c3344bda763389e152c8261");//项目编号.
                // Nothing is uploaded until the user confirms. The buttons are looked up after
                // show() because a dialog's content view is created when it is first shown.
                final CommonTipDialog confirmDialog = new CommonTipDialog(this, "执行上报", "请确认上报信息无误", "确认", "");
                confirmDialog.show();
                confirmDialog.setCancelable(true);
                confirmDialog.setCanceledOnTouchOutside(true);
                confirmDialog.findViewById(R.id.btnSure).setOnClickListener(new EventReportConfirmClickListener(this,confirmDialog));
                confirmDialog.findViewById(R.id.btnCancel).setOnClickListener(new EventReportCancelClickListener(this,confirmDialog));
                break;
            case R.id.lyReportType://事件类型
	            // If the type list has not loaded yet, it is requested again with isManual true;
	            // otherwise the picker opens.
	            if(eventTypes.size()<=0){
		            requestEventTypes(true);
	            }else{
		            showEventTypeDialog();
	            }

                break;
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.tvCause://事件原因
                // While the list is empty, the flag is set and the list is requested again.
                // ListDataHandler opens the dialog when case 6001 arrives.
                if (causeList == null || causeList.size() <= 0) {
                    waitingForList = true;
                    new CauseLoader(this, true, handler7).load();
                } else {
                    showCauseDialog(causeList);
                }
                break;
            case R.id.tvGridName://归属网格
                if (gridList == null || gridList.size() <= 0) {
                    // Same deferred pattern as causes: case 10032 in ListDataHandler opens the
                    // grid dialog once data arrives.
                    waitingForGrid = true;
                    new GridReportRequest(this,true,handler7,bussType).requestGridList();
                } else {
                    showGridDialog(gridList);
                }
                break;
        }
    }

    private void showCauseDialog(List<Cause> causeList) {
        // The selection goes to EventReportLocationCallback, which is created with this activity.
        CauseCheckDialog causeDialog = new CauseCheckDialog(this, new EventReportLocationCallback(this), causeList);
        causeDialog.show();
        causeDialog.setCancelable(true);
        causeDialog.setCanceledOnTouchOutside(true);
    }
	/*
    * 显示网格
    * */
    private void showGridDialog(List<BaGrid> gridList) {
        // Does nothing for an empty list.
        if (gridList == null || gridList.size() <= 0) {
            return;
        }
        TreeSelectDialog cdDialog = new TreeSelectDialog(this, new EventReportZoneCallback(this), gridList);
        cdDialog.show();
        cdDialog.setCancelable(true);
        cdDialog.setCanceledOnTouchOutside(true);

    }
	/*
    * 显示事件类型
    * */
    private void showEventTypeDialog(){

        // Each type becomes a name and code pair in list order.
        List<CommonListDialogEntity> eventSources = new ArrayList<>();
        for(int i=0;i<eventTypes.size();i++){
            eventSources.add(new CommonListDialogEntity(eventTypes.get(i).getSourceName(),eventTypes.get(i).getSourceCode()));
        }
        CommonListDialog eventTypeDialog = new CommonListDialog(this, new EventReportTypeCallback(this), eventSources);
        eventTypeDialog.show();
        eventTypeDialog.setCancelable(true);
        eventTypeDialog.setCanceledOnTouchOutside(true);

    }

    /*
    * 上传多媒体文件(包括末尾的添加项)
    * */
    static void uploadMediaFiles(EventReportActivity activity) {
        // Builds one PicEntity per mediaList entry, including the trailing tile. The 1014 case in
        // handleMessageEvent then expects one fewer result than entries.
        List<PicEntity> picList = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            picList.add(new PicEntity(mediaList.get(i).getPath()));
        }
        new ImageUploader(activity, picList, "eventgrid").uploadPics();
    }

    @Override
    protected final int getLayoutId() {
        // The layout has to contain every id looked up in initViews and R.id.gridview for the
        // bound grid.
        return R.layout.event_report_activity;
    }

	/**
     * 当前的经纬度
     **/
    private double longitude, latitude;
    private LocationHelper locationClient;
    private EditText titleEdit;//事件标题
    private EditText describeEdit;//事件描述
    private Button reportButton;//上报按钮
    private EditText addressEdit;//位置
    /**
     * Comma-separated cause ids. The report step splits it and requires it to be non-empty.
     */
    String causeIds;//疑似原因的
    private TextView titleView;//标题
    /**
     * Static and public, so every instance and uploadMediaFiles share one list. initData resets it
     * to just the add tile.
     */
    public static List<Report_media> mediaList = new ArrayList<>();//多媒体列表
    TextView causeText;//原因
    TextView reportTypeText;//事件类型
    private EditText proposalEdit;//处理意见
    private TextView timeText;//事发时间
    private LinearLayout reportTypeLayout;//事件类型布局
    private EditText phoneEdit;//上报电话
    //原因控件宽度
    private int causeViewWidth;
    private ToolsPopup actionPopup;
    private String bussType;//业务类型
    /**
     * Filled by EventReportActivity_ViewBinding rather than by findViewById.
     */
    @BindView(R.id.gridview)
    NoScrollGridView gvPhoto;
	//原因列表
    private List<Cause> causeList = new ArrayList<Cause>();
	//网格列表
    private List<BaGrid> gridList = new ArrayList<BaGrid>();
    //正在等待事件原因的标志
    private boolean waitingForList = false;
    //正在等待网格的标志
    private boolean waitingForGrid = false;

    /**
     * 0 means no type has been picked; any other value is sent as eventSource.
     */
    int eventTypeIndex = 0;//事件类型
    //网格id
    String gridId;
	//事件上报类型列表
    List<EventTypeEntity> eventTypes = new ArrayList<EventTypeEntity>();
    //网格
    TextView gridNameText;
}
