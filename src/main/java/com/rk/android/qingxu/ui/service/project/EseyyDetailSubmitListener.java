/*
 * Confirm handler of the date dialog. It closes the dialog and stores the picked date on the
 * activity. It then builds a new basic-info record from the current item, the stored user and
 * department details and that date, and submits it.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;

import com.rk.android.qingxu.request.InvestInfoSubmitterB;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.util.UserPrefs;

final class EseyyDetailSubmitListener implements View.OnClickListener {
  final EseyyDetailActivity detailActivity;

  final DateChooseDialog dialog;

  EseyyDetailSubmitListener(EseyyDetailActivity detailActivity, DateChooseDialog dialog) {
    this.detailActivity = detailActivity;

    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
   dialog.dismiss();
   
   // The selected date is kept in the activity field named currentUser, and it is also used as the
   // record's create month below.
   detailActivity. currentUser = dialog.getSelectedDate();
   
   EseyyBasicInfoData basicInfo = new EseyyBasicInfoData();
   basicInfo.setCreateUserName(UserPrefs.getNickname());
   // isReport is fixed to "0" for every record built here.
   basicInfo.setIsReport("0");
   basicInfo.setBasicInfoId(detailActivity. info.getId());
   basicInfo.setBasicInfoName(detailActivity. info.getName());
   basicInfo.setCreateDepartmentId( UserPrefs.getDeptId());
   basicInfo.setCreateDepartmentName( UserPrefs.getDeptName());
   basicInfo.setCreateUserId( UserPrefs.getUserId());
   basicInfo.setCreateMonth(dialog.getSelectedDate());
   
   
   InvestInfoSubmitterB submitter = new InvestInfoSubmitterB(detailActivity, basicInfo);
   submitter.submitInvest3();
  }
}
