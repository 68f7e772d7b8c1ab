/*
 * Holds one investment project record as a Serializable set of mostly String fields: investment
 * amounts, contacts, approval procedures, output figures, viewer and reporting assignments, and
 * map coordinates. Each String getter turns an unset (null) field into "", so screens can call
 * equals or show text without null checks. The fields themselves keep whatever the setters stored,
 * null included. The three Integer fields skip that guard and can come back null.
 * getBuildNatureStr, getTypeStr and getLibType each read a stored code through its null-safe
 * getter and map it to a display label, returning "" for any code they do not know.
 */
package com.rk.android.qingxu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class EseyyInfo implements Serializable {

	/**
	 * Fixed stream version for Java serialization. Deserializing data written with a different
	 * value fails with InvalidClassException, so changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -1389568924947250081L;

	private String id;
	private String name;
	/**
	 * Category code read by getTypeStr. Only "3", "4" and "5" have labels; anything else,
	 * including null, shows as "".
	 */
	private String type;
	private String userId;
	private String userName;
	/**
	 * Money and completion figures in this class are kept as text, not numbers. Nothing here
	 * parses them, so a caller doing arithmetic must parse them itself and expect "" from the
	 * getter when the field was never set.
	 */
	private String plannedInvestment;  //计划投资
	private String totalInvestment;  //总投资
	private String legalName;  //项目单位
	private String mobilePhone;  //项目单位电话
	private String phone;  //一审联系人办公电话
	private String projectPersonLiable;  //一审联系人
	private String address;  //一审联系人联系地址
	private String reportPersonLiable;  //上报负责人
	private String reportPersonLiableName;
	private String monthComplete;  //上月累计完成投资
	private String actualStartTime;  //实际开工时间
	private String planStartTime;  //计划开工时间
	private String yearComplete;  //年度计划完成投资
	/**
	 * Only "1" and "2" are recognised by getBuildNatureStr; other values are kept but display as
	 * an empty label.
	 */
	private String buildNature;  //建设性质(1新建续建的值)
	private String isStart;  //是否启动
	private String developmentPlatform;  //开发平台
	private String planProcess;  //规划手续
	private String landProcess;  //土地手续
	private String eiaProcess;  //环评手续
	private String approvalProcess;  //核准备案手续
	private String filingOrApprovalProcess;  //开工手续
	private String constructionProcess;  //施工手续
	private String progressAndProblem;  //进展及问题
	private String scaleContent;  //建设内容及规模
	private String yearSalesRevenue;  // 年销售收入
	private String mainProduct;  //主要产品
	private String builtedCapacity;  //年产能
	private String builtedProfit;  // 年利润
	private String builtedRevenue;  //年营业收入
	private String builtedSalesRevenue;
	private String builtedPostCou;
	private String builtingPostCou;
	private String park;  //园区
	private String belongStreetTown;  //隶属街道(乡镇)
	private String projectDeptName;  //项目所属处室
	/**
	 * Mapped to a label by getLibType; values outside "0", "1" and "2" give "".
	 */
	private String projectLibType;  //项目库类型(0:建设库;1:储备库;2:前期库;)
	private String lookUserName;  //查看用户名
	/**
	 * The Integer fields have no empty-value fallback. Their getters return null when unset, and
	 * unboxing that null into an int throws NullPointerException.
	 */
	private Integer areaCovered;  //占地面积
	private Integer demandLand;  //需求用地
	private Integer workersCount;  //用工人数

	private String buildStartYear;// 开工时间
	private String buildEndYear;// 建成时间

	private String reportUserName;  //上报负责人（用于详情显示）
	private String reportUserId;  //上报负责人（保存时传id）

	private String departmentName;  //添加项目进度时显示
	private String departmentId;
	private String lookDepartmentId;  //查看部门
	private String look_user;  //查看人
	private String look_department;  //查看部门
	private String lookUserId;
	/**
	 * The bb department and leader are each kept as separate id and name fields, and setting one
	 * does not update the other, so callers must set both sides of a pair.
	 */
	private String bbDepartmentId;
	private String bbDepartmentName;  //白条责任部门
	private String bbLeaderId;
	private String bbLeaderName;  //白条主责人
	/**
	 * Id counterpart of belongStreetTown; the two are stored and set independently of each other.
	 */
	private String belongStreetTownId;  // 隶属街道(乡镇)ID
	private String projectPersonLiableId; // 项目负责联系人id

	private String yearProfit;// "年利润"
	private String yearRevenue;// "年营业收入"
	private String orderNum;// orderNum
	private String yearCapacity;// 年产能
	/**
	 * Coordinates stay as strings. The getters return "" when unset, so passing them straight to
	 * Double.parseDouble throws NumberFormatException for a record without a location.
	 */
	private String latitude;// 纬度
	private String longitude;// 经度
	/**
	 * When unset, getCanReport returns "", which matches neither "0" nor "1". A test for one code
	 * alone therefore cannot tell the other code apart from a missing value.
	 */
	private String canReport;// 是否可上报 0 是 1 否

	public String getActualStartTime() {
		// Null-to-empty guard shared by every String getter in this class. Only the returned value
		// is replaced and the stored field stays null, so a record never given an actual start
		// time reads as "".
		if (actualStartTime == null) {
			return "";
		}
		return actualStartTime;
	}

	public String getAddress() {
		if (address == null) {
			return "";
		}
		return address;
	}

	public String getApprovalProcess() {
		if (approvalProcess == null) {
			return "";
		}
		return approvalProcess;
	}
	/**
	 * Returns the stored Integer as is, null when unset; getDemandLand and getWorkersCount behave
	 * the same way.
	 */
	public Integer getAreaCovered() {
		return areaCovered;
	}

	/**
	 * Reads basicSituation, which is declared further down among the methods. Member order does
	 * not matter for instance fields, so this behaves like the other getters.
	 */
	public String getBasicSituation() {
		if (basicSituation == null) {
			return "";
		}
		return basicSituation;
	}

	public String getBbDepartmentId() {
		if (bbDepartmentId == null) {
			return "";
		}
		return bbDepartmentId;
	}

	public String getBbDepartmentName() {
		if (bbDepartmentName == null) {
			return "";
		}
		return bbDepartmentName;
	}

	public String getBbLeaderId() {
		if (bbLeaderId == null) {
			return "";
		}
		return bbLeaderId;
	}

	public String getBbLeaderName() {
		if (bbLeaderName == null) {
			return "";
		}
		return bbLeaderName;
	}

	public String getBelongStreetTown() {
		if (belongStreetTown == null) {
			return "";
		}
		return belongStreetTown;
	}

	public String getBelongStreetTownId() {
		if (belongStreetTownId == null) {
			return "";
		}
		return belongStreetTownId;
	}

	/**
	 * Declared among the methods rather than with the other fields, but it is an ordinary instance
	 * field, serialized and defaulted to null like the rest.
	 */
	private String basicSituation;  //基本情况
	public String getBuildEndYear() {
		if (buildEndYear == null) {
			return "";
		}
		return buildEndYear;
	}

	public String getBuildNature() {
		if (buildNature == null) {
			return "";
		}
		return buildNature;
	}

	/**
	 * Goes through getBuildNature so a null field becomes "" and equals cannot throw. Trace:
	 * buildNature "1" gives "新建" and "2" gives "续建", while null or "3" falls through both tests to
	 * "". Matching is exact, so " 1" with a leading space also yields "".
	 */
	public String getBuildNatureStr() {
		if (getBuildNature().equals("1"))
			return "新建";
		else if (getBuildNature().equals("2"))
			return "续建";
		return "";
	}

	public String getBuildStartYear() {
		if (buildStartYear == null) {
			return "";
		}
		return buildStartYear;
	}

	public String getBuiltedCapacity() {
		if (builtedCapacity == null) {
			return "";
		}
		return builtedCapacity;
	}

	public String getBuiltedPostCou() {
		if (builtedPostCou == null) {
			return "";
		}
		return builtedPostCou;
	}

	public String getBuiltedProfit() {
		if (builtedProfit == null) {
			return "";
		}
		return builtedProfit;
	}

	public String getBuiltedRevenue() {
		if (builtedRevenue == null) {
			return "";
		}
		return builtedRevenue;
	}

	public String getBuiltedSalesRevenue() {
		if (builtedSalesRevenue == null) {
			return "";
		}
		return builtedSalesRevenue;
	}

	public String getBuiltingPostCou() {
		if (builtingPostCou == null) {
			return "";
		}
		return builtingPostCou;
	}

	public String getCanReport() {
		if (canReport == null) {
			return "";
		}
		return canReport;
	}

	public String getConstructionProcess() {
		if (constructionProcess == null) {
			return "";
		}
		return constructionProcess;
	}

	public Integer getDemandLand() {
		return demandLand;
	}

	public String getDepartmentId() {
		if (departmentId == null) {
			return "";
		}
		return departmentId;
	}

	public String getDepartmentName() {
		if (departmentName == null) {
			return "";
		}
		return departmentName;
	}

	public String getDevelopmentPlatform() {
		if (developmentPlatform == null) {
			return "";
		}
		return developmentPlatform;
	}

	public String getEiaProcess() {
		if (eiaProcess == null) {
			return "";
		}
		return eiaProcess;
	}

	public String getFilingOrApprovalProcess() {
		if (filingOrApprovalProcess == null) {
			return "";
		}
		return filingOrApprovalProcess;
	}

	public String getId() {
		if (id == null) {
			return "";
		}
		return id;
	}

	public String getIsStart() {
		if (isStart == null) {
			return "";
		}
		return isStart;
	}

	public String getLandProcess() {
		if (landProcess == null) {
			return "";
		}
		return landProcess;
	}

	public String getLatitude() {
		if (latitude == null) {
			return "";
		}
		return latitude;
	}

	public String getLegalName() {
		if (legalName == null) {
			return "";
		}
		return legalName;
	}

	/**
	 * Returns "" early when the code is empty, then maps exact codes: "0" to "建设库", "1" to "储备库",
	 * "2" to "前期库". For example projectLibType "2" returns "前期库", while null (read as "") or "5"
	 * returns "".
	 */
	public String getLibType() {
		if (TextUtils.isEmpty(getProjectLibType())) {
			return "";
		}
		if (getProjectLibType().equals("0"))
			return "建设库";
		else if (getProjectLibType().equals("1"))
			return "储备库";
		else if (getProjectLibType().equals("2"))
			return "前期库";
		return "";
	}

	public String getLongitude() {
		if (longitude == null) {
			return "";
		}
		return longitude;
	}

	public String getLookDepartmentId() {
		if (lookDepartmentId == null) {
			return "";
		}
		return lookDepartmentId;
	}

	public String getLookUserId() {
		if (lookUserId == null) {
			return "";
		}
		return lookUserId;
	}

	public String getLookUserName() {
		if (lookUserName == null) {
			return "";
		}
		return lookUserName;
	}

	public String getLook_department() {
		if (look_department == null) {
			return "";
		}
		return look_department;
	}

	public String getLook_user() {
		if (look_user == null) {
			return "";
		}
		return look_user;
	}

	public String getMainProduct() {
		if (mainProduct == null) {
			return "";
		}
		return mainProduct;
	}

	public String getMobilePhone() {
		if (mobilePhone == null) {
			return "";
		}
		return mobilePhone;
	}

	public String getMonthComplete() {
		if (monthComplete == null) {
			return "";
		}
		return monthComplete;
	}

	public String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	public String getOrderNum() {
		if (orderNum == null) {
			return "";
		}
		return orderNum;
	}

	public String getPark() {
		if (park == null) {
			return "";
		}
		return park;
	}

	public String getPhone() {
		if (phone == null) {
			return "";
		}
		return phone;
	}

	public String getPlanProcess() {
		if (planProcess == null) {
			return "";
		}
		return planProcess;
	}

	public String getPlanStartTime() {
		if (planStartTime == null) {
			return "";
		}
		return planStartTime;
	}

	public String getPlannedInvestment() {
		if (plannedInvestment == null) {
			return "";
		}
		return plannedInvestment;
	}

	public String getProgressAndProblem() {
		if (progressAndProblem == null) {
			return "";
		}
		return progressAndProblem;
	}

	public String getProjectDeptName() {
		if (projectDeptName == null) {
			return "";
		}
		return projectDeptName;
	}

	/**
	 * 项目库类型(0:建设库;1:储备库;2:前期库;)
	 */
	public String getProjectLibType() {
		if (projectLibType == null) {
			return "";
		}
		return projectLibType;
	}

	public String getProjectPersonLiable() {
		if (projectPersonLiable == null) {
			return "";
		}
		return projectPersonLiable;
	}

	public String getProjectPersonLiableId() {
		if (projectPersonLiableId == null) {
			return "";
		}
		return projectPersonLiableId;
	}

	public String getReportPersonLiable() {
		if (reportPersonLiable == null) {
			return "";
		}
		return reportPersonLiable;
	}

	public String getReportPersonLiableName() {
		if (reportPersonLiableName == null) {
			return "";
		}
		return reportPersonLiableName;
	}

	public String getReportUserId() {
		if (reportUserId == null) {
			return "";
		}
		return reportUserId;
	}

	public String getReportUserName() {
		if (reportUserName == null) {
			return "";
		}
		return reportUserName;
	}

	public String getScaleContent() {
		if (scaleContent == null) {
			return "";
		}
		return scaleContent;
	}

	public String getTotalInvestment() {
		if (totalInvestment == null) {
			return "";
		}
		return totalInvestment;
	}

	public String getType() {
		if (type == null) {
			return "";
		}
		return type;
	}

	/**
	 * Same pattern as getBuildNatureStr, applied to the type code: "3" gives "基础设施", "4" gives
	 * "社会民生", "5" gives "产业". Codes below 3 or above 5, empty codes and unset codes all return "",
	 * so an unknown code shows no label rather than raising an error.
	 */
	public String getTypeStr() {
		if (getType().equals("3"))
			return "基础设施";
		else if (getType().equals("4"))
			return "社会民生";
		else if (getType().equals("5"))
			return "产业";
		return "";
	}

	public String getUserId() {
		if (userId == null) {
			return "";
		}
		return userId;
	}

	public String getUserName() {
		if (userName == null) {
			return "";
		}
		return userName;
	}

	/**
	 * May return null; see the note on the Integer fields.
	 */
	public Integer getWorkersCount() {
		return workersCount;
	}

	public String getYearCapacity() {
		if (yearCapacity == null) {
			return "";
		}
		return yearCapacity;
	}

	public String getYearComplete() {
		if (yearComplete == null) {
			return "";
		}
		return yearComplete;
	}

	/**
	 * Reads yearCompleteRate, which is declared at the very end of the class. The rate is stored
	 * as given and is not computed from yearComplete or any other field here.
	 */
	public String getYearCompleteRate() {
		if (yearCompleteRate == null) {
			return "";
		}
		return yearCompleteRate;
	}

	public String getYearProfit() {
		if (yearProfit == null) {
			return "";
		}
		return yearProfit;
	}

	public String getYearRevenue() {
		if (yearRevenue == null) {
			return "";
		}
		return yearRevenue;
	}

	public String getYearSalesRevenue() {
		if (yearSalesRevenue == null) {
			return "";
		}
		return yearSalesRevenue;
	}

	/**
	 * Setters store the argument unchanged, null included, and the guard happens on read. So
	 * setActualStartTime(null) followed by getActualStartTime() yields "".
	 */
	public void setActualStartTime(String actualStartTime) {
		this.actualStartTime = actualStartTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setApprovalProcess(String approvalProcess) {
		this.approvalProcess = approvalProcess;
	}

	/**
	 * Accepts null, which getAreaCovered then returns as null.
	 */
	public void setAreaCovered(Integer areaCovered) {
		this.areaCovered = areaCovered;
	}

	public void setBasicSituation(String basicSituation) {
		this.basicSituation = basicSituation;
	}

	public void setBbDepartmentId(String bbDepartmentId) {
		this.bbDepartmentId = bbDepartmentId;
	}

	public void setBbDepartmentName(String bbDepartmentName) {
		this.bbDepartmentName = bbDepartmentName;
	}

	public void setBbLeaderId(String bbLeaderId) {
		this.bbLeaderId = bbLeaderId;
	}

	public void setBbLeaderName(String bbLeaderName) {
		this.bbLeaderName = bbLeaderName;
	}

	public void setBelongStreetTown(String belongStreetTown) {
		this.belongStreetTown = belongStreetTown;
	}

	public void setBelongStreetTownId(String belongStreetTownId) {
		this.belongStreetTownId = belongStreetTownId;
	}

	public void setBuildEndYear(String buildEndYear) {
		this.buildEndYear = buildEndYear;
	}

	/**
	 * getBuildNatureStr only labels "1" and "2"; other values are stored but display as "".
	 */
	public void setBuildNature(String buildNature) {
		this.buildNature = buildNature;
	}

	public void setBuildStartYear(String buildStartYear) {
		this.buildStartYear = buildStartYear;
	}

	public void setBuiltedCapacity(String builtedCapacity) {
		this.builtedCapacity = builtedCapacity;
	}

	public void setBuiltedPostCou(String builtedPostCou) {
		this.builtedPostCou = builtedPostCou;
	}

	public void setBuiltedProfit(String builtedProfit) {
		this.builtedProfit = builtedProfit;
	}

	public void setBuiltedRevenue(String builtedRevenue) {
		this.builtedRevenue = builtedRevenue;
	}

	public void setBuiltedSalesRevenue(String builtedSalesRevenue) {
		this.builtedSalesRevenue = builtedSalesRevenue;
	}

	public void setBuiltingPostCou(String builtingPostCou) {
		this.builtingPostCou = builtingPostCou;
	}

	public void setCanReport(String canReport) {
		this.canReport = canReport;
	}

	public void setConstructionProcess(String constructionProcess) {
		this.constructionProcess = constructionProcess;
	}

	public void setDemandLand(Integer demandLand) {
		this.demandLand = demandLand;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDevelopmentPlatform(String developmentPlatform) {
		this.developmentPlatform = developmentPlatform;
	}

	public void setEiaProcess(String eiaProcess) {
		this.eiaProcess = eiaProcess;
	}

	public void setFilingOrApprovalProcess(String filingOrApprovalProcess) {
		this.filingOrApprovalProcess = filingOrApprovalProcess;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsStart(String isStart) {
		this.isStart = isStart;
	}

	public void setLandProcess(String landProcess) {
		this.landProcess = landProcess;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLookDepartmentId(String lookDepartmentId) {
		this.lookDepartmentId = lookDepartmentId;
	}

	public void setLookUserId(String lookUserId) {
		this.lookUserId = lookUserId;
	}

	public void setLookUserName(String lookUserName) {
		this.lookUserName = lookUserName;
	}

	public void setLook_department(String look_department) {
		this.look_department = look_department;
	}

	public void setLook_user(String look_user) {
		this.look_user = look_user;
	}

	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setMonthComplete(String monthComplete) {
		this.monthComplete = monthComplete;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setPark(String park) {
		this.park = park;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPlanProcess(String planProcess) {
		this.planProcess = planProcess;
	}

	public void setPlanStartTime(String planStartTime) {
		this.planStartTime = planStartTime;
	}

	public void setPlannedInvestment(String plannedInvestment) {
		this.plannedInvestment = plannedInvestment;
	}

	public void setProgressAndProblem(String progressAndProblem) {
		this.progressAndProblem = progressAndProblem;
	}

	public void setProjectDeptName(String projectDeptName) {
		this.projectDeptName = projectDeptName;
	}

	/**
	 * Only "0", "1" or "2" produce a label in getLibType.
	 */
	public void setProjectLibType(String projectLibType) {
		this.projectLibType = projectLibType;
	}

	public void setProjectPersonLiable(String projectPersonLiable) {
		this.projectPersonLiable = projectPersonLiable;
	}

	public void setProjectPersonLiableId(String projectPersonLiableId) {
		this.projectPersonLiableId = projectPersonLiableId;
	}

	public void setReportPersonLiable(String reportPersonLiable) {
		this.reportPersonLiable = reportPersonLiable;
	}

	public void setReportPersonLiableName(String reportPersonLiableName) {
		this.reportPersonLiableName = reportPersonLiableName;
	}

	public void setReportUserId(String reportUserId) {
		this.reportUserId = reportUserId;
	}

	public void setReportUserName(String reportUserName) {
		this.reportUserName = reportUserName;
	}

	public void setScaleContent(String scaleContent) {
		this.scaleContent = scaleContent;
	}

	public void setTotalInvestment(String totalInvestment) {
		this.totalInvestment = totalInvestment;
	}

	/**
	 * getTypeStr labels only "3", "4" and "5".
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWorkersCount(Integer workersCount) {
		this.workersCount = workersCount;
	}

	public void setYearCapacity(String yearCapacity) {
		this.yearCapacity = yearCapacity;
	}

	public void setYearComplete(String yearComplete) {
		this.yearComplete = yearComplete;
	}

	public void setYearCompleteRate(String yearCompleteRate) {
		this.yearCompleteRate = yearCompleteRate;
	}

	public void setYearProfit(String yearProfit) {
		this.yearProfit = yearProfit;
	}

	public void setYearRevenue(String yearRevenue) {
		this.yearRevenue = yearRevenue;
	}

	public void setYearSalesRevenue(String yearSalesRevenue) {
		this.yearSalesRevenue = yearSalesRevenue;
	}

	// 年计划完成率
	private String yearCompleteRate;
}
