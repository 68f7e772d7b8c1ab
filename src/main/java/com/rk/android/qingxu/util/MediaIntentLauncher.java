package com.rk.android.qingxu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.rk.android.library.util.ToastUtils2;

import java.io.File;

/**
 * 多媒体打开器
 */
public class MediaIntentLauncher {

    /**
     * 打开音频
     */
    public static void openAudioFile(Activity activity, String filePath) {
        try {
            Intent intent = new Intent();
            // 设置intent的Action属性
            intent.setAction(Intent.ACTION_VIEW);

            File file = new File(filePath);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider configured for the app and the file must
                // lie under one of its paths, otherwise getUriForFile throws and the catch shows
                // the toast.
                uri = FileProvider.getUriForFile(activity, "com.rk.android.qingxu.provider", file);
                // Without this grant the receiving player cannot open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, "audio/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }

    /**
     * 打开音频url
     */
    public static void openAudioUrl(Activity activity, String audioUrl) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Uri.parse does not check the string, so a bad URL is not caught here unless
            // startActivity itself fails.
            Uri audioUri = Uri.parse(audioUrl);
            intent.setDataAndType(audioUri, "audio/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }

    /**
     * 打开视频url
     */
    public static void openVideoUrl(Activity activity, String audioUr) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Parsed unchecked, as in openAudioUrl; only the MIME type differs.
            Uri uri = Uri.parse(audioUr);
            intent.setDataAndType(uri, "video/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }

    /**
     * 打开视频
     */
    public static void openVideoFile(Activity activity, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePath);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.rk.android.qingxu.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "video/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }
}
