package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 无需上报: files the given month of a project as not reported (isReport "0") through the same
 * appSave call as the date dialog of EseyyDetailActivity; success posts 6075.
 */
public final class NoneReportRequest {
    private Activity activity;
    private String basicInfoId;
    private String createMonth;

    public NoneReportRequest(Activity activity, String basicInfoId, String createMonth) {
        this.activity = activity;
        this.basicInfoId = basicInfoId;
        this.createMonth = createMonth;
    }

    public void submit() {
        EseyyBasicInfoData basicInfo = new EseyyBasicInfoData();
        basicInfo.setIsReport("0");
        basicInfo.setBasicInfoId(basicInfoId);
        basicInfo.setCreateMonth(createMonth);
        basicInfo.setCreateUserId(UserPrefs.getUserId());
        basicInfo.setCreateUserName(UserPrefs.getUserName());
        basicInfo.setCreateDepartmentId(UserPrefs.getDeptId());
        basicInfo.setCreateDepartmentName(UserPrefs.getDeptName());
        new InvestInfoSubmitterB(activity, basicInfo).submitInvest3();
    }
}
