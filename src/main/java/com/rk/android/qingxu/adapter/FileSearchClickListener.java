/*
 * Handles a tap on a search result row. It first stores the tapped file and its name on the
 * adapter. When AppConstants.enabled is set, it only starts a session id request through
 * SidFetcher. Otherwise it opens a same-named file from the share storage folder, or asks
 * ShareFilePathLoader for the file's share path by its id.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.library.util.FileUtils;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.util.AppConstants;
import com.rk.android.qingxu.request.ShareFilePathLoader;
import com.rk.android.qingxu.request.SidFetcher;
import com.rk.android.qingxu.entity.ShareFile;

import java.io.File;

final class FileSearchClickListener implements View.OnClickListener {
    final FileSearchAdapter adapter;
    final ShareFile shareFile;

    FileSearchClickListener(FileSearchAdapter adapter, ShareFile file) {
        this.adapter = adapter;
        this.shareFile = file;
    }

    @Override
    public final void onClick(View v) {
        // Stored before any branch, so the selection is on the adapter whichever of the three
        // paths follows.
        adapter.selectedFile = this.shareFile;
        adapter.selectedFileName = this.shareFile.getFilename();
        // When this flag is on, the local copy is never checked.
        if (AppConstants.enabled) {
            new SidFetcher(adapter.activity, true, adapter.handler).requestSid();
            return;
        }
        // open the local copy if it exists, otherwise download it
        String path = StoragePaths.getStoragePath("/rk_air_qingxu/share") + "/" + adapter.selectedFileName;
        // The path is the share storage folder plus "/" plus the file name. For example, "a.pdf"
        // is looked for as ".../a.pdf", and if a file is there it opens without any request.
        if (FileUtils.isFileExist(path)) {
            DocumentOpener.openFile(adapter.activity, new File(path));
            return;
        }
        new ShareFilePathLoader(adapter.activity, adapter.handler, this.shareFile.getId()).loadSharePath();
    }
}
