/*
 * Bottom popup offering photo, video, album and microphone buttons, each sending its click to the
 * one listener the caller supplies. It fills the screen width and uses the AnimBottom animation. A
 * touch listener on the content dismisses it when a touch is released above the pop_layout view.
 * The three-argument constructor builds the same popup, then gives the file upload button the same
 * listener and shows it only when fileUpload is true.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.rk.android.qingxu.R;

public final class ToolsPopup extends PopupWindow {

	/**
	 * Package-visible so ToolsPopupTouchListener can find pop_layout inside it.
	 */
	View contentView;	//弹出框加载的填充内容
	
	Button takePhotoButton;	//拍照按钮
	Button takeVideoButton;	//拍视频按钮
	Button pickPhotoButton;	//从相册中选取按钮
	Button takeSoundButton;	//麦克风按钮
	
	/**
	 * 工具弹出框ToolsPopup构造函数
	 * 
	 * @param activity
	 * @param onClickListener
	 */
	@SuppressWarnings("deprecation")
	public ToolsPopup(final Activity activity, View.OnClickListener onClickListener)
	{
		super(activity);
		 
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
		contentView = inflater.inflate(R.layout.tools_popup_layout, null);
		 
		pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
		takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
		takeVideoButton = (Button) contentView.findViewById(R.id.btn_take_video);
		takeSoundButton = (Button) contentView.findViewById(R.id.btn_take_sound);
		 
		// 设置弹出框监听
		pickPhotoButton.setOnClickListener(onClickListener);
		takePhotoButton.setOnClickListener(onClickListener);
		takeVideoButton.setOnClickListener(onClickListener);
		takeSoundButton.setOnClickListener(onClickListener);
		
		this.setContentView(contentView);	//设置View
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);	//设置宽度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);	//设置高度，自适应
		this.setFocusable(true);	//触摸焦点在弹出框上
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new BitmapDrawable());
		 
		contentView.setOnTouchListener(new ToolsPopupTouchListener(this));	//工具弹出框TouchListener
	}

	/**
	 * The grid screens' form: with fileUpload a fifth button, on the same listener, picks files.
	 */
	public ToolsPopup(final Activity activity, View.OnClickListener onClickListener, boolean fileUpload)
	{
		this(activity, onClickListener);
		// This runs after the two-argument constructor, so contentView is already inflated here.
		Button fileUploadButton = (Button) contentView.findViewById(R.id.btn_file_upload);
		fileUploadButton.setOnClickListener(onClickListener);
		// With fileUpload false the button is GONE and takes no space, but it keeps its listener
		// either way.
		fileUploadButton.setVisibility(fileUpload ? View.VISIBLE : View.GONE);
	}
}
