// Stand-in for AndroidUtilCode's AppUtils (support-library line not on Central; utilcodex lacks
// these forms): package checks, launching another app and handing an APK to the installer.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Each method goes through Utils.getApp(). installApp uses a FileProvider, so the authority, which
 * defaults to the package name plus .provider, must match a provider the app declares.
 */
public final class AppUtils {

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static boolean isInstallApp(String packageName) {
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void installApp(String filePath) {
        installApp(filePath, getAppPackageName() + ".provider");
    }

    public static void installApp(String filePath, String authority) {
        Uri uri = FileProvider.getUriForFile(Utils.getApp(), authority, new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }
}
