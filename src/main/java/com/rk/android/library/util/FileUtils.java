/*
 * Checks for and deletes files and directories by path. Every delete first passes isFileExist, so
 * a null or empty path does nothing.
 */
package com.rk.android.library.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers: existence and deletion.
 */
public final class FileUtils {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (isFileExist(path)) {
            new File(path).delete();
        }
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDirectory(String path) {
        if (isFileExist(path)) {
            delete(new File(path));
        }
    }

    /**
     * Children are removed before their parent, since a directory must be empty to be deleted. A
     * plain file has no listing and is deleted directly, and failed deletes are not reported.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
