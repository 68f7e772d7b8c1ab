/*
 * Opens audio or video in another app through ACTION_VIEW intents, starting either from a local
 * file path or from a URI string. File paths go through the app's FileProvider authority on API 24
 * and above, with read permission granted. Below API 24 they become plain file URIs. Any
 * exception, including no app able to handle the intent, ends in a failure toast instead of
 * propagating.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.rk.android.library.util.ToastUtils2;

import java.io.File;

public final class MediaOpener {

    /**
     * 在新页面打开音视频
     */
    public static void openAudioFile(Activity activity, String path) {
        try {
            Uri uri;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File audioFile = new File(path);
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity, "com.rk.android.qingxu.provider", audioFile);
                // Gives the receiving app temporary read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                // NEW_TASK is set only on the pre-24 path; the API 24+ path starts the viewer in
                // the current task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(audioFile);
            }
            intent.setDataAndType(uri, "audio/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }

    /**
     * The string is parsed as given, with no FileProvider conversion and no permission grant.
     */
    public static void openAudioUri(Activity activity, String uri) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(uri), "audio/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }

    public static void openVideoFile(Activity activity, String path) {
        try {
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File videoFile = new File(path);
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity, "com.rk.android.qingxu.provider", videoFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(videoFile);
            }
            intent.setDataAndType(uri, "video/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }

    /**
     * Same handling as openAudioUri, but with the video MIME type.
     */
    public static void openVideoUri(Activity activity, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(uri), "video/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils2.showToast("打开失败");
        }
    }
}
