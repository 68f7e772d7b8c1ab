/*
 * Static helpers for local files: reading a path's extension, grouping an extension as image,
 * video or audio, listing a directory, and handing a file to another app through a view intent
 * typed by that extension.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.rk.android.library.util.ToastUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文档打开器
 */
public final class DocumentOpener {

    /**
     * 取扩展名（含"."），没有扩展名时返回空串
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf(".");
        // Only a dot after the last slash counts: "a.b/c" gives "", "x.tar.gz" gives ".gz",
        // "name." gives ".".
        if (dot < 0 || dot < path.lastIndexOf("/")) {
            return "";
        }
        return path.substring(dot);
    }

    /**
     * 文件类型：0 图片，1 视频，2 音频，-1 其他
     */
    public static int getFileType(String extName) {
        if (TextUtils.isEmpty(extName)) {
            return -1;
        }
        // Case and a leading dot are ignored, so ".JPG" and "jpg" both give 0.
        String ext = extName.toLowerCase();
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "bmp").contains(ext)) {
            return 0;
        }
        if (Arrays.asList("mp4", "3gp", "avi", "mov", "mkv").contains(ext)) {
            return 1;
        }
        if (Arrays.asList("mp3", "amr", "wav", "aac", "m4a").contains(ext)) {
            return 2;
        }
        return -1;
    }

    /**
     * 目录下的文件，目录不存在时返回null
     */
    public static List<File> listFiles(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        // File.listFiles gives null when the path is not a directory or can't be listed; otherwise
        // the result is a modifiable copy.
        if (files == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(files));
    }

    /**
     * 用系统中能处理该类型的应用打开文件
     */
    public static void openFile(Activity activity, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.rk.android.qingxu.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(file);
            }
            String ext = getFileExtension(file.getName());
            String mimeType = ext.length() > 1
                    ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase()) : null;
            intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app for the type or a file outside the provider's paths,
            // ends in this toast.
            ToastUtils2.showToast("打开失败");
        }
    }
}
