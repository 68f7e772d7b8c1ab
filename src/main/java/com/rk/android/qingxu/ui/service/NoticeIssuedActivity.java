/*
 * Form screen for writing and publishing a notice with a title, content, release type and photos.
 * Photos move through message events: 1011 opens the multi-image picker, whose result is
 * compressed on the app executor; 1013 carries paths to upload; and 1014 delivers uploaded
 * pictures to addPictures, which appends them to picList and the photo grid. Submit checks the
 * three fields, serialises picList to JSON as the attachment and passes the notice to
 * NoticeIssuedSubmitter. Events 6012 and 6013 report the outcome.
 */
package com.rk.android.qingxu.ui.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.rk.android.qingxu.entity.NoticeIssued;
import com.rk.android.qingxu.entity.NoticeType;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;
import com.rk.android.qingxu.request.ImageCompressTask;
import com.rk.android.qingxu.request.ImageUploader;
import com.rk.android.qingxu.request.NoticeIssuedSubmitter;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class NoticeIssuedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etTitle)
    EditText etTitle;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.gvPhoto)
    ScrollViewForGridView gvPhoto;

    PhotoAdapter photoAdapter;
    /**
     * Every picture entity returned by uploads, in arrival order, serialised as the notice
     * attachment on submit.
     */
    List<PicEntity> picList;

    /**
     * Code of the chosen release type; submit refuses while it is empty.
     */
    String releaseType;

    /**
     * Replaced by the list from event 6001; the type button builds its own fixed list instead.
     */
    private List<NoticeType> noticeTypes = new ArrayList<>();
    /**
     * Request code for the image picker, matched in onActivityResult, where the parameter of the
     * same name shadows it, hence this.requestCode.
     */
    private final int requestCode = 2001;

    @Override
    protected final void initViews() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvType.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        final String title = getIntent().getStringExtra("key_entity");
        tvTitle.setText(title);

        final List<RKPhoto> photoList = new ArrayList<>();
        // The grid starts with one type-0 entry without a URL, which addPictures keeps as the last
        // cell.
        photoList.add(new RKPhoto(0, null));
        picList = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this, photoList, (byte) 0);
        gvPhoto.setAdapter(photoAdapter);
    }

    //  上传图片
    private void uploadPictures(List<String> pathList) {
        // Null or empty path lists are ignored, so no upload starts.
        if (pathList == null || pathList.size() == 0) {
            return;
        }

        List<PicEntity> pictures = new ArrayList<>();
        for (String item : pathList) {
            pictures.add(new PicEntity(item));
        }
        // Each path becomes a PicEntity, and all are uploaded together under the project category.
        new ImageUploader(this, pictures, "project").uploadPics();
    }

    //  处理上传成功的图片
    private void addPictures(List<PicEntity> picList) {
        if (picList == null || picList.size() == 0) {
            return;
        }
        // The field keeps every returned entity, while only those with a non-empty URL get a grid
        // cell.
        this.picList.addAll(picList);
        List<RKPhoto> photoList = new ArrayList<>();
        for (PicEntity item : picList) {
            if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                photoList.add(new RKPhoto(1, item.getUrl()));
            }
        }
        photoList.add(new RKPhoto(0, null));
        // Removes the trailing type-0 cell before appending, and the new list re-adds it at the
        // end. Example: grid [a, slot] plus two uploads becomes [a, b, c, slot].
        photoAdapter.removeItemAt(photoAdapter.getDataList().size() - 1);
        photoAdapter.addItems(photoList);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 1011:
                final Intent intent = new Intent();
                intent.putExtra("show_camera", true);
                // The picker allows camera capture and up to 5 images per launch.
                intent.putExtra("max_select_count", 5);
                intent.putExtra("select_count_mode", 1);
                launchIntentForResult(MultiImageSelectorActivity.class, intent, requestCode);
                break;
            case 1014:
                // Unchecked casts: each case trusts the event object to have the type its handler
                // expects.
                addPictures((List<PicEntity>) event.getMsgObj());
                break;
            case 1013:
                uploadPictures((List<String>) event.getMsgObj());
                break;
            case 1012:
                final RKPhoto photoItem = (RKPhoto) event.getMsgObj();
                // A null item opens no dialog.
                if (photoItem == null) {
                    return;
                }
                final MaterialDialog alertDialog = new MaterialDialog.Builder(this)
                        .theme(Theme.LIGHT)
                        .title("提示")
                        .content("确认删除吗？")
                        .negativeColorRes(R.color.colorTextSecondary)
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive(new PicDeleteCallback(this, photoItem))
                        .build();
                alertDialog.setCancelable(true);                //可取消弹窗
                alertDialog.setCanceledOnTouchOutside(true);    //触摸外部可取消弹窗
                alertDialog.show();
                break;
            case 6001:
                // The received list replaces noticeTypes and is offered for selection.
                noticeTypes = (List<NoticeType>) event.getMsgObj();
                showTypeDialog(noticeTypes);
                break;
            case 6012:
                ToastUtils2.showToast("发布成功");
                // On success the screen closes; on failure it stays open with the form intact.
                finishWithSlideOut();
                break;
            case 6013:
                ToastUtils2.showToast("发布失败！");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvType:
                // This tap offers two fixed types rather than a loaded list.
                final List<NoticeType> typeList=new ArrayList<>();
                typeList.add(new NoticeType("1","内部公告"));
                typeList.add(new NoticeType("2","公共公告"));
                showTypeDialog(typeList);
                break;

            case R.id.rlBack:
                finishWithSlideOut();
                break;

            case R.id.btnSubmit:
                final String title = etTitle.getText().toString();
                final String content = etContent.getText().toString();
                // Checks run in order: title, content, release type. The first empty one shows a
                // toast and stops the submit.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils2.showToast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showToast("请输入通知内容");
                    return;
                }
                if (TextUtils.isEmpty(releaseType)) {
                    ToastUtils2.showToast("请选择发布类型");
                    return;
                }
                NoticeIssued noticeIssued = new NoticeIssued();
                noticeIssued.setTitle(title);
                noticeIssued.setContent(content);
                // picList is serialised as a JSON array; with no photos it becomes an empty array.
                noticeIssued.setAttachment(new Gson().toJson(picList));
                noticeIssued.setType("1");
                noticeIssued.setFlag("1");
                noticeIssued.setReleaseType(releaseType);
                NoticeIssuedSubmitter noticeIssuedSubmitter = new NoticeIssuedSubmitter(this, noticeIssued);
                noticeIssuedSubmitter.submitNotice();
                break;
        }
    }

    private void showTypeDialog(List<NoticeType> noticeTypes) {
        // Codes and names are built in parallel, so the chosen index in the dialog maps to the
        // same index in typeList, which the callback receives.
        final List<String> typeList = new ArrayList<>();
        final List<String> nameList = new ArrayList<>();
        for (int i = 0; i < noticeTypes.size(); i++) {
            typeList.add(noticeTypes.get(i).getTypeCode());
            nameList.add(noticeTypes.get(i).getTypeName());
        }

        final MaterialDialog alertDialog = new MaterialDialog.Builder(this)
                .items(nameList)
                .itemsCallback(new NoticeTypeSelectCallback(this, typeList))
                .build();
        alertDialog.show();
        // Back presses and outside taps don't dismiss it.
        alertDialog.setCancelable(false);                //不可取消弹窗
        alertDialog.setCanceledOnTouchOutside(false);    //触摸外部不能取消弹窗
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_notice_issued;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data does nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == this.requestCode) {
                // Picked file paths come back under select_result and are compressed off the UI
                // thread on the shared executor.
                ArrayList<String> pictures = data.getStringArrayListExtra("select_result");
                //  开启异步任务，压缩图片
                new ImageCompressTask(this, pictures).executeOnExecutor(RKApplication.executor);
            }
        }
    }
}
