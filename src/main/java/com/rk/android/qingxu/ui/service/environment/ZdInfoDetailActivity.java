/*
 * Shows one 重点源 entry taken from the intent and lets the user edit and save it. The mode is
 * tracked only by the text of operateText: str_change means read-only viewing and str_cancel means
 * editing. setupViews and fillForm together put the form into view mode with the stored values.
 * The operate button unlocks the typing fields and shows the required markers, and a second tap
 * discards the edits by running both methods again. Saving checks the required fields and sends a
 * new ZdInfo with ZdInfoUpdateTask; onSaveSuccess then notifies the list and search screens with
 * message 10012 and closes.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.request2.ZdInfoUpdateTask;
import com.rk.android.qingxu.ui.view.AreaSelectDialog;

/**
 * 重点源详情
 */
public class ZdInfoDetailActivity extends RKBaseActivity implements View.OnClickListener {

	private TextView titleText; // 标题
	
	/**
	 * Its text is the mode flag: str_change in view mode and str_cancel in edit mode;
	 * finishWithSlideOut, onClick and onSaveSuccess compare or set it.
	 */
	TextView operateText; // 操作按钮
	private TextView typeMustText; // “类别”标签前的重要性提示文字
	private EditText typeEdit; // 类别
	private ImageView typeIcon; // 类别右侧图标
	private TextView areaMustText; // “辖区/隶属”标签前的重要性提示文字
	private TextView areaLabel; // 辖区/隶属
	EditText areaEdit; // 辖区/隶属；类型为 3 时，对应的是 “隶属”，不是“辖区”
	private ImageView areaIcon; // 辖区/隶属右侧图标
	private TextView nameMustText; // “基本信息”——“名称”标签前的重要性提示文字
	private EditText nameEdit; // “基本信息”——名称
	private ImageView nameIcon; // “基本信息”——名称右侧图标
	private TextView addressMustText; // “基本信息”——地址标签前的重要性提示文字
	private EditText addressEdit; // “基本信息”——地址
	private ImageView addressIcon; // “基本信息”——地址右侧图标
	private TextView mnMustText; // MN 前的重要性提示文字
	private EditText mnEdit; // MN
	private ImageView mnIcon; // MN右侧图标
	private TextView simMustText; // SIM卡 前的重要性提示文字
	private EditText simEdit; // SIM卡
	private ImageView simIcon; // SIM卡右侧图标
	private TextView xyMustText; // “坐标”（即经纬度）前的重要性提示文字
	private EditText xyEdit; // “坐标”（即经纬度）
	private ImageView xyIcon; // “坐标”（即经纬度）右侧图标
	private TextView contactMustText; // “联系方式”——“联系人”标签前的重要性提示文字
	private EditText contactEdit; // “联系方式”——“联系人”
	private ImageView contactIcon; // “联系方式”——“联系人”右侧图标
	private TextView contactPhoneMustText; // “联系方式”——“联系电话”标签前的重要性提示文字
	private EditText contactPhoneEdit; // “联系方式”——“联系电话”
	private ImageView contactPhoneIcon; // “联系方式”——“联系电话”右侧图标
	private TextView remarkMustText; // “备注”前的重要性提示文字
	private EditText remarkEdit; // “备注”
	private ImageView remarkIcon; // “备注”右侧图标
	private Button saveButton; // 保存按钮

	/**
	 * Never modified: it supplies the code and type on save, and fillForm refills the form from it
	 * when editing is cancelled.
	 */
	private ZdInfo zdInfo; // 重点源实体类

	private Handler handler; // 消息处理器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.zd_info_detail);

		setupGestures();

		// 初始化消息处理器
		handler = new ZdInfoDetailMessageHandler(this);

		// 初始化返回按钮
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

		RelativeLayout rlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		rlOperateTxt.setVisibility(View.VISIBLE);
		rlOperateTxt.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.tvTitle);
		operateText = (TextView) findViewById(R.id.tvOperate);

		typeMustText = (TextView) findViewById(R.id.tvMustType);
		typeEdit = (EditText) findViewById(R.id.etType);
		typeIcon = (ImageView) findViewById(R.id.ivType);
		
		areaMustText = (TextView) findViewById(R.id.tvMustArea);
		areaLabel = (TextView) findViewById(R.id.tvArea);
		areaEdit = (EditText) findViewById(R.id.etArea);
		areaIcon = (ImageView) findViewById(R.id.ivArea);

		nameMustText = (TextView) findViewById(R.id.tvMustName);
		nameEdit = (EditText) findViewById(R.id.etName);
		nameIcon = (ImageView) findViewById(R.id.ivName);
		
		addressMustText = (TextView) findViewById(R.id.tvMustAddress);
		addressEdit = (EditText) findViewById(R.id.etAddress);
		addressIcon = (ImageView) findViewById(R.id.ivAddress);
		
		mnMustText = (TextView) findViewById(R.id.tvMustMn);
		mnEdit = (EditText) findViewById(R.id.etMn);
		mnIcon = (ImageView) findViewById(R.id.ivMn);
		
		simMustText = (TextView) findViewById(R.id.tvMustSim);
		simEdit = (EditText) findViewById(R.id.etSim);
		simIcon = (ImageView) findViewById(R.id.ivSim);
		
		xyMustText = (TextView) findViewById(R.id.tvMustXy);
		xyEdit = (EditText) findViewById(R.id.etXy);
		xyIcon = (ImageView) findViewById(R.id.ivXy);
		
		contactMustText = (TextView) findViewById(R.id.tvMustContact);
		contactEdit = (EditText) findViewById(R.id.etContact);
		contactIcon = (ImageView) findViewById(R.id.ivContact);
		
		contactPhoneMustText = (TextView) findViewById(R.id.tvMustContactPhone);
		contactPhoneEdit = (EditText) findViewById(R.id.etContactPhone);
		contactPhoneIcon = (ImageView) findViewById(R.id.ivContactPhone);
		
		remarkMustText = (TextView) findViewById(R.id.tvMustRemark);
		remarkEdit = (EditText) findViewById(R.id.etRemark);
		remarkIcon = (ImageView) findViewById(R.id.ivRemark);

		areaEdit.setOnClickListener(this);
		xyEdit.setOnClickListener(this);
		
		saveButton = (Button) findViewById(R.id.btnSave);
		saveButton.setOnClickListener(this);

		// Without the entity, every later step would dereference null, so the screen closes at
		// once and skips the rest of setup.
		zdInfo = (ZdInfo) getIntent().getSerializableExtra("entity_key");
		if (zdInfo == null) {
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}

		titleText.setText(zdInfo.getName()); // 设置标题
		
		setupViews();
		fillForm();
	}
	
	/**
	 * 填充表单数据
	 */
	private void fillForm() {
		typeEdit.setText(zdInfo.getTypeStr());

		if (zdInfo.getType() == 3) { // 类型为 3 时，对应的是 “隶属”，不是“辖区”
			areaLabel.setText(getString(R.string.str_belong));
			areaEdit.setText(zdInfo.getBelong());
		} else {
			areaLabel.setText(getString(R.string.str_area));
			areaEdit.setText(zdInfo.getArea());
		}

		nameEdit.setText(zdInfo.getName());
		addressEdit.setText(zdInfo.getAddress());
		mnEdit.setText(zdInfo.getMn());
		simEdit.setText(zdInfo.getSim());

		// Shown as latitude/longitude, for example 30.5/114.3, only when both are nonzero; a zero
		// in either leaves the field empty, matching the way the parse methods treat 0 as missing.
		if (zdInfo.getLatitude() != 0 && zdInfo.getLongitude() != 0) {
			xyEdit.setText(zdInfo.getLatitude() + "/" + zdInfo.getLongitude());
		} else {
			xyEdit.setText("");
		}

		contactEdit.setText(zdInfo.getLink_person());
		contactPhoneEdit.setText(zdInfo.getLink_phone());
		// The remark is stored as HTML and shown rendered; the save handler compares against this
		// rendering to decide whether to keep the stored HTML.
		remarkEdit.setText(TextUtils.isEmpty(zdInfo.getDescriptions()) ? "" : Html.fromHtml(zdInfo.getDescriptions()));
	}
	
	/**
	 * 禁用 EditText
	 * 
	 * @param editText EditText
	 */
	private static void lockEditText(EditText editText) {
		if (editText == null) {
			return;
		}
		
		// A non-focusable field gets no keyboard and no typing but still receives clicks, which is
		// how areaEdit and xyEdit open their pickers.
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
	}
	
	/**
	 * 启用 EditText
	 * 
	 * @param editText EditText
	 */
	private static void unlockEditText(EditText editText) {
		if (editText == null) {
			return;
		}
		
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		// 设置焦点位于文本末尾
		editText.setSelection(editText.getText().length());
	}
	
	/**
	 * 切换为查看模式
	 */
	private void setupViews() {
		// typeEdit, areaEdit and xyEdit are locked here and never unlocked, so the type stays
		// fixed, and area and coordinates change only through the dialog and the map screen.
		lockEditText(typeEdit);
		typeEdit.setTextColor(getResources().getColor(R.color.common_font_color));
		
		lockEditText(areaEdit);
		// Only a type 3 entry has its area text turned light in edit mode, so only then does its
		// color need resetting.
		if (zdInfo.getType() == 3) {
			areaEdit.setTextColor(getResources().getColor(R.color.common_font_color));
		}
		
		lockEditText(nameEdit);
		lockEditText(addressEdit);
		lockEditText(mnEdit);
		lockEditText(simEdit);
		lockEditText(xyEdit);
		lockEditText(contactEdit);
		lockEditText(contactPhoneEdit);
		lockEditText(remarkEdit);
		
		// 隐藏键盘
		AndroidUtil.hideKeyboard(this, nameEdit);
		
		operateText.setText(getString(R.string.str_change)); // 操作：修改
		
		// Markers are made INVISIBLE and keep their space, while the icons are GONE and give
		// theirs up.
		typeMustText.setVisibility(View.INVISIBLE);
		typeIcon.setVisibility(View.GONE);
		areaMustText.setVisibility(View.INVISIBLE);
		areaIcon.setVisibility(View.GONE);

		nameMustText.setVisibility(View.INVISIBLE);
		nameIcon.setVisibility(View.GONE);
		
		addressMustText.setVisibility(View.INVISIBLE);
		addressIcon.setVisibility(View.GONE);
		
		mnMustText.setVisibility(View.INVISIBLE);
		mnIcon.setVisibility(View.GONE);
		
		simMustText.setVisibility(View.INVISIBLE);
		simIcon.setVisibility(View.GONE);
		
		xyMustText.setVisibility(View.INVISIBLE);
		xyIcon.setVisibility(View.GONE);
		
		contactMustText.setVisibility(View.INVISIBLE);
		contactIcon.setVisibility(View.GONE);
		
		contactPhoneMustText.setVisibility(View.INVISIBLE);
		contactPhoneIcon.setVisibility(View.GONE);
		
		remarkMustText.setVisibility(View.INVISIBLE);
		remarkIcon.setVisibility(View.GONE);

		// With the save button gone, view mode offers no way to submit.
		saveButton.setVisibility(View.GONE);
	}
	
	/**
	 * 提取经纬度中的纬度
	 * 
	 * @return 纬度
	 */
	private float parseLatitude() {
		try {
			String latLng = xyEdit.getText().toString();
			if (TextUtils.isEmpty(latLng)) {
				return 0;
			}
			
			// Expects "lat/lng": "30.5/114.3" gives 30.5, "30.5" or "30.5/" splits into one part
			// and gives 0, and "a/114.3" throws NumberFormatException, which is caught below and
			// gives 0.
			String[] values = latLng.split("/");
			if (values.length != 2) {
				return 0;
			}
			
			return Float.parseFloat(values[0]);
		} catch (Exception ex) {
			// 格式无效时返回 0
		}
		
		return 0;
	}
	
	/**
	 * 提取经纬度中的经度
	 * 
	 * @return 经度
	 */
	private float parseLongitude() {
		try {
			String latLng = xyEdit.getText().toString();
			if (TextUtils.isEmpty(latLng)) {
				return 0;
			}
			
			String[] values = latLng.split("/");
			if (values.length != 2) {
				return 0;
			}
			
			// Same parsing as parseLatitude but takes the second part, so "30.5/114.3" gives
			// 114.3.
			return Float.parseFloat(values[1]);
		} catch (Exception ex) {
			// 格式无效时返回 0
		}
		
		return 0;
	}

	/**
	 * 关闭当前界面
	 */
	@Override
	public final void finishWithSlideOut() {
		// While editing, both rlBack and the back key are refused with a tip, so leaving cannot
		// drop unsaved edits; onSaveSuccess resets the text first so that it can close.
		if (operateText.getText().equals(getString(R.string.str_cancel))) { // 操作：取消
			ToastUtils2.showToastText(getString(R.string.str_edit_tip));
			return;
		}
		
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack: // 返回
			finishWithSlideOut();
			break;
		case R.id.etArea: // 更换辖区
			// Taps are ignored in view mode, so the area picker works only while editing.
			if (operateText.getText().equals(getString(R.string.str_change))) { // 操作：修改
				return;
			}

			if (zdInfo.getType() != 3) { // 类型不为 3 时，areaEdit 对应的是 “辖区”，即可以修改 “辖区”
				// 隐藏键盘
				AndroidUtil.hideKeyboard(this, nameEdit);
				
				// The dialog starts from the current area text, and its sure and cancel buttons
				// get listener objects given this activity and the dialog.
				AreaSelectDialog dialog = new AreaSelectDialog(this, areaEdit.getText().toString());
				dialog.show();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.findViewById(R.id.btnSure).setOnClickListener(
						new ZdInfoDetailSetTextClickListener(this, dialog));
				dialog.findViewById(R.id.btnCancel).setOnClickListener(
						new ZdInfoDetailDismissClickListener(this, dialog));
			}

			break;
		case R.id.etXy: // 更改经纬度
			if (operateText.getText().equals(getString(R.string.str_change))) { // 操作：修改
				return;
			}

			// 隐藏键盘
			AndroidUtil.hideKeyboard(this, nameEdit);
			
			Intent intent = new Intent(this, ZdInfoMapActivity.class);
			// The current coordinates go to the map as floats, 0 when the field is empty or
			// malformed; the answer comes back in onActivityResult under request code 101.
			intent.putExtra("latitude_key", parseLatitude());
			intent.putExtra("longitude_key", parseLongitude());
			startActivityForResult(intent, 101);
			overridePendingTransition(R.anim.right_in, R.anim.no_move);

			break;

		case R.id.rlOperateTxt: // 操作：编辑、取消
			if (operateText.getText().equals(getString(R.string.str_change))) { // 操作：修改
				// The light color marks the type, and for type 3 the 隶属 value, as not open to
				// typing.
				typeEdit.setTextColor(getResources().getColor(R.color.common_font_color_light));
				if (zdInfo.getType() == 3) {
					areaEdit.setTextColor(getResources().getColor(R.color.common_font_color_light));
				}
				// Only these seven fields become open to typing; areaEdit and xyEdit stay locked
				// and are changed through their click handlers.
				unlockEditText(nameEdit);
				unlockEditText(addressEdit);
				unlockEditText(mnEdit);
				unlockEditText(simEdit);
				unlockEditText(contactEdit);
				unlockEditText(contactPhoneEdit);
				unlockEditText(remarkEdit);
				
				// 显示键盘
				AndroidUtil.showKeyboardDelayed(this, nameEdit);

				operateText.setText(getString(R.string.str_cancel));

				// The visible markers flag the fields the save handler requires: type, area, name,
				// MN and coordinates.
				typeMustText.setVisibility(View.VISIBLE);
				typeIcon.setVisibility(View.INVISIBLE);
				areaMustText.setVisibility(View.VISIBLE);
				if (zdInfo.getType() == 3) {
					// For type 3 the area click opens no picker, so its icon stays hidden.
					areaIcon.setVisibility(View.INVISIBLE);
				} else {
					areaIcon.setVisibility(View.VISIBLE);
				}
				nameMustText.setVisibility(View.VISIBLE);
				nameIcon.setVisibility(View.INVISIBLE);
				addressMustText.setVisibility(View.INVISIBLE);
				addressIcon.setVisibility(View.INVISIBLE);
				mnMustText.setVisibility(View.VISIBLE);
				mnIcon.setVisibility(View.INVISIBLE);

				simMustText.setVisibility(View.INVISIBLE);
				simIcon.setVisibility(View.INVISIBLE);

				xyMustText.setVisibility(View.VISIBLE);
				xyIcon.setVisibility(View.VISIBLE);

				contactMustText.setVisibility(View.INVISIBLE);
				contactIcon.setVisibility(View.INVISIBLE);

				contactPhoneMustText.setVisibility(View.INVISIBLE);
				contactPhoneIcon.setVisibility(View.INVISIBLE);

				remarkMustText.setVisibility(View.INVISIBLE);
				remarkIcon.setVisibility(View.INVISIBLE);
				
				saveButton.setVisibility(View.VISIBLE);
			} else {
				// Cancelling rebuilds view mode and refills every field from zdInfo, which throws
				// away any unsaved edits.
				setupViews();
				fillForm();
			}

			break;
		case R.id.btnSave: // 保存
			// 各必填项是否为空
			String type = typeEdit.getText().toString(); // 类别
			String area = areaEdit.getText().toString(); // 辖区/隶属
			String name = nameEdit.getText().toString(); // “基本信息”——名称

			String mn = mnEdit.getText().toString(); // mn

			float longitude = parseLongitude(); // 经度
			float latitude = parseLatitude(); // 纬度

			// Zero counts as missing, so an empty, malformed or zero coordinate blocks saving just
			// like an empty text field.
			if (TextUtils.isEmpty(type) || TextUtils.isEmpty(area)
					|| TextUtils.isEmpty(name) || TextUtils.isEmpty(mn)
					|| latitude == 0 || longitude == 0) {
				ToastUtils2.showToastText(getString(R.string.str_empty_tip));
				return;
			}

			String address = addressEdit.getText().toString(); // “基本信息”——地址

			String sim = simEdit.getText().toString(); // SIM卡

			String linkPerson = contactEdit.getText().toString(); // “联系方式”——“联系人”
			String linkPhone = contactPhoneEdit.getText().toString(); // “联系方式”——“联系电话”

			String descriptions = remarkEdit.getText().toString(); // “备注”
			// If the remark still equals the plain rendering of the stored HTML, it was not
			// changed, so the stored HTML is sent back as is rather than re-encoded by
			// Html.toHtml.
			if (!TextUtils.isEmpty(zdInfo.getDescriptions())
					&& descriptions.equals(Html.fromHtml(zdInfo.getDescriptions()).toString())) {
				descriptions = zdInfo.getDescriptions();
			} else {
				descriptions = Html.toHtml(remarkEdit.getText());
			}

			// Connectivity is checked only after validation, so a form error is reported even when
			// offline.
			if (!AndroidUtil.isNetworkAvailable()) {
				ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
				return;
			}

			// The code and type come from the original entry, and every other value comes from the
			// form.
			ZdInfo entity = new ZdInfo(zdInfo.getCode(), mn, name,
					zdInfo.getType(), area, address, sim, linkPerson, linkPhone,
					descriptions, latitude, longitude);

			new ZdInfoUpdateTask(this, handler, entity).update();
			break;
		default:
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

		handler = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A map screen closed without RESULT_OK leaves the coordinates as they were.
		if (resultCode != RESULT_OK) {
			return;
		}

		// 经纬度
		if (requestCode == 101) {
			if (data == null) {
				return;
			}

			try {
				String lat = data.getStringExtra("latitude_key");
				String lng = data.getStringExtra("longitude_key");
				// Both extras are read as strings; if either is missing or empty, the field keeps
				// its old value.
				if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
					xyEdit.setText(lat + "/" + lng);
				}
			} catch (Exception ex) {
				// 忽略无效的返回数据
			}
		}
	}

	/**
	 * 保存成功
	 */
	static void onSaveSuccess(ZdInfoDetailActivity activity) {
		// ZdInfoActivity clears instance and its handler in onDestroy, so the list screen is told
		// only while it is alive; the search screen gets the same 10012 message under the same
		// null checks.
		ToastUtils2.showToastText(activity.getString(R.string.str_save_success));

		// 通知列表页与搜索页保存成功
		if (ZdInfoActivity.instance != null && ZdInfoActivity.instance.getHandler() != null) {
			Message message = new Message();
			message.what = 10012;
			ZdInfoActivity.instance.getHandler().sendMessage(message);
		}
		if (ZdInfoSearchActivity.instance != null && ZdInfoSearchActivity.instance.getHandler() != null) {
			Message message = new Message();
			message.what = 10012;
			ZdInfoSearchActivity.instance.getHandler().sendMessage(message);
		}

		// Resetting the text to str_change leaves edit mode, so finishWithSlideOut does not refuse
		// the close.
		activity.operateText.setText(activity.getString(R.string.str_change));
		activity.finishWithSlideOut();
	}

}
