package com.rk.android.library.util;

import java.io.File;

/**
 * Size of a file in a chosen unit: 1 = B, 2 = KB, 3 = MB, 4 = GB; 0 for a missing file.
 */
public final class FileSizeUtils {

    public static double getFileSize(String path, int unit) {
        File file = new File(path);
        double size = file.isFile() ? file.length() : 0;
        for (int i = 1; i < unit && i < 4; i++) {
            size /= 1024;
        }
        return size;
    }
}
