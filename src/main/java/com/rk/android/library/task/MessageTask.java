/*
 * Runs ImageUtil.compressImageToFile on a background thread under the timeout and loading dialog
 * of TimedProgressTask, then reports to the given Handler: 10004 when the work returns true, 10005
 * when it fails or the task is cancelled.
 */
package com.rk.android.library.task;

import android.app.Activity;
import android.os.Handler;

import com.rk.android.library.util.HandlerUtils;
import com.rk.android.library.util.ImageUtil;

public class MessageTask extends TimedProgressTask {

    private String sendTag;
    private String sendContent;
    private Handler handler;

    public MessageTask(Activity activity, boolean showDialog, String sendTag, String sendContent, Handler handler) {
        super(activity, showDialog);
        this.sendTag = sendTag;
        this.sendContent = sendContent;
        this.handler = handler;
    }

    /**
     * Returns true whenever compressImageToFile returns normally; failure only shows up as an
     * exception caught in doInBackground.
     */
    private boolean compressImage()   {
        ImageUtil.compressImageToFile(sendContent, sendTag, 60);
        return true;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        HandlerUtils.sendEmptyMessage(handler, 10005);
    }

    @Override
    protected Boolean doInBackground(Void... param) {
        try{
            return compressImage();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean resultMsg) {
        // Calling super stops the timeout timer and dismisses the dialog before the result is
        // posted.
        super.onPostExecute(resultMsg);
        HandlerUtils.sendEmptyMessage(handler, resultMsg? 10004 : 10005);
    }
}
