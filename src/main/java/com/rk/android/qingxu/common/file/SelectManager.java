package com.rk.android.qingxu.common.file;

import com.rk.android.qingxu.file.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The files chosen in the file picker, shared by the picker and the screen that opened it, with
 * the picker's limits: at most maxNum files of at most maxSize bytes together.
 */
public final class SelectManager {

    private static final SelectManager INSTANCE = new SelectManager();

    private final ArrayList<FileInfo> selectedFiles = new ArrayList<>();
    private int maxNum;
    private long maxSize = 50 * 1024 * 1024;

    public static SelectManager getInstance() {
        return INSTANCE;
    }

    public List<FileInfo> getSelectedFiles() {
        return selectedFiles;
    }

    public long getSelectedSize() {
        long size = 0;
        for (FileInfo file : selectedFiles) {
            size += file.getFileSize();
        }
        return size;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public boolean isOverMaxNum() {
        return selectedFiles.size() > maxNum;
    }

    public boolean isOverMaxSize() {
        return getSelectedSize() > maxSize;
    }

    public void clear() {
        selectedFiles.clear();
    }
}
