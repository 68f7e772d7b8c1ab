package com.rk.android.qingxu.util;

import android.app.Activity;

import java.io.File;

/**
 * 文件工具（扩展名、打开文件），实现见 {@link DocumentOpener}
 */
public final class FileUtils {

    public static String getExtension(String path) {
        return DocumentOpener.getFileExtension(path);
    }

    public static String getFileExtension(String path) {
        return DocumentOpener.getFileExtension(path);
    }

    public static String getFileSuffix(String path) {
        return DocumentOpener.getFileExtension(path);
    }

    public static void openFile(Activity activity, File file) {
        DocumentOpener.openFile(activity, file);
    }
}
