/*
 * Prepares a list of image paths for later use. Each file over 1 MB is decoded with its rotation
 * applied and saved compressed into the app's temp directory, while smaller files keep their
 * original path. On success, the resulting list is posted on the default EventBus with code 1013,
 * in input order. On an exception, and also on cancellation, the whole temp directory is deleted.
 * A false result shows an error toast instead of posting.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.task.TimedDialogTask;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.FileUtils;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.ImageHelper;
import com.rk.android.qingxu.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ImageCompressTask extends TimedDialogTask {
    /**
     * Holds one output path per input path, in the same order, and is also checked for names
     * already produced in this run.
     */
    private List<String> compressedPaths = new ArrayList<>();
    private List<String> filePaths;
    private int eventCode;

    public ImageCompressTask(Activity activity, List<String> filePaths) {
        super(activity, true);
        this.filePaths = filePaths;
        this.eventCode = 1013;
    }

    @Override
    protected Boolean computeResult() {
        // Without an activity the task returns false before touching any file.
        if (activity == null) {
            return false;
        }

        boolean result;

        try {
            if (filePaths != null && filePaths.size() > 0) {
                for (String filePath : filePaths) {
                    // The size test below is strict, so a file of exactly 1048576 bytes keeps its
                    // original path.
                    File file = new File(filePath);

                    // 超过 1MB 的图片压缩到临时目录
                    if (file.length() > 1048576L) {
                        String fileName = file.getName();
                        int index = fileName.lastIndexOf(".");
                        // The default extension applies when the name has no dot. "photo" becomes
                        // "photo_temp.jpg", while "a.png" becomes "a_temp.png".
                        String type = ".jpg";
                        String front;

                        if (index != -1) {
                            type = fileName.substring(index);
                            front = fileName.substring(0, index);
                        } else {
                            front = fileName;
                        }

                        String newFilePath = UserPrefs.getAppPathTemp() + "/" + front + "_temp" + type;
                        // A name already used in this run gets the list position added.
                        if (compressedPaths.contains(newFilePath)) {
                            // Example: two inputs both named a.png in different folders. The
                            // second finds "a_temp.png" already listed and, with one path already
                            // in the list, is saved as "a_temp1.png".
                            newFilePath = UserPrefs.getAppPathTemp() + "/" + front + "_temp" + compressedPaths.size() + type;
                        }

                        // The returned instance is not kept, and both helper calls below are made
                        // statically.
                        ImageHelper.getInstance();
                        ImageHelper.saveCompressedBitmap(ImageHelper.decodeRotatedBitmap(filePath), newFilePath);
                        compressedPaths.add(newFilePath);
                    } else {
                        compressedPaths.add(filePath);
                    }
                }
            }

            result = true;
        } catch (Exception e) {
            // On failure the partial list is never posted, because handleResult only posts when
            // the result is true.
            Logger.error("图片压缩处理遇到错误：" + e.getMessage());
            result = false;

            // 处理出现异常时，删除临时目录
            FileUtils.deleteDirectory(UserPrefs.getAppPathTemp());
        }

        return result;
    }

    @Override
    protected void handleResult(Boolean result) {
        // The base handleResult runs before the event is posted or the toast is shown.
        super.handleResult(result);

        if (result) {
            EventBus.getDefault().post(new MessageEvent<>(this.eventCode, compressedPaths));
        } else {
            ToastUtils2.showToast(activity.getString(R.string.error_pic_compress));
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // 取消时删除临时目录
        FileUtils.deleteDirectory(UserPrefs.getAppPathTemp());
    }
}
