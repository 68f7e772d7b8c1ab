/*
 * Lists TaskInfoBean tasks and opens each one's page when its action label is tapped. The type and
 * mode fields, set together with the data by setTaskData or appendTaskData, decide how rows look.
 * In mode 0 a row shows a handle label and no state icon; any other mode shows a details label and
 * a done or in-progress icon, chosen by a field that depends on type. convert also writes
 * openState and operation, which openTask reads, so those hold the values of the most recently
 * bound row. openTask sends type "5" to a web form through an EventBus event, type "3" to an
 * external app (offering a download first if it is absent), and every other type to
 * TaskDetailsActivity.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.downloader.bizs.DLManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.rk.android.library.AppConfig;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.CryptoUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.TaskInfoBean;
import com.rk.android.qingxu.entity.ecological.Task;
import com.rk.android.qingxu.ui.service.environment.TaskDetailsActivity;
import com.rk.android.qingxu.ui.view.DownloadDialog;
import com.rk.android.qingxu.util.AppConstants;
import com.rk.android.qingxu.util.UserPrefs;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskAdapter extends BaseQuickAdapter<TaskInfoBean, BaseViewHolder> {
    Activity activity;
    /**
     * Task category code; both convert (outside mode 0) and openTask call type.equals on it, so it
     * must be set through setTaskData or appendTaskData before either runs.
     */
    String type;
    /**
     * 0 selects the handle layout and launch path; any other value selects details.
     */
    int mode;
    /**
     * Shared by all rows: each convert overwrites it, and openTask sends the latest value as the
     * openState URL parameter.
     */
    String openState;
    /**
     * Also overwritten on each bind; openTask passes it to TaskDetailsActivity under
     * OPERATION_KEY.
     */
    String operation;


    public TaskAdapter(Activity activity, @Nullable List<TaskInfoBean> data) {
        super(R.layout.item_task_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfoBean item) {

        TextView tvName = helper.getView(R.id.tvName);
        helper.setText(R.id.taskTitleTV, item.getTitle());
        TextView taskTimeTV = helper.getView(R.id.taskTimeTV);
        TextView taskActionTV = helper.getView(R.id.taskActionTV);
        ImageView ivState = helper.getView(R.id.eventState);

        taskTimeTV.setText(item.getTime());
        // In mode 0 the label is 办理, openState is "1", operation is TYPE_1 and the state icon is
        // hidden, and the name is trimmed and suffixed with 【来自】.
        if (mode == 0) {
            //功能标签
            taskActionTV.setText("办理");
            //状态
            openState = "1";
            operation = AppConstants.TYPE_1;
            //图片
            ivState.setVisibility(View.GONE);


            tvName.setText(item.getName().trim() + " 【来自】");
        } else {
            //功能标签
            taskActionTV.setText("详情");
            //状态
            openState = "2";
            operation = AppConstants.TYPE_2;
            //图片
            ivState.setVisibility(View.VISIBLE);


            // Completion is read from a different field for each type: type "5" uses isIsend, type
            // "3" uses FINISHTYPE == 1, and any other type uses flag "1". Only that last branch
            // shows the receiver name instead of the task name.
            if (type.equals("5")) {
                //状态图片
                if (item.isIsend()) {
                    ivState.setImageResource(R.drawable.task_state_done_item);
                } else {
                    ivState.setImageResource(R.drawable.task_state_process_item);
                }
                tvName.setText(item.getName());
            } else if (type.equals("3")) {
                //状态图片
                if (item.getFINISHTYPE()==1) {
                    ivState.setImageResource(R.drawable.task_state_done_item);
                } else {
                    ivState.setImageResource(R.drawable.task_state_process_item);
                }
                tvName.setText(item.getName());
            } else {
                //状态图片
                if (item.getFlag().equals("1")) {
                    ivState.setImageResource(R.drawable.task_state_done_item);
                } else {
                    ivState.setImageResource(R.drawable.task_state_process_item);
                }
                tvName.setText(item.getReceiverName());
            }
        }

        // The item is captured on each bind, so a tap opens the task of the row currently shown.
        taskActionTV.setOnClickListener(new TaskDeleteListener(TaskAdapter.this, item));
    }

    /**
     * Replaces the list and records type, with tag stored as mode; later binds and openTask use
     * both.
     */
    public void setTaskData(@Nullable List<TaskInfoBean> data, String type, int tag) {
        super.setNewData(data);
        this.type = type;
        this.mode=tag;
    }

    /**
     * Appends a page of tasks and overwrites type and mode as well, so every row, old or new, is
     * drawn with the latest values the next time it is bound.
     */
    public void appendTaskData(@NonNull List<TaskInfoBean> newData, String type,int tag) {
        super.addData((Collection<TaskInfoBean>) newData);
        this.type = type;
        this.mode=tag;

    }

    /**
     * 点击办理/详情：按任务类型打开对应页面
     */
    void openTask(TaskInfoBean item) {
        // Type "5" builds a form URL from the login sid, the process instance id, the event id
        // used as taskInstId, and openState from the last bind. It is then posted with code 1018
        // and the task title for an EventBus subscriber to open.
        if (type.equals("5")) {
            String url = "http://203.0.113.50:10004/portal/r/w?sid=" + UserPrefs.getLoginSid()
                    + "&cmd=CLIENT_BPM_FORM_MAIN_PAGE_OPEN&processInstId=" + item.getProcessInstId() + "&taskInstId="
                    + item.getEventId() + "&openState=" + openState;
            EventBus.getDefault().post(new MessageEvent<>(1018, url, item.getTitle(), "1"));
            return;
        }
        if (type.equals("3")) {
            // Only when the stored menu index contains this entry can the user go on; otherwise a
            // no-permission toast is shown.
            if (UserPrefs.getMenuIndex().contains("智慧城管")) {
                try {
                    //未安装时下载安装包
                    if (!DeviceUtils.isPackageInstalled(activity, "com.telchina.umms")) {
                        // When the external app is not installed, the download URL is built from
                        // two DES-encrypted config values used as host and port.
                        String apkUrl = "http://" + CryptoUtil.desDecrypt(AppConfig.getConfigValue("login_apk_ip")) + ":"
                                + CryptoUtil.desDecrypt(AppConfig.getConfigValue("download_apk_port"))
                                + "/download/?pathParam=umms_apk/umms.apk";
                        try {
                            // A download dialog is shown that cannot be cancelled, any earlier
                            // file of the same name is deleted so the download starts fresh, and
                            // DLManager reports progress to a TaskDownloadListener; nothing is
                            // opened on this path.
                            String dirPath = StoragePaths.getStoragePath("/rk_air_qingxu/temp") + "/";
                            DownloadDialog dialog = new DownloadDialog(activity, dirPath, apkUrl);
                            dialog.show();
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            File file = new File(dirPath, "智慧城管.apk");
                            if (file.exists()) {
                                file.delete();
                            }
                            DLManager.getInstance(activity)
                                    .dlStart(apkUrl, dirPath, "智慧城管.apk",
                                    new TaskDownloadListener(this, dialog, "智慧城管.apk"));
                            return;
                        } catch (Exception e) {
                            // Any failure while preparing the download shows the 建设中 toast and
                            // ends the call.
                            Toast.makeText(activity, "建设中", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // In mode 0 the app's task detail screen opens with the task name, the task
                    // info serialised to JSON by Gson, the case code, the task id, two yes flags
                    // and the user code. Other modes fall through to its case detail screen.
                    if (mode == 0) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.telchina.umms", "com.telchina.umms.ui.TaskDetail_"));
                        intent.putExtra("title", item.getTaskName() + "任务详情");
                        intent.putExtra("taskInfoOthers", new Gson().toJson(item.getTaskCGInfo()));
                        intent.putExtra("caseCode", item.getCaseCode());
                        intent.putExtra("taskId", item.getTaskId());
                        intent.putExtra("flag_lock", "yes");
                        intent.putExtra("fromOthers", "yes");
                        intent.putExtra("userCode", UserPrefs.getUserCode());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.telchina.umms", "com.telchina.umms.ui.CaseDetail_"));
                    // The case map is passed as JSON, with the case code and user code, for the
                    // case detail screen.
                    intent.putExtra("caseMapOthers", new Gson().toJson(item.getCaseMap()));
                    intent.putExtra("caseCode", item.getCaseCode());
                    intent.putExtra("fromOthers", "yes");
                    intent.putExtra("userCode", UserPrefs.getUserCode());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showToast("未安装应用！");
                    return;
                }
            }
            ToastUtils2.showToast("无权限");
            return;
        }
        // Every remaining type saves a task type before the details page opens: "2" for type "2"
        // and "1" otherwise, so type "1" or "4" both save "1".
        if (type.equals("2")) {
            UserPrefs.setTaskType("2");
        } else {
            UserPrefs.setTaskType("1");
        }
        // Only the event id is set on the Task passed to the details page.
        Task task = new Task();
        task.setEventId(item.getEventId());
        Intent intent = new Intent();
        intent.setClass(activity, TaskDetailsActivity.class);
        intent.putExtra("key_entity", task);
        intent.putExtra("OPERATION_KEY", operation);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
