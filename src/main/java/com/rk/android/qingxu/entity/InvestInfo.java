/*
 * Holds one monthly record of business figures (income, profit, tax paid, output, and a growth
 * value for each of the first three), tied to a parent record by basicInfoId and stamped with the
 * creating user and department. Every field is a String, year, month, amounts and growth values
 * included, so arithmetic or comparison needs parsing first. Getters return the raw field, null
 * when unset, rather than an empty string. The full constructor fills everything except id and
 * isDelete, which stay null until their setters run.
 */
package com.rk.android.qingxu.entity;

import java.io.Serializable;

public class InvestInfo implements Serializable{
	
	/**
	 * Changing this value makes previously serialized InvestInfo data fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2194152266218667603L;
	
	/**
	 * id
	 */
	private String id;
	
	/**
	 * 是否删除(0-未删除，1-已删除)
	 */
	private String isDelete;
	
	/**
	 * 关联父对象ID
	 */
	private String basicInfoId;
	
	/**
	 * 关联父对象名称
	 */
	private String basicInfoName;
	
	/**
	 * 创建人用户ID
	 */
	private String createUserId;
	
	/**
	 * 创建人用户名称
	 */
	private String createUserName;
	
	/**
	 * 创建人部门ID
	 */
	private String createDepartmentId;
	
	/**
	 * 创建人部门名称
	 */
	private String createDepartmentName;
	
	/**
	 * 年份
	 */
	private String createYear;
	
	/**
	 * 月份
	 */
	private String createMonth;
	
	/**
	 * 主营收入
	 */
	private String income;
	
	/**
	 * 净利
	 */
	private String profit;
	
	/**
	 * 缴税
	 */
	private String taxPayment;
	
	/**
	 * 营业收入(产量)
	 */
	private String productYield;
	
	/**
	 * 收入增长
	 */
	private String incomeGrowth;
	
	/**
	 * 利润增长
	 */
	private String profitGrowth;
	
	/**
	 * 缴税增长
	 */
	private String taxPaymentGrowth;

	/**
	 * Every field stays null until its setter runs.
	 */
	public InvestInfo() {
		super();
	}
	
	/**
	 * All fifteen parameters are Strings, so swapping two of them, say income and profit, still
	 * compiles and silently stores values in the wrong fields. The order is parent, creator user,
	 * creator department, year, month, then income, profit, tax, output, and the three growth
	 * values.
	 */
	public InvestInfo(String basicInfoId, String basicInfoName, String createUserId, String createUserName, String createDepartmentId,
			String createDepartmentName, String createYear, String createMonth, String income, String profit, String taxPayment,
			String productYield, String incomeGrowth, String profitGrowth, String taxPaymentGrowth) {
		super();
		this.basicInfoId = basicInfoId;
		this.basicInfoName = basicInfoName;
		this.createUserId = createUserId;
		this.createUserName = createUserName;
		this.createDepartmentId = createDepartmentId;
		this.createDepartmentName = createDepartmentName;
		this.createYear = createYear;
		this.createMonth = createMonth;
		this.income = income;
		this.profit = profit;
		this.taxPayment = taxPayment;
		this.productYield = productYield;
		this.incomeGrowth = incomeGrowth;
		this.profitGrowth = profitGrowth;
		this.taxPaymentGrowth = taxPaymentGrowth;
	}
	
	/**
	 * 关联父对象ID
	 * @return
	 */
	public String getBasicInfoId() {
		// Returns the stored value unchanged, null when unset; unlike FwznTheme, MyEvent and
		// MyEventDetails, no getter in this class substitutes an empty string.
		return basicInfoId;
	}

	/**
	 * 关联父对象ID
	 * @param basicInfoId
	 */
	public void setBasicInfoId(String basicInfoId) {
		this.basicInfoId = basicInfoId;
	}

	/**
	 * 关联父对象名称
	 * @return
	 */
	public String getBasicInfoName() {
		return basicInfoName;
	}

	/**
	 * 关联父对象名称
	 * @param basicInfoName
	 */
	public void setBasicInfoName(String basicInfoName) {
		this.basicInfoName = basicInfoName;
	}

	/**
	 * 创建人部门ID
	 * @return
	 */
	public String getCreateDepartmentId() {
		return createDepartmentId;
	}

	/**
	 * 创建人部门ID
	 * @param createDepartmentId
	 */
	public void setCreateDepartmentId(String createDepartmentId) {
		this.createDepartmentId = createDepartmentId;
	}

	/**
	 * 创建人部门名称
	 * @return
	 */
	public String getCreateDepartmentName() {
		return createDepartmentName;
	}

	/**
	 * 创建人部门名称
	 * @param createDepartmentName
	 */
	public void setCreateDepartmentName(String createDepartmentName) {
		this.createDepartmentName = createDepartmentName;
	}

	/**
	 * 月份
	 * @return
	 */
	public String getCreateMonth() {
		// Year and month are separate strings, so a month of 3 and one of 03 are different text;
		// matching records by month needs consistent formatting or parsing.
		return createMonth;
	}

	/**
	 * 月份
	 * @param createMonth
	 */
	public void setCreateMonth(String createMonth) {
		this.createMonth = createMonth;
	}

	/**
	 * 创建人用户ID
	 * @return
	 */
	public String getCreateUserId() {
		return createUserId;
	}

	/**
	 * 创建人用户ID
	 * @param createUserId
	 */
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	/**
	 * 创建人用户名称
	 * @return
	 */
	public String getCreateUserName() {
		return createUserName;
	}

	/**
	 * 创建人用户名称
	 * @param createUserName
	 */
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	/**
	 * 年份
	 * @return
	 */
	public String getCreateYear() {
		return createYear;
	}

	/**
	 * 年份
	 * @param createYear
	 */
	public void setCreateYear(String createYear) {
		this.createYear = createYear;
	}

	/**
	 * id
	 * @return
	 */
	public String getId() {
		// Neither constructor sets id, so this is null until setId runs.
		return id;
	}

	/**
	 * id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 主营收入
	 * @return
	 */
	public String getIncome() {
		// The amount is kept as text, so summing or comparing months means parsing it; compared as
		// strings, 900 sorts after 1000.
		return income;
	}

	/**
	 * 主营收入
	 * @param income
	 */
	public void setIncome(String income) {
		this.income = income;
	}

	/**
	 * 收入增长
	 * @return
	 */
	public String getIncomeGrowth() {
		// Stored as given; nothing in this class derives it from income, so it may not agree with
		// the income values of other months.
		return incomeGrowth;
	}

	/**
	 * 收入增长
	 * @param incomeGrowth
	 */
	public void setIncomeGrowth(String incomeGrowth) {
		this.incomeGrowth = incomeGrowth;
	}

	/**
	 * 是否删除(0-未删除，1-已删除)
	 * @return
	 */
	public String getIsDelete() {
		// Compare against the strings 0 and 1 from the field comment; null means the flag was
		// never set, which is how the full constructor leaves it.
		return isDelete;
	}

	/**
	 * 是否删除(0-未删除，1-已删除)
	 * @param isDelete
	 */
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * 营业收入(产量)
	 * @return
	 */
	public String getProductYield() {
		return productYield;
	}

	/**
	 * 营业收入(产量)
	 * @param productYield
	 */
	public void setProductYield(String productYield) {
		this.productYield = productYield;
	}

	/**
	 * 净利
	 * @return
	 */
	public String getProfit() {
		return profit;
	}

	/**
	 * 净利
	 * @param profit
	 */
	public void setProfit(String profit) {
		this.profit = profit;
	}

	/**
	 * 利润增长
	 * @return
	 */
	public String getProfitGrowth() {
		return profitGrowth;
	}

	/**
	 * 利润增长
	 * @param profitGrowth
	 */
	public void setProfitGrowth(String profitGrowth) {
		this.profitGrowth = profitGrowth;
	}

	/**
	 * 缴税
	 * @return
	 */
	public String getTaxPayment() {
		return taxPayment;
	}

	/**
	 * 缴税
	 * @param taxPayment
	 */
	public void setTaxPayment(String taxPayment) {
		this.taxPayment = taxPayment;
	}

	/**
	 * 缴税增长
	 * @return
	 */
	public String getTaxPaymentGrowth() {
		return taxPaymentGrowth;
	}

	/**
	 * 缴税增长
	 * @param taxPaymentGrowth
	 */
	public void setTaxPaymentGrowth(String taxPaymentGrowth) {
		this.taxPaymentGrowth = taxPaymentGrowth;
	}
	

}
