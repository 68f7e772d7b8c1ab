/*
 * Screen for reporting one project's progress: it reads the project from the intent and lets the
 * user pick a report date and a start status. The user can also enter text and add photos before
 * one progress entry is submitted. Photos pass through an event chain: tapping the add cell (event
 * 1011) opens the image picker, and the picked images are compressed in the background. Local
 * paths then arrive as event 1013 and are uploaded, and uploaded entries arrive as event 1014 and
 * are shown in the grid. submitData gets project and user details in initData and the progress
 * list only at submit; event 6058 closes the screen.
 */
package com.rk.android.qingxu.ui.service.project;

import android.app.Activity;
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
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.adapter.PhotoAdapter;
import com.rk.android.qingxu.request.ImageCompressTask;
import com.rk.android.qingxu.request.ImageUploader;
import com.rk.android.qingxu.request.InvestInfoSubmitterD;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 上报进度
* */
public class ProgressNewActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request code for the image picker; onActivityResult matches it by the literal 2001, so both
	 * must change together.
	 */
	private final int requestCode = 2001;
	
	private EseyyInfo projectInfo;//企业信息
	@BindView(R.id.rlBack)
	RelativeLayout rlBack;//返回键
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvTime)
	TextView tvTime;//申报时间
	@BindView(R.id.etContent)
	EditText etContent;
	@BindView(R.id.edtNextWeek)
	EditText edtNextWeek;//下一步计划
	@BindView(R.id.rlSubmit)
	RelativeLayout rlSubmit;//提交按钮
	@BindView(R.id.gvPhoto)
	ScrollViewForGridView gvPhoto;//图片
	PhotoAdapter photoAdapter;
	
	/**
	 * Uploaded photo entries in arrival order; the whole list is serialized to JSON as the
	 * attachment on submit.
	 */
	List<PicEntity> picEntities;//图片链接
	@BindView(R.id.tvStartStatus)
	TextView tvStartStatus;
	/**
	 * Must hold a status code before submit is allowed; the status list offers the codes "0" to
	 * "4".
	 */
	String startStatus;
	/**
	 * Created with the activity, so the project and user fields set in initData are still there
	 * when submit adds the progress list.
	 */
	EseyyBasicInfoData submitData = new EseyyBasicInfoData();// 提交数据
	/**
	 * Date the date dialog opens at; initData sets it to today's date.
	 */
	String currentDate;
	private String otherData;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.progress_new_activity;
	}

	
	@Override
	protected final void initViews() {
		
	}

	@Override
	protected final void initData() {
		tvTitle.setText("进度上报");
		projectInfo = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
		otherData = (String) getIntent().getSerializableExtra("other_key");
		// With no project there is nothing to report against, so the screen closes and the rest of
		// setup is skipped.
		if (projectInfo == null) {
			ToastUtils2.showToast("数据有误");
			finishWithSlideOut();
			return;
		}
		
		currentDate = DateUtils.getTodayDate();
		
		//基本信息表数据
		submitData.setBasicInfoId(projectInfo.getId());
		submitData.setBasicInfoName(projectInfo.getName());
		submitData.setCreateDepartmentId(UserPrefs.getDeptId());
		submitData.setCreateDepartmentName(UserPrefs.getDeptName());
		submitData.setCreateUserId(UserPrefs.getUserId());
		submitData.setCreateUserName(UserPrefs.getNickname());
		
		// The grid always ends with one cell of type 0 that acts as the add-photo button; type 1
		// cells show uploaded images.
		List<RKPhoto> photos = new ArrayList<RKPhoto>();
		photos.add(new RKPhoto(0, null));//添加photo按钮图片
		
		picEntities = new ArrayList<PicEntity>();
		photoAdapter = new PhotoAdapter(this, photos, (byte) 0);
		gvPhoto.setAdapter(photoAdapter);
	}

	@Override
	protected final void initListeners() {
		rlBack.setOnClickListener(this);
		tvTime.setOnClickListener(this);
		rlSubmit.setOnClickListener(this);
		tvStartStatus.setOnClickListener(this);
	}
	
	/**
	 * Dispatches on the event code; any code not listed here is ignored.
	 */
	@Override
	protected final void handleMessageEvent(MessageEvent event) {
		switch (event.getMsgWhat()) {
		case 1014://图片上传完成回调
			List<PicEntity> picEntities = (List<PicEntity>) event.getMsgObj();
			addPhotos(picEntities);						
			break;
		case 1013://本地图片路径回调
			List<String> imagePaths = (List<String>) event.getMsgObj();
			uploadPhotos(imagePaths);							
			break;
		case 1012://删除图片回调
			RKPhoto rkPhoto = (RKPhoto) event.getMsgObj();
			// A null photo shows no dialog; otherwise removal waits for the positive button, which
			// runs ProgressPhotoDeleteCallback.
			if (rkPhoto != null) {
				MaterialDialog dialog = new MaterialDialog.Builder(this)
				.theme(Theme.LIGHT)
				.title("提示")
				.content("确认删除吗？")
				.negativeColorRes(R.color.colorTextSecondary)
				.negativeText("取消")
				.positiveText("确认").onPositive(new ProgressPhotoDeleteCallback(this, rkPhoto))
				.build();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}						
			break;
		case 1011://点击显示选择图片框回调
			Intent intent = new Intent();
			intent.putExtra("show_camera", true);
			// The picker opens with the camera allowed, at most 6 images and select mode 1; its
			// result returns to onActivityResult under requestCode.
			intent.putExtra("max_select_count", 6);
			intent.putExtra("select_count_mode", 1);
			launchIntentForResult(MultiImageSelectorActivity.class,intent, requestCode);
			break;
		case 6058://上报成功
			ToastUtils2.showToast("上报成功");
			// Posts event 6068 on the default EventBus before closing the screen.
			EventBus.getDefault().post(new MessageEvent(6068));
			finishWithSlideOut();
			break;
		}
	}
	
	private void uploadPhotos(List<String> imagePaths) {
		// Null or empty path lists are ignored, so no upload starts.
		if (imagePaths == null || imagePaths.size() == 0) return;
		
		List<PicEntity> picList = new ArrayList<PicEntity>();
		for (String path : imagePaths) {
			picList.add(new PicEntity(path));
		}
		
		// Each local path is wrapped in a PicEntity and uploaded under the "project" category; the
		// 1014 case hands uploaded entries to addPhotos.
		new ImageUploader(this, picList, "project").uploadPics();
	}
	
	private void addPhotos(List<PicEntity> picEntities) {
		if (picEntities == null || picEntities.size() == 0) return;
		
		// Every entry is kept for the attachment JSON, even one with an empty URL, but only
		// entries with a URL get a grid cell.
		this.picEntities.addAll(picEntities);
		
		List<RKPhoto> photos = new ArrayList<RKPhoto>();
		for (PicEntity url : picEntities) {
			if (url != null && !TextUtils.isEmpty(url.getUrl())) {
				photos.add(new RKPhoto(1, url.getUrl()));//添加已上传的图片
			}
		}
		photos.add(new RKPhoto(0, null));//添加photo按钮图片
		
		// The trailing add-button cell is removed and a new one is appended after the new photos,
		// so it stays last. For example, grid [p1, +] plus two uploads becomes [p1, p2, p3, +].
		photoAdapter.removeItemAt(photoAdapter.getDataList().size() - 1);
		photoAdapter.addItems(photos);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();							
			break;
		case R.id.tvTime:
		{
			// The dialog opens at currentDate; its confirm and cancel buttons are wired to the
			// time-select and dismiss listeners after it is shown.
			DateChooseDialog dialog = new DateChooseDialog(this, currentDate);
			dialog.show();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			
			dialog.findViewById(R.id.btnSure).setOnClickListener(new ProgressTimeSelectListener(this, dialog));
			dialog.findViewById(R.id.btnCancel).setOnClickListener(new ProgressDismissListener(this, dialog));
			
		}
		break;
		case R.id.tvStartStatus:
			// dismissLoadingDialog builds and shows the five-option start-status list.
			dismissLoadingDialog();							
			break;
		case R.id.rlSubmit:
			// The time label and startStatus must both be filled; a missing one shows a toast and
			// aborts before anything is sent.
			if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
				ToastUtils2.showToast("请选择上报时间");
				return;
			}
			if (TextUtils.isEmpty(startStatus)) {
				ToastUtils2.showToast("请选择开复工状态");
				return;
			}
			String content = etContent.getText().toString().trim();
			String nextWeek = edtNextWeek.getText().toString().trim();
			
			// Exactly one progress entry is sent per submit, replacing any list set on submitData
			// by an earlier submit.
			List<EseyyBasicInfoData.ProgreseBean> progreses = new ArrayList<EseyyBasicInfoData.ProgreseBean>();
			EseyyBasicInfoData.ProgreseBean progreseBean = new EseyyBasicInfoData.ProgreseBean();
			// Photos go as a JSON array of uploaded entries; with no photos it is an empty array.
			progreseBean.setAttachment(new Gson().toJson(picEntities));
			progreseBean.setContent(content);
			progreseBean.setNextMonthPlan(nextWeek);
			progreseBean.setStartStatus(startStatus);
			progreses.add(progreseBean);
			
			submitData.setProgrese(progreses);
			
			//提交上报数据
			InvestInfoSubmitterD investSubmitter = new InvestInfoSubmitterD(this, submitData);
			investSubmitter.submitInvest5();
			
			break;
		}
	}
	/**
	 * Names and codes are paired by index, so both arrays must keep the same length and order; for
	 * example "已停工" maps to "2".
	 */
	private void dismissLoadingDialog() {
		List<CommonListDialogEntity> allTypes = new ArrayList<CommonListDialogEntity>();
		String[] nameStrings = { "未开工", "已开工", "已停工", "已复工", "已完工(触发)" };
		String[] codes = { "0", "1", "2", "3", "4"};
		for (int i = 0; i < nameStrings.length; i++) {
			CommonListDialogEntity entity = new CommonListDialogEntity(nameStrings[i], codes[i]);
			allTypes.add(entity);
		}
		// The chosen status is handled by ProgressTypeSelectListener; a new dialog is built on
		// each tap.
		CommonListDialog progressDialog = new CommonListDialog(this, new ProgressTypeSelectListener(this), allTypes);
		progressDialog.show();
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing result intent ends here, and nothing is compressed.
		if (resultCode != Activity.RESULT_OK) return;
		if (data == null) return;
		
		switch (requestCode) {
		case 2001:
			// The selected local paths are compressed on RKApplication.backgroundExecutor rather
			// than on the main thread.
			ArrayList<String> imagelist = data.getStringArrayListExtra("select_result");
			
			//开始压缩
			new ImageCompressTask(this, imagelist).executeOnExecutor(RKApplication.backgroundExecutor);
			
			break;
		}
	}
}
