/*
 * Reads a string value from the application's manifest meta-data, returning null for a null
 * context, a missing key or any lookup failure.
 */
package com.rk.android.library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 元数据读取器.
 */
public final class MetaDataReader {

    /**
     * 读取元数据.
     */
    public static String readMetaData(Context context, String metaKey) {

        String result = null;
        ApplicationInfo info = null;
        if (context == null) {
            return null;
        }

        try {

            PackageManager pm = context.getPackageManager();
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = null;
            if (info != null) {
                metaData = info.metaData;
            }

            if (metaData != null) {
                // Bundle.getString also gives null when the value stored under the key is not a
                // String.
                result = metaData.getString(metaKey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
