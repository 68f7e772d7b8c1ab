/*
 * Holds one service-guide category response: envelope fields for count, message, compression and
 * encryption flags, service route and success state, plus a list of DataBean category entries.
 * Every String getter in both classes returns an empty string instead of null, and getData returns
 * an empty list instead of null, so readers can format and iterate without null checks. Setters
 * store values as given, so these fallbacks apply only on read. Both classes are Serializable, so
 * the whole object, list included, can go through Java serialization.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：服务指南-主题分类(三级)列表
 */
public class FwznTheme implements Serializable{

	/**
	 * Seriable UID
	 */
	private static final long serialVersionUID = -2400626209113934076L;
	
	/**
	 * 所有无数据的对象的列表大小
	 */
	private int total;
	
	/**
	 * 所有无数据的返回信息
	 */
	private String message;
	
	/**
	 * 不请求加解密值为00，否则是01
	 */
	private int zip;
	
	/**
	 * 服务名称
	 */
	private String route;
	
	/**
	 * 是否加解析，01不加解密，00加解密
	 */
	private int encrypt;
	
	/**
	 * 请求成功为1，否则为0
	 */
	private int state;
	
	/**
	 * Category entries; null until assigned, which getData hides by handing out an empty list.
	 */
	private List<DataBean> data;

	/**
	 * 接口返回的分类详细对象信息
	 */
	public static class DataBean implements Serializable {

		/**
		 * Seriable UID
		 */
		private static final long serialVersionUID = -5252037995718299705L;

		/**
		 * 所属服务
		 */
		private String CLASS_TYPE;
		
		/**
		 * 名称
		 */
		private String NAME;
		
		/**
		 * 创建时间
		 */
		private String CREATION_TIME;
		
		/**
		 * 创建用户id
		 */
		private String CREATOR;
		
		/**
		 * 有效状态
		 */
		private String STATUS;
		
		/**
		 * 图标文件
		 */
		private String ICON_URL;
		
		/**
		 * 目录类型 魔门(MM)、我的预约(YY)、我的办件(BJ)
		 */
		private String CATALOG_TYPE;
		
		/**
		 * 最后修改时间
		 */
		private String LAST_MODIFICATION_TIME;
		
		/**
		 * 修改人
		 */
		private String LAST_MODIFICATOR;
		
		/**
		 * id
		 */
		private String ID;
		
		/**
		 * 是否启用(1-是，0-否)
		 */
		private String IS_USE;
		
		/**
		 * 排序
		 */
		private String SORT_ORDER;
		
		/**
		 * 部门代码
		 */
		private String ORG_CODE;
		
		/**
		 * 行政区划代码
		 */
		private String REGION_CODE;
		
		/**
		 * 移动端图标地址
		 */
		private String MOBILE_ICON_URL;
		
		/**
		 * 父节点id(二级分类父级ID为规则分类ID)
		 */
		private String PARENT_ID;
		
		/**
		 * 是否必填：0必填；1不必填
		 */
		private String IS_REQUIRED;
		
		/**
		 * 类型
		 */
		private String TYPE;
		
		/**
		 * 类型编码
		 */
		private String CODE;

		/**
		 * As with every getter in DataBean, a null field reads as an empty string, so a missing
		 * value and one set to an empty string look the same to callers.
		 */
		public String getCLASS_TYPE() {
			if(CLASS_TYPE == null){
				return "";
			}
			return CLASS_TYPE;
		}

		/**
		 * Setters store the argument unchanged, null included; the empty-string fallback happens
		 * only when reading.
		 */
		public void setCLASS_TYPE(String cLASS_TYPE) {
			CLASS_TYPE = cLASS_TYPE;
		}

		public String getNAME() {
			if(NAME == null){
				return "";
			}
			return NAME;
		}

		public void setNAME(String nAME) {
			NAME = nAME;
		}

		public String getCREATION_TIME() {
			if(CREATION_TIME == null){
				return "";
			}
			return CREATION_TIME;
		}

		public void setCREATION_TIME(String cREATION_TIME) {
			CREATION_TIME = cREATION_TIME;
		}

		public String getCREATOR() {
			if(CREATOR == null){
				return "";
			}
			return CREATOR;
		}

		public void setCREATOR(String cREATOR) {
			CREATOR = cREATOR;
		}

		public String getSTATUS() {
			if(STATUS == null){
				return "";
			}
			return STATUS;
		}

		public void setSTATUS(String sTATUS) {
			STATUS = sTATUS;
		}

		public String getICON_URL() {
			if(ICON_URL == null){
				return "";
			}
			return ICON_URL;
		}

		public void setICON_URL(String iCON_URL) {
			ICON_URL = iCON_URL;
		}

		public String getCATALOG_TYPE() {
			if(CATALOG_TYPE == null){
				return "";
			}
			return CATALOG_TYPE;
		}

		public void setCATALOG_TYPE(String cATALOG_TYPE) {
			CATALOG_TYPE = cATALOG_TYPE;
		}

		public String getLAST_MODIFICATION_TIME() {
			if(LAST_MODIFICATION_TIME == null){
				return "";
			}
			return LAST_MODIFICATION_TIME;
		}

		public void setLAST_MODIFICATION_TIME(String lAST_MODIFICATION_TIME) {
			LAST_MODIFICATION_TIME = lAST_MODIFICATION_TIME;
		}

		public String getLAST_MODIFICATOR() {
			if(LAST_MODIFICATOR == null){
				return "";
			}
			return LAST_MODIFICATOR;
		}

		public void setLAST_MODIFICATOR(String lAST_MODIFICATOR) {
			LAST_MODIFICATOR = lAST_MODIFICATOR;
		}

		public String getID() {
			if(ID == null){
				return "";
			}
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getIS_USE() {
			if(IS_USE == null){
				return "";
			}
			return IS_USE;
		}

		public void setIS_USE(String iS_USE) {
			IS_USE = iS_USE;
		}

		/**
		 * The order is kept as text: compared as strings, 10 sorts before 9, so numeric ordering
		 * needs parsing first, and an unset value reads as an empty string.
		 */
		public String getSORT_ORDER() {
			if(SORT_ORDER == null){
				return "";
			}
			return SORT_ORDER;
		}

		public void setSORT_ORDER(String sORT_ORDER) {
			SORT_ORDER = sORT_ORDER;
		}

		public String getORG_CODE() {
			if(ORG_CODE == null){
				return "";
			}
			return ORG_CODE;
		}

		public void setORG_CODE(String oRG_CODE) {
			ORG_CODE = oRG_CODE;
		}

		public String getREGION_CODE() {
			if(REGION_CODE == null){
				return "";
			}
			return REGION_CODE;
		}

		public void setREGION_CODE(String rEGION_CODE) {
			REGION_CODE = rEGION_CODE;
		}

		public String getMOBILE_ICON_URL() {
			if(MOBILE_ICON_URL == null){
				return "";
			}
			return MOBILE_ICON_URL;
		}

		public void setMOBILE_ICON_URL(String mOBILE_ICON_URL) {
			MOBILE_ICON_URL = mOBILE_ICON_URL;
		}

		public String getPARENT_ID() {
			if(PARENT_ID == null){
				return "";
			}
			return PARENT_ID;
		}

		public void setPARENT_ID(String pARENT_ID) {
			PARENT_ID = pARENT_ID;
		}

		public String getIS_REQUIRED() {
			if(IS_REQUIRED == null){
				return "";
			}
			return IS_REQUIRED;
		}

		public void setIS_REQUIRED(String iS_REQUIRED) {
			IS_REQUIRED = iS_REQUIRED;
		}

		public String getTYPE() {
			if(TYPE == null){
				return "";
			}
			return TYPE;
		}

		public void setTYPE(String tYPE) {
			TYPE = tYPE;
		}

		public String getCODE() {
			if(CODE == null){
				return "";
			}
			return CODE;
		}

		public void setCODE(String cODE) {
			CODE = cODE;
		}
	};
	
	/**
	 * Primitive int, so an unset total reads as 0 rather than null.
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * A null message reads as an empty string, the same as route.
	 */
	public String getMessage() {
		if(message == null){
			return "";
		}
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returned as a plain int with no check that it is one of the two values the field comment
	 * names.
	 */
	public int getZip() {
		return zip;
	}

	public void setZip(int zip) {
		this.zip = zip;
	}

	public String getRoute() {
		if(route == null){
			return "";
		}
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public int getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(int encrypt) {
		this.encrypt = encrypt;
	}

	/**
	 * An unset state reads as 0, the same value the field comment gives for a failed request, so a
	 * response that never set it looks like a failure.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * When data is null, each call returns a new empty ArrayList that is not stored, so entries
	 * added to it are lost; call setData with a list before adding.
	 */
	public List<DataBean> getData() {
		if(data == null){
			return new ArrayList<DataBean>();
		}
		return data;
	}

	/**
	 * Keeps the caller's list reference without copying, so later changes to that list show up
	 * through getData.
	 */
	public void setData(List<DataBean> data) {
		this.data = data;
	}
}
