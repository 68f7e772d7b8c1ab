package com.rk.android.qingxu.entity;

import java.util.List;

/**
 * A list of shared files.
 */
public class ShareFileInfo {
    private List<ShareFile> content;

    public List<ShareFile> getContent() {
        return content;
    }
}
