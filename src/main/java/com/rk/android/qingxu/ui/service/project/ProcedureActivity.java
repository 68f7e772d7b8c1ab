/*
 * Builds and submits one formalities record for a project passed in the intent, with up to five
 * photos picked per round. Photos move through a chain of steps. Event 1011 opens the image
 * picker, and onActivityResult compresses the picked files on RKApplication.executor. Event 1013
 * carries local paths to uploadPhotos, and event 1014 carries the uploaded PicEntity results to
 * showPhotos, which stores them in photos and refreshes the grid. The submit click checks the
 * photos and the three inputs, fills formalities with project, user and date data plus the photo
 * list as JSON, and sends it with ProcedureSubmitter.
 */
package com.rk.android.qingxu.ui.service.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.adapter.PhotoAdapter;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.entity.Formalities;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;
import com.rk.android.qingxu.request.ImageCompressTask;
import com.rk.android.qingxu.request.ImageUploader;
import com.rk.android.qingxu.request.ProcedureSubmitter;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.library.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ProcedureActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.edtNumber)
    EditText edtNumber;
    @BindView(R.id.gvPhoto)
    ScrollViewForGridView gvPhoto;
    private EseyyInfo info;
    private CommonListDialog typeDialog;
    String currentDate;
    PhotoAdapter photoAdapter;
    /**
     * Every uploaded picture received so far. Submit needs at least one, and the whole list is
     * written into the record's img field.
     */
    List<PicEntity> photos;
    Formalities formalities = new Formalities();
    /**
     * Request code for the image picker. onActivityResult compares against it so that other
     * results are ignored.
     */
    private final int requestCode = 2001;

    @Override
    protected final void initData() {
        tvTitle.setText("手续上报");
        info = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
        photos = new ArrayList<>();
        if (info == null) {
            // When info is missing the screen stays open. photoAdapter and the name are
            // then left unset.
            return;
        }
        currentDate = DateUtils.getTodayDate();
        // The grid starts with a single RKPhoto of type 0 with no URL. showPhotos keeps this add
        // tile as the last item.
        List<RKPhoto> photoList = new ArrayList<>();
        RKPhoto photo0 = new RKPhoto(0, null);
        photoList.add(photo0);
        photoAdapter = new PhotoAdapter(this, photoList, (byte) 0);
        gvPhoto.setAdapter(photoAdapter);
        tvName.setText(info.getName());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.procedure_activity;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            // The picker's result comes back through onActivityResult under requestCode, not
            // through an event.
            case 1011:
                Intent intent = new Intent();
                intent.putExtra("show_camera", true); // 是否显示调用相机拍照
                intent.putExtra("max_select_count", 5); // 最大可选择图片数量
                intent.putExtra("select_count_mode", 1); // 选择模式
                launchIntentForResult(MultiImageSelectorActivity.class, intent, requestCode);
                break;
            case 1012:
                // A null photo is ignored. Otherwise deletion happens only if the user confirms,
                // through ProcedurePhotoDeleteCallback.
                RKPhoto photo = (RKPhoto) event.getMsgObj();
                if (photo != null) {
                    MaterialDialog inputDialog = new MaterialDialog.Builder(this)
                            .theme(Theme.LIGHT)
                            .title("提示").content("确认删除吗？")
                            .negativeColorRes(R.color.colorTextSecondary)
                            .negativeText("取消").positiveText("确认")
                            .onPositive(new ProcedurePhotoDeleteCallback(this, photo))
                            .build();
                    inputDialog.setCancelable(true);
                    inputDialog.setCanceledOnTouchOutside(true);
                    inputDialog.show();
                }
                break;
            case 1013:
                // Unchecked casts: for 1013 the event object must be a List of String paths, and
                // for 1014 a List of PicEntity. Otherwise a ClassCastException is thrown when the
                // elements are read in the loops.
                List<String> pics = (List<String>) event.getMsgObj();
                uploadPhotos(pics);
                break;
            case 1014:
                List<PicEntity> picList = (List<PicEntity>) event.getMsgObj();
                showPhotos(picList);
                break;
            // 6076 shows a success toast and leaves the screen open, while 6077 does nothing.
            case 6076:
                ToastUtils2.showToast("提交成功");
                break;
            case 6077:
                break;
        }
    }

    private void uploadPhotos(List<String> pics) {
        // A null or empty path list uploads nothing. Otherwise each path becomes one PicEntity,
        // and all of them go to ImageUploader with the label "project".
        if (pics == null || pics.size() == 0) {
            return;
        }
        List<PicEntity> picList = new ArrayList<>();
        for (String pic : pics) {
            PicEntity entity = new PicEntity(pic);
            picList.add(entity);
        }
        ImageUploader uploader = new ImageUploader(this, picList, "project");
        uploader.uploadPics();
    }

    private void showPhotos(List<PicEntity> picList) {
        if (picList == null || picList.size() == 0) {
            return;
        }
        // photos grows with every upload, and the pictures below are built from the new entries.
        photos.addAll(picList);
        // Entries that are null or have an empty URL stay in photos but get no tile in the grid.
        List<RKPhoto> pictures = new ArrayList<>();
        for (PicEntity pic : picList) {
            if (pic != null && !TextUtils.isEmpty(pic.getUrl())) {
                RKPhoto rkPhoto = new RKPhoto(1, pic.getUrl());
                pictures.add(rkPhoto);
            }
        }
        RKPhoto addPhoto = new RKPhoto(0, null);
        pictures.add(addPhoto);
        // Example: a grid of [add] with two new pictures p1 and p2 loses its last item, the add
        // tile, and then gets p1, p2 and a new add tile, giving [p1, p2, add]. A grid of [p1, add]
        // with one new picture p3 becomes [p1, p3, add]. This relies on the grid holding at least
        // one item, which the first add tile provides.
        photoAdapter.removeItemAt(photoAdapter.getDataList().size() - 1);
        photoAdapter.addItems(pictures);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 处理图片选择结果
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent ends here, and the photo list is left
        // unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The parameter hides the field of the same name, so the field is read through
        // ProcedureActivity.this. Only results for 2001 start compression.
        if (requestCode == ProcedureActivity.this.requestCode) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
            // Compression runs off the main thread on the shared RKApplication executor, using the
            // paths exactly as the picker returned them.
            ImageCompressTask compressTask = new ImageCompressTask(this, mSelectPath);
            compressTask.executeOnExecutor(RKApplication.executor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSubmit:
                // The checks stop at the first failure: at least one uploaded photo, then
                // non-empty type, number and date texts. Unlike the new-problem screen, these
                // texts are not trimmed.
                if (photos.size() <= 0) {
                    ToastUtils2.showToast("附件不能为空");
                    return;
                }
                String type = tvType.getText().toString();
                String code = edtNumber.getText().toString();
                String time = tvTime.getText().toString();
                if (TextUtils.isEmpty(type)) {
                    ToastUtils2.showToast("类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.showToast("编号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtils2.showToast("日期不能为空");
                    return;
                }
                formalities.setApproveDate(time);
                // info must be non-null here. The values are set on the one formalities object
                // kept by this activity, so a second submit overwrites the first values.
                formalities.setBasicInfoId(info.getId());
                formalities.setBasicInfoName(info.getName());
                formalities.setCode(code);
                formalities.setCreateDepartmentId(UserPrefs.getDeptId());
                formalities.setCreateDepartmentName(UserPrefs.getDeptName());
                formalities.setCreateUserId(UserPrefs.getUserId());
                formalities.setCreateUserName(UserPrefs.getNickname());
                Gson gson = new Gson();
                // img holds a JSON array of every PicEntity in photos, serialized by Gson from
                // their fields.
                formalities.setImg(gson.toJson(photos));
                ProcedureSubmitter submitter = new ProcedureSubmitter(this, formalities);
                submitter.submitProcedure2();
                break;
            case R.id.tvType:
                List<CommonListDialogEntity> partList = new ArrayList<>();
                // The two arrays are paired by index, code strings[i] with label strings1[i]. They
                // must stay the same length, because the loop runs over strings.length.
                String[] strings = new String[]{"1", "2", "3", "4", "5"};
                String[] strings1 = new String[]{"备案或核准手续", "环评手续", "土地手续", "规划手续", "建设手续"};
                for (int i = 0; i < strings.length; i++) {
                    partList.add(new CommonListDialogEntity(strings1[i], strings[i]));
                }
                typeDialog = new CommonListDialog(this,
                        new ProcedureTypeSelectListener(this), partList);
                typeDialog.show();
                typeDialog.setCancelable(true);
                typeDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.tvTime:
                // The date dialog opens on currentDate, and its confirm and cancel buttons get
                // listeners only after show().
                DateChooseDialog chooseDialog = new DateChooseDialog(this, currentDate);
                chooseDialog.show();
                chooseDialog.setCancelable(true);
                chooseDialog.setCanceledOnTouchOutside(true);
                chooseDialog.findViewById(R.id.btnSure).setOnClickListener(new ProcedureTimeSelectListener(this, chooseDialog));
                chooseDialog.findViewById(R.id.btnCancel).setOnClickListener(new ProcedureDismissListener(this, chooseDialog));
                break;
        }
    }
}
