/*
 * Returns a folder with a fixed name under the external storage root and creates it when it is
 * missing. Both methods build the same path and differ only in which exceptions they catch.
 */
package com.rk.android.library.common;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Provides application storage paths
 *
 */
public class StorageUtils {

        /**
         * 获得SD卡下的应用目录,不存在时创建
         */
        public static File getAppDirectory() {
                File file = null;
                try {
                        String externalRoot = Environment
                                        .getExternalStorageDirectory()
                                        .getAbsolutePath() + File.separator
                                        + "HIKVISION";
                        file = new File(externalRoot);
                        // mkdir creates only the last path element and its boolean result is not
                        // checked; the File is returned whether or not the folder now exists.
                        if (!file.exists()) {
                                file.mkdir();
                                file.createNewFile();
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return file;
        }

        public static File getAppDirectorySafe(){
            File file = null;
            // Unlike getAppDirectory, only IOException is caught here; other exceptions propagate
            // to the caller.
            try {
                file = new File(Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator
                        + "HIKVISION");

                if (!file.exists()) {
                    file.mkdir();
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
}
