package com.rk.android.qingxu.common.file;

import android.content.Context;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.file.model.FileInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File details for the file picker and the attachment lists.
 */
public final class FileIconHelper {

    /** The icon of a file by its name: Word, Excel, PowerPoint, PDF, else the plain image. */
    public static int getIconRes(Context context, String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return R.drawable.word;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return R.drawable.xls;
        } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            return R.drawable.ppt;
        } else if (name.endsWith(".pdf")) {
            return R.drawable.pdf;
        }
        return R.drawable.default_img;
    }

    /** 1536 gives "1.5KB"; sizes below 1 KB are given in B. */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    public static FileInfo getFileInfo(File file) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
        return new FileInfo(file.getName(), file.getPath(), file.length(), time);
    }
}
