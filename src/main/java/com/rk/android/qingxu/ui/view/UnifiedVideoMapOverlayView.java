/*
 * Builds a map marker view for one video entry. The constructor inflates the overlay layout and
 * reads the UnifiedVideoInfo stored under "key_entity" in the extras bundle. It picks an icon
 * depending on whether a department name and a search key were given, then hands itself and that
 * info to the listener. All of this happens inside the constructor, so the listener sees the view
 * before the caller gets it back.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.UnifiedVideoDept;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.entity.UnifiedVideoType;

import java.util.List;

public class UnifiedVideoMapOverlayView extends LinearLayout {
	
	/**
	 * Callback fired synchronously from the constructor once the icon is set, with this view and
	 * the info read from the extras.
	 */
	public interface OnOverlayBoundListener {
		
		void onOverlayBound(UnifiedVideoMapOverlayView overlay, UnifiedVideoInfo info);
	}

	private Context context;
	private Bundle extras;
	private List<UnifiedVideoDept> depts;
	private String deptName;
	private String searchKey;
	private OnOverlayBoundListener listener;
	private UnifiedVideoMapOverlayView overlay;
	
	private ImageView iconView;
	
	private UnifiedVideoInfo info;
	
	public UnifiedVideoMapOverlayView(Context context) {
		super(context);
	}
	
	/**
	 * Extras and listener are dereferenced unconditionally, so both must be non-null. The
	 * camera-type branches also call info.getCameraType(), so they need the bundle to hold an
	 * entry under "key_entity".
	 */
	public UnifiedVideoMapOverlayView(Context context, Bundle extras, List<UnifiedVideoDept> depts, 
			String deptName, String searchKey, OnOverlayBoundListener listener) {
		this(context);
		this.context = context;
		this.extras = extras;
		this.depts = depts;
		this.deptName = deptName;
		this.searchKey = searchKey;
		this.listener = listener;
		// Holds the same object as this; it is passed to the listener as the bound overlay.
		this.overlay = UnifiedVideoMapOverlayView.this;
		
		View view = LayoutInflater.from(this.context).inflate(R.layout.unifiedvideo_map_overlay, this, true);
		iconView = (ImageView)view.findViewById(R.id.ivIcon);
		
		info = (UnifiedVideoInfo)this.extras.getSerializable("key_entity");
		// Both empty gives the department icon. A name alone, or a name with a key, gives the icon
		// for the camera type. A key without a name falls through to the fixed icon. For example
		// deptName "" and searchKey "abc" reaches the else branch.
		if (TextUtils.isEmpty(this.deptName) && TextUtils.isEmpty(this.searchKey)) {
			iconView.setImageResource(R.drawable.ic_video_dept);
			this.listener.onOverlayBound(this.overlay, info);
		} else if (!TextUtils.isEmpty(this.deptName) && TextUtils.isEmpty(this.searchKey)) {
			iconView.setImageResource(UnifiedVideoType.getIcon(info.getCameraType()));
			this.listener.onOverlayBound(this.overlay, info);
		} else if (!TextUtils.isEmpty(this.deptName) && !TextUtils.isEmpty(this.searchKey)) {
			iconView.setImageResource(UnifiedVideoType.getIcon(info.getCameraType()));
			this.listener.onOverlayBound(this.overlay, info);
		} else {
			iconView.setImageResource(R.drawable.icon_sx2);
			this.listener.onOverlayBound(this.overlay, info);
		}
		
	}
	
}
