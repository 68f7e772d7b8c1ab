/*
 * Collects a title, a body and photos, then submits them as one feedback entry. Photo handling
 * runs as a chain of numbered events. 1011 opens the multi-image picker, and the picked paths go
 * to ImageCompressTask. 1013 carries path strings that are handed to ImageUploader, and 1014
 * carries PicEntity objects that are kept and shown. The field picEntities gathers every kept
 * picture across rounds and is turned into JSON only when submit is pressed. Event 5005 shows a
 * success toast, posts 5004 and closes the page.
 */
package com.rk.android.qingxu.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.adapter.PhotoAdapter;
import com.rk.android.qingxu.request.FeedbackSubmitter;
import com.rk.android.qingxu.request.ImageCompressTask;
import com.rk.android.qingxu.request.ImageUploader;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.Feedback;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 添加反馈
 *
 */

public class AddFeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvPhoto)
    ScrollViewForGridView gvPhoto;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Backs the photo grid. Its data list is expected to end with one RKPhoto of type 0 and no
     * URL, which addPicsToAdapter removes and re-appends.
     */
    PhotoAdapter photoAdapter;
    /**
     * Pictures kept for submission, in the order they arrived. This class fills it only in
     * addPicsToAdapter, and submit serialises it.
     */
    List<PicEntity> picEntities;

    /**
     * Matches the literal 2001 passed when launching the picker. onActivityResult compares against
     * it as this.requestCode because a parameter of the same name shadows it there.
     */
    private final int requestCode = 2001;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_add_feedback;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        tvTitle.setText("新增反馈");
        //photo
        List<RKPhoto> photos = new ArrayList<>();
        // The grid starts with a single type-0 entry with no URL; later code keeps that entry at
        // the end of the list.
        photos.add(new RKPhoto(0, null));
        picEntities = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this, photos, (byte) 0);
        gvPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        if (null == messageEvent) {
            return;
        }
        switch (messageEvent.getMsgWhat()) {
            // 1011 asks the picker to offer the camera and to allow at most five selections per
            // pick.
            case 1011:
                Intent intent = new Intent();
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 5);
                // 设置模式
                intent.putExtra("select_count_mode", 1);
                launchIntentForResult(MultiImageSelectorActivity.class, intent, 2001);
                break;
            case 1012:
                // 1012 carries the photo to delete. A null payload is dropped without showing a
                // dialog, and the delete runs only from the positive button.
                final RKPhoto rkPhoto = (RKPhoto) messageEvent.getMsgObj();
                if (null == rkPhoto) {
                    return;
                }
                //提示
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .theme(Theme.LIGHT)
                        .title("提示")
                        .content("确认删除吗？")
                        .negativeColorRes(R.color.colorTextSecondary)
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive(new DeletePhotoListener(this, rkPhoto))
                        .build();

                // Back or a tap outside closes the dialog without deleting anything.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case 5005:
                // FeedbackActivity handles 5004 by refreshing its list, so the new entry can
                // appear when the user returns there.
                ToastUtils2.showToast("反馈成功");
                EventBus.getDefault().post(new MessageEvent<>(5004));
                finishWithSlideOut();
                break;
            case 1013:
                //上传相册
                List<String> list = (List<String>) messageEvent.getMsgObj();
                uploadPics(list);
                break;
            case 1014:
                //上传完相册
                List<PicEntity> list2 = (List<PicEntity>) messageEvent.getMsgObj();
                addPicsToAdapter(list2);
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPics(List<String> paths) {
        // Null or empty input returns without starting an upload.
        if (null == paths || paths.size() == 0) {
            return;
        }
        // This local list is separate from the picEntities field; the field only receives entities
        // that arrive through 1014.
        List<PicEntity> picEntities = new ArrayList<>();
        for (String url : paths) {
            picEntities.add(new PicEntity(url));
        }
        ImageUploader uploader = new ImageUploader(this, picEntities, "project");
        uploader.uploadPics();
    }

    /**
     * add一堆图片到列表
     *
     * @param list 要add的图片地址list
     */
    private void addPicsToAdapter(List<PicEntity> list) {
        // A null or empty list leaves both the grid and picEntities untouched.
        if (null == list || list.size() == 0) {
            return;
        }

        // Only entities with a url go into the submitted list, matching the photos shown below.

        List<RKPhoto> rkPhotos = new ArrayList<>();
        for (PicEntity entity : list) {
            // For example, a batch of three with one empty URL adds two entities and two tiles.
            if (null == entity || TextUtils.isEmpty(entity.getUrl())) {
                continue;
            }
            picEntities.add(entity);
            rkPhotos.add(new RKPhoto(1, entity.getUrl()));
        }
        //最后再Add
        rkPhotos.add(new RKPhoto(0, null));
        // Worked case: the grid holds [A, +], where + is the type-0 entry, and B and C are kept.
        // Removing the last item gives [A], and adding [B, C, +] gives [A, B, C, +]. If every
        // entity is skipped, the + entry is simply replaced by a new one.
        photoAdapter.removeItemAt(photoAdapter.getDataList().size() - 1);
        photoAdapter.addItems(rkPhotos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data stops here, so nothing is compressed.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The paths under select_result go to ImageCompressTask. executeOnExecutor runs it on the
        // shared RKApplication executor instead of the default serial one.
        if (requestCode == this.requestCode) { //通过相册选取
            // Get the result list of select image paths
            ArrayList<String> imgPaths = data.getStringArrayListExtra("select_result");
            //压缩
            new ImageCompressTask(this, imgPaths).executeOnExecutor(RKApplication.executor, new Void[0]);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.btnSubmit:
                // The title is checked before the body, so an empty title is reported first even
                // when the body is empty too. Whitespace-only text passes, because
                // TextUtils.isEmpty only tests for null or zero length.
                String title = etTitle.getText().toString();
                String content = etContent.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils2.showToast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showToast("请输入反馈内容");
                    return;
                }
                // The user name and id come from UserPrefs. Pictures are included as Gson's JSON
                // form of picEntities at the moment of the tap, which is "[]" when none are kept.
                Feedback feedback = new Feedback(UserPrefs.getUser().getUserName(),
                        UserPrefs.getUser().getId(),
                        title,
                        content,
                        new Gson().toJson(picEntities));
                new FeedbackSubmitter(this, feedback).submitFeedback();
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
}
