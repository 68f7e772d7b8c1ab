/*
 * Serializable camera list entry with an id, name, type code and two int fields. The static
 * getIcon maps a type code to a drawable resource id.
 */
package com.rk.android.qingxu.entity;

import com.rk.android.qingxu.R;

import java.io.Serializable;

/**
 * 统一视频管理平台摄像机列表
 */
public class UnifiedVideoType implements Serializable {

	private static final long serialVersionUID = -4262020180687362504L;
	private String cam_index_id;
	private String cam_name;
	private String cam_type;
	/**
	 * is_Online is an int rather than a boolean, and this class gives its values no meaning.
	 */
	private int is_Online;
	private int num;

	/**
	 * Codes "0" to "3" each map to their own drawable, and any other code maps to
	 * R.drawable.icon_sx2. For example, "2" returns R.drawable.unified_kuaiqiu and "5" returns the
	 * fallback. type must not be null, since equals is called on it.
	 */
	public static int getIcon(String type) {
		if (type.equals("0"))
			return R.drawable.unified_qiangji;
		else if (type.equals("1"))
			return R.drawable.unified_banqiu;
		else if (type.equals("2"))
			return R.drawable.unified_kuaiqiu;
		else if (type.equals("3"))
			return R.drawable.unified_yuntaiqiangji;

		return R.drawable.icon_sx2;

	}

	public String getCam_index_id() {
		return cam_index_id;
	}

	public String getCam_name() {
		return cam_name;
	}

	public String getCam_type() {
		return cam_type;
	}

	public int getIs_Online() {
		return is_Online;
	}

	public int getNum() {
		return num;
	}

	public void setCam_index_id(String cam_index_id) {
		this.cam_index_id = cam_index_id;
	}

	public void setCam_name(String cam_name) {
		this.cam_name = cam_name;
	}

	public void setCam_type(String cam_type) {
		this.cam_type = cam_type;
	}

	public void setIs_Online(int is_Online) {
		this.is_Online = is_Online;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
