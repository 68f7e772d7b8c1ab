/*
 * Dispatches a received push message by its numeric type. Type 1 carries an OA task as JSON. Its
 * fields and the stored login sid are appended to a server base URL decrypted from manifest
 * metadata, and the URL and title are posted on EventBus as event 1018. Types 2, 3, 5, 6 and 7
 * carry an event id, which is wrapped in a TaskInfo and opened in TaskDetailsActivity. Any other
 * type is ignored.
 */
package com.rk.android.qingxu.util;

import android.content.Context;
import android.content.Intent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.CryptoUtil;
import com.rk.android.library.util.MetaDataReader;
import com.rk.android.qingxu.entity.PushMsg;
import com.rk.android.qingxu.entity.PushOaTask;
import com.rk.android.qingxu.entity.PushTask;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.service.environment.TaskDetailsActivity;

import org.greenrobot.eventbus.EventBus;

public final class PushMessageHandler {

    public static void handlePush(Context context, PushMsg pushMsg) {
        // A null context or a null message is ignored.
        if (context == null || pushMsg == null) {
            return;
        }
        try {
            switch (pushMsg.getType()) {
                case 1: {
                    /*OA待办事项*/
                    String sfIp = CryptoUtil.desDecrypt(MetaDataReader.readMetaData(BaseApplication.getInstance(),
                            "sharefile_base_url"));

                    String data = pushMsg.getContent().trim();
                    // An empty content string makes Gson return null, which the following break
                    // handles.
                    PushOaTask pushOaTask = new Gson().fromJson(data, PushOaTask.class);
                    if (pushOaTask == null) break;
                    // Query values are appended as-is. For example, openState 1, taskInstId a and
                    // processInstId b give "...&openState=1&taskInstId=a&processInstId=b&sid="
                    // followed by the login sid.
                    String url = sfIp + "portal/r/w?cmd=CLIENT_BPM_FORM_MAIN_PAGE_OPEN"
                            + "&openState=" + pushOaTask.getOpenState()
                            + "&taskInstId=" + pushOaTask.getTaskInstId()
                            + "&processInstId=" + pushOaTask.getProcessInstId()
                            + "&sid=" + UserPrefs.getLoginSid();

                    // Code 1018 identifies this event to its EventBus subscribers. The title is
                    // passed as the third constructor argument.
                    EventBus.getDefault().post(new MessageEvent<>(1018, url,
                            pushOaTask.getTitleName()));
                    break;
                }
                case 2:
                case 3:
                case 5:
                case 6:
                case 7: {
                    /*环境事件*/
                    Intent intent = new Intent();
                    String data = pushMsg.getContent().trim();
                    PushTask pushTask = new Gson().fromJson(data, PushTask.class);
                    if (pushTask == null) break;
                    // Only the event id is copied into a fresh TaskInfo. The details screen
                    // receives it under "key_entity", with OPERATION_KEY set to
                    // AppConstants.TYPE_1.
                    TaskInfo task = new TaskInfo();
                    task.setEventId(pushTask.getEventId());
                    intent.putExtra("key_entity", task);
                    intent.putExtra("OPERATION_KEY", AppConstants.TYPE_1);
                    intent.setClass(context, TaskDetailsActivity.class);
                    // NEW_TASK is needed because context may not be an Activity, as when this runs
                    // from a receiver or a service.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                }
                default: {

                }
            }
        } catch (JsonSyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
