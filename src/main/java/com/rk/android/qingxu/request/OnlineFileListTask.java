/*
 * Lists files from the online folder under the storage path in the background, sorts them with
 * FileComparator and posts the list under event code 8011.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.task.TimedProgressTask;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.entity.FileComparator;
import com.rk.android.qingxu.util.DocumentOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnlineFileListTask extends TimedProgressTask {
    /**
     * Filled in during doInBackground and read in onPostExecute.
     */
    private List<File> files;

    public OnlineFileListTask(Activity context, boolean showDialog) {
        super(context, showDialog);
    }

    private boolean startTimeout() throws Exception {
        files = DocumentOpener.listFiles(StoragePaths.getStoragePath("/rk_air_qingxu/online"));
        return true;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean result = false;
        try {
            result = startTimeout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // If listing threw, nothing is posted, so subscribers get no event at all rather than an
        // empty list.
        if (!success) return;
        // A null listing becomes an empty list, so the sort and the 8011 event still happen.
        if (files == null) {
            files = new ArrayList<>();
        }
        Collections.sort(files, new FileComparator());
        EventBus.getDefault().post(new MessageEvent<List<File>>(8011, files));
    }
}
