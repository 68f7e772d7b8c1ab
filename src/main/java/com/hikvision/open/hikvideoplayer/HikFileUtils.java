/*
 * Writes the bytes of a DataBuffer to a file path, creating the file first when it does not exist.
 * Neither helper throws: failure comes back as null or false, after a log line or a printed stack
 * trace.
 */
package com.hikvision.open.hikvideoplayer;

import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
final class HikFileUtils {
    private static final String TAG = "HikFileUtils";

    /**
     * 获取文件,不存在时创建新文件
     *
     * @param filePath 文件全路径包含文件名后缀
     * @return 文件
     */
    public static File getOrCreateFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Log.e(TAG, "createNewFile fail! filePath is empty");
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // The boolean result is ignored, so only an IOException makes this method return
                // null.
                file.createNewFile();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
        }
        return file;
    }

    public static boolean writeBytes(String filePath, DataBuffer captureBuffer) {
        if (captureBuffer == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File jpegFile = getOrCreateFile(filePath);
        if (jpegFile == null) {
            return false;
        }
        try (FileOutputStream fos = new FileOutputStream(jpegFile)) {
            // Only bytes from index 0 up to length are written; offset and capacity are not read
            // here.
            fos.write(captureBuffer.data, 0, captureBuffer.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // The target file is deleted on any write failure, even if it existed before the call.
            jpegFile.delete();
            return false;
        }
        return true;
    }
}
