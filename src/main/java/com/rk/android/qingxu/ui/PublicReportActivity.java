/*
 * Builds and sends a public event report from attached photos, videos and audio, a description, an
 * address, an optional phone number and chosen suspected causes. Attachments collect in mediaList,
 * where a type-3 add-button entry always stays last and new items are inserted just before it.
 * submitReport validates the form, fills reportParam and then calls uploadMedia. When the
 * upload-finished message arrives, handleMessageEvent writes the returned URLs back into mediaList
 * by position, groups them by type and sends the report through EventReporter. Location updates
 * fill the coordinates, and CauseLoader fills causes through handler2.
 */
package com.rk.android.qingxu.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.LocationCallback;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter2;
import com.rk.android.qingxu.request.EventReporter;
import com.rk.android.qingxu.request.ImageUploader;
import com.rk.android.qingxu.request2.CauseLoader;
import com.rk.android.qingxu.util.MediaOpener;
import com.rk.android.qingxu.util.PictureHelper;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.entity.ImageAttr;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.ui.view.CauseCheckDialog;
import com.rk.android.qingxu.ui.view.NoScrollGridView;
import com.rk.android.qingxu.ui.view.ToolsPopup;
import com.rk.android.qingxu.video_camera.RecordVideoActivity;
import com.rk.android.record.ui.RecordActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PublicReportActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LocationCallback {

    //定位得到的坐标
    private double latitude, longitude;
    //手机定位类
    private LocationHelper locator;

    /**
     * Holds the activity through a weak reference, so a cause-load message that arrives after the
     * activity is collected is dropped instead of keeping the activity alive.
     */
    private final ActivityHandler handler2 = new ActivityHandler(this);

    private static final class ActivityHandler extends Handler {

        private WeakReference<PublicReportActivity> activityRef;

        ActivityHandler(PublicReportActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg){
            if (activityRef == null){
                return;
            }

            PublicReportActivity activity = activityRef.get();
            if (activity == null){
                return;
            }
            //疑似原因加载成功
            if (msg.what == 6001) {

                // The list is replaced, not appended to, so reloading after a tap on an empty
                // tvCause never duplicates causes.
                activity.causes.clear();

                // Unchecked cast: this assumes the loader always posts a List<Cause> with this
                // message code.
                List<Cause> list = (List<Cause>) msg.obj;
                activity.causes.addAll(list);
            }
        }
    }

    /**
     * Ordered attachments with type 0 photo, 1 video, 2 audio and 3 the add button. Every insert
     * goes at size()-1, which keeps the add button last; the upload result mapping depends on that
     * order.
     */
    public List<Report_media> mediaList = new ArrayList<>();

    /**
     * The adapter starts with its own empty list and is given mediaList again through replaceItems
     * after every change.
     */
    ReportMediaAdapter2 mediaAdapter;

    //选择图片对图框
    private ToolsPopup popupWindow;

    //需要提交的举报参数
    private EventReportParam reportParam;

    /**
     * Comma-separated cause values; submitReport splits them on "," and refuses to submit while
     * this is empty.
     */
    String selectedCauses;

    /**
     * Request code for the picture selector, matched in onActivityResult.
     */
    private int pickPhotoRequest = 1000;

    //需要提交的录像requestCode
    private int takeVideoRequest = 1002;

    /**
     * Both the take-photo and take-video buttons use this request code; onActivityResult tells
     * them apart by the recorder's result code, 1000 for video and 1001 for photo.
     */
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.gridview)
    NoScrollGridView gvPhoto;

    @BindView(R.id.btn_report)
    Button btn_report;

    @BindView(R.id.edtDescribe)
    EditText edtDescribe;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tvGridName)
    TextView tvGridName;

    @BindView(R.id.etAddress)
    EditText etAddress;

    @BindView(R.id.tvCause)
    TextView tvCause;

    /**
     * Filled only by ActivityHandler; CauseCheckDialog shows it, and tvCause reloads it while it
     * is empty.
     */
    private List<Cause> causes = new ArrayList<>();

    @Override
    protected final int getLayoutId() {
        return R.layout.public_report_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText(getString(R.string.home_sjsb));
    }

    @Override
    protected final void initData() {

        mediaAdapter = new ReportMediaAdapter2(PublicReportActivity.this, new ArrayList<>());
        gvPhoto.setAdapter(mediaAdapter);

        // Resets the list so it holds only the add button, even if initData runs again.
        if (mediaList != null){
            mediaList.clear();
        }

        //默认的添加按钮
        Report_media addButton = new Report_media();
        // Type 3 marks the add-button placeholder; no path is set on it.
        addButton.setType(3);
        mediaList.add(addButton);

        mediaAdapter.replaceItems(mediaList);

        //附件存放路径
        File dir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
        // The capture directory is created up front; the result of mkdirs is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //定位
        locator = new LocationHelper(this, this);
        // Fixes arrive asynchronously in onLocation; onDestroy stops the locator.
        locator.startLocating();

        loadCauses();
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setOnItemLongClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaList.clear();

        // The locator is stopped only if it was started, and only when initData created it.
        if (locator != null && locator.isStarted()){
            locator.stopLocating();
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent message){

        switch (message.getMsgWhat()){
            //附件上传完成
            case 1014:
                // Upload results, one PicEntity per uploaded file, in the same order uploadMedia
                // sent them.
                List<PicEntity> pics = (List<PicEntity>) message.getMsgObj();
                if (pics != null && pics.size() != 0) {
                    // With two photos and the add button, mediaList has 3 entries, so exactly 2
                    // results are expected. Any other count is reported as incomplete and nothing
                    // is sent.
                    if (pics.size() == mediaList.size() - 1){ //最后一个附件是默认添加按钮

                        for (int i = 0; i < pics.size(); i++) {

                            // Replaces each local path with its server URL, matching by index.
                            mediaList.get(i).setPath(pics.get(i).getUrl());
                        }

                        //获取文件url
                        String photoUrls = "";
                        String videoUrls = "";
                        String audioUrls = "";
                        // Builds semicolon-terminated lists per type and skips the type-3 button.
                        // For example, photos a and b plus video c give "a;b;", "c;" and "".
                        for (int i = 0; i < mediaList.size(); i++) {

                            //图片
                            if (mediaList.get(i).getType() == 0) {
                                photoUrls += mediaList.get(i).getPath() + ";";
                            }

                            //视频
                            if (mediaList.get(i).getType() == 1) {
                                videoUrls += mediaList.get(i).getPath() + ";";
                            }

                            //音频
                            if (mediaList.get(i).getType() == 2) {
                                audioUrls += mediaList.get(i).getPath() + ";";
                            }
                        }

                        // reportParam was created in submitReport before the upload started; this
                        // message only comes after that.
                        reportParam.setImagePaths(photoUrls);
                        reportParam.setVideoPaths(videoUrls);
                        reportParam.setAudioPaths(audioUrls);

                        EventReporter eventReporter = new EventReporter(PublicReportActivity.this, reportParam);
                        eventReporter.reportEvent();
                    }else{

                        ToastUtils2.showToast("文件上传不完整");
                    }
                }else{

                    ToastUtils2.showToast("文件上传失败");
                }
                break;
            //事件上报成功
            case 4008:

                ToastUtils2.showToast("上报成功");

                if (mediaList != null) {
                    // The list is cleared before finishing, so no attachments remain if the
                    // instance is reused.
                    mediaList.clear();
                }
                finishWithSlideOut();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.btn_take_sound:

                // Request code 65535 is matched in onActivityResult as an audio recording.
                launchIntentForResult(RecordActivity.class, null, 65535);
                break;
            case R.id.btn_pick_photo:

                PictureHelper.openPictureSelector(this, pickPhotoRequest);
                break;
            // Opens the same recorder as btn_take_video; the result code it returns decides
            // whether a photo or a video is added.
            case R.id.btn_take_photo: {

                //附件存放路径
                File dir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The file name is the current time in milliseconds, so two captures get different
                // names unless they start in the same millisecond.
                String file_path = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";

                Intent intent = new Intent(PublicReportActivity.this, RecordVideoActivity.class);
                intent.putExtra("video_path", file_path);
                startActivityForResult(intent, takeVideoRequest);
                break;
            }
            case R.id.btn_take_video: {

                //附件存放路径
                File dir = new File(Environment.getExternalStorageDirectory(), "/rk_air_qingxu/airreport/video/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String file_path = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";

                Intent intent = new Intent(PublicReportActivity.this, RecordVideoActivity.class);
                intent.putExtra("video_path", file_path);
                startActivityForResult(intent, takeVideoRequest);

                break;
            }
            case R.id.btn_report:
                submitReport();
                break;
        }
    }

    @OnClick({R.id.tvCause, R.id.llAddress})
    public void doAddressClick(View view){

        switch (view.getId()){

            case R.id.tvCause:
                //弹出对话框
                if (causes != null && causes.size() > 0){

                    CauseCheckDialog dialog = new CauseCheckDialog(PublicReportActivity.this, new CauseSelectListener(PublicReportActivity.this), causes);

                    dialog.show();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                }else{

                    loadCauses();
                }

                break;
            // Clicks on llAddress are bound but do nothing.
            case R.id.llAddress:
                break;
        }
    }

    private void loadCauses() {

        // The loader posts its results to handler2, where message 6001 fills causes.
        CauseLoader causeLoader = new CauseLoader(this, true, handler2);

        causeLoader.load();
    }

    @Override
    public final void onLocation(BDLocation bdLocation){
        // A null fix is ignored, and the last coordinates stay as they were (0.0 before any fix).
        if (bdLocation == null){

            return;
        }

        longitude = bdLocation.getLongitude();
        latitude = bdLocation.getLatitude();

        // The address work is posted to the UI thread because this callback is not assumed to run
        // on it.
        runOnUiThread(new ReportAddressRunnable(this, bdLocation));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pickPhotoRequest) { //文件照片
            if (resultCode == Activity.RESULT_OK && data != null) {

                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);


                if (localMediaList != null && localMediaList.size() != 0) {

                    for (int i = 0; i < localMediaList.size(); i++) {

                        String realPath = PictureHelper.getFinalPath(localMediaList.get(i));

                        Report_media report_media = new Report_media();
                        report_media.setPath(realPath);
                        report_media.setType(0);

                        // Inserts before the add button. Picking two images from [add] gives [p1,
                        // p2, add].
                        mediaList.add(mediaList.size() - 1, report_media);
                    }

                    mediaAdapter.replaceItems(mediaList);
                }
            }
        }else if (requestCode == takeVideoRequest){
            // The data intent is read without a null check on both recorder branches.
            if (resultCode == 1000){ //录制视频
                String videoPath = data.getStringExtra("TAKE_VIDEO_PATH");

                Report_media report_media = new Report_media();
                report_media.setPath(videoPath);
                report_media.setType(1);
                mediaList.add(mediaList.size() - 1, report_media);
                mediaAdapter.replaceItems(mediaList);

            }else if (resultCode == 1001){ //拍摄照片

                String photoPath = data.getStringExtra("TAKE_PHOTO_PATH");

                Report_media report_media = new Report_media();
                report_media.setPath(photoPath);
                report_media.setType(0);
                mediaList.add(mediaList.size() - 1, report_media);
                mediaAdapter.replaceItems(mediaList);
            }
        } else if (requestCode == 65535){ //录音
            // Audio is added only when the recorder returns RESULT_OK.
            if (resultCode == Activity.RESULT_OK){

                String audioPath = data.getStringExtra("file_path");

                Report_media report_media = new Report_media();
                report_media.setPath(audioPath);
                report_media.setType(2);
                mediaList.add(mediaList.size() - 1, report_media);
                mediaAdapter.replaceItems(mediaList);

            }
        }
    }

    private void submitReport(){

        String desc = edtDescribe.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();


        // Concatenates every non-empty path. It is used only to check that at least one attachment
        // has a path.
        String callType = "";
        for (int i = 0; i < mediaList.size(); i++) {

            if (!TextUtils.isEmpty(mediaList.get(i).getPath())) {
                callType += mediaList.get(i).getPath() + ";";
            }
        }

        if (TextUtils.isEmpty(callType)){

            ToastUtils2.showToast("现场取证信息不能为空");

            return;
        }

        // Checks run in a fixed order (media, description, address, causes, phone), and the first
        // failure shows a toast and stops.
        if (TextUtils.isEmpty(desc)) {

            ToastUtils2.showToast("请输入事件描述");
            return;
        }

        if (TextUtils.isEmpty(address)) {

            ToastUtils2.showToast("请选择当前地址");
            return;
        }

        if (TextUtils.isEmpty(selectedCauses)){

            ToastUtils2.showToast("请选择疑似原因");
            return;
        }

        // The phone is optional: an empty value skips both checks. Otherwise it must be 11 digits
        // starting with 1 and pass the carrier-prefix pattern below; for example, 13812345678
        // passes.
        if (!TextUtils.isEmpty(phone) && phone.length() != 11){

            ToastUtils.showShort(getString(R.string.str_phone_error_tip));
            return;
        }


        //手机号格式校验
        if (!TextUtils.isEmpty(phone) && (TextUtils.isEmpty(phone) || phone.length() != 11
                || !Pattern.compile("^[1](([3|5|8][\\d])|([4][4,5,6,7,8,9])|([6][2,5,6,7])|([7][^9])|([9][1,8,9]))[\\d]{8}$")
                .matcher(phone).matches())) {
            ToastUtils.showShort(getString(R.string.str_phone_error_tip));
            return;
        }

        reportParam = new EventReportParam();
        reportParam.setDesc(desc);
        reportParam.setReportPhone(phone);

        reportParam.setGridId("-1");
        reportParam.setAddress(address);
        // The BigDecimal comes from the raw double of the latest fix, or 0 if no fix has arrived.
        reportParam.setLongitude(new BigDecimal(longitude));
        reportParam.setLatitude(new BigDecimal(latitude));

        List<String> causeList = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedCauses)){

            // "a,b" splits into ["a","b"], one cause per entry.
            String [] temp = selectedCauses.split(",");
            for (int i = 0; i <temp.length; i++){

                causeList.add(temp[i]);
            }
        }

        reportParam.setPcauses(causeList);
        // Falls back to the stored unique id when the IMEI comes back empty.
        reportParam.setDeviceId(TextUtils.isEmpty(PhoneUtils.getIMEI()) ? UserPrefs.getUniqueId() : PhoneUtils.getIMEI());
        reportParam.setSysCode("1");
        reportParam.setEventType("99");
        reportParam.setBussType("99");
        reportParam.setEventLevel(0);
        reportParam.setProjectId("6df7ed231c3344bda763389e152c8261");

        // The report is not sent here. It is sent only after the upload finishes, in
        // handleMessageEvent.
        uploadMedia();
    }


    //上传所有媒体文件
    private void uploadMedia() {

        // One entry per mediaList item in list order, add button included, so results can be
        // mapped back by index.
        List<PicEntity> pics = new ArrayList<>();

        for (int i = 0; i < mediaList.size(); i++) {
            pics.add(new PicEntity(mediaList.get(i).getPath()));
        }

        ImageUploader uploader = new ImageUploader(this, pics, "eventgrid");
        uploader.uploadPics();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // Hides the keyboard so it does not cover the viewer or the popup.
        KeyboardUtils.hideSoftInput(PublicReportActivity.this);
        Report_media repot = mediaAdapter.getItem(position);

        if (repot.getType() == 0){

            //查看图片
            ArrayList<ImageAttr> imgs = new ArrayList<>();
            // Collects every photo path so the viewer can page through all of them.
            for (int i = 0; i < mediaAdapter.getDataList().size(); i++) {

                if (mediaAdapter.getDataList().get(i).getType() == 0) {

                    ImageAttr imgEntity = new ImageAttr(mediaAdapter.getDataList().get(i).getPath());
                    imgs.add(imgEntity);
                }
            }

            Intent intent = new Intent();

            intent.putExtra("image_attr", imgs);

            for (int i = 0; i < imgs.size(); i++){

                // Finds the tapped photo's index by path; if two photos share a path, the later
                // index wins.
                if (repot.getPath().equals(imgs.get(i).getUrlOrPath())){
                    intent.putExtra("cur_position", i);
                }
            }

            launchIntent(ImagesActivity.class, intent);

        }else if (repot.getType() == 1){

            //点击视频:播放视频

            MediaOpener.openVideoFile(PublicReportActivity.this, repot.getPath());
        }else if (repot.getType() == 2){

            //点击音频:播放音频
            MediaOpener.openAudioFile(PublicReportActivity.this, repot.getPath());

        }else if (repot.getType() == 3){

            // The activity is passed into the popup, and onClick holds the cases for its capture
            // buttons.
            popupWindow = new ToolsPopup(this, this);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            //显示窗口
            popupWindow.showAtLocation((View) findViewById(R.id.btn_report), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

            //设置背景色
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity behind the popup to 40% alpha.
            lp.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//背景变暗
            getWindow().setAttributes(lp);
        }
    }

    //长按确认后删除选中的附件
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

        Report_media media = mediaAdapter.getItem(i);
        // Returns false so the long press is not consumed and the add button cannot be deleted.
        if (media == null || media.getType() == 3){

            return false;
        }

        if (media != null) {


            MaterialDialog dialog = new MaterialDialog.Builder(PublicReportActivity.this)
                    .theme(Theme.LIGHT)
                    .title("提示")
                    .content("确认删除吗？")
                    .negativeColorRes(R.color.colorTextSecondary)
                    .negativeText("取消")
                    .positiveText("确认")
                    .onPositive(new ReportMediaDeleteCallback(this, media))
                    .build();

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        }
        return true;
    }


}
