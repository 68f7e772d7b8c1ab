/*
 * Lists shared files and downloads the one the user picks. loadFiles() runs ShareFileListLoader
 * with this view's handler, and showFiles() passes non-empty results to the FileShareAdapter. For
 * a download, requestFileUrl() asks ShareFilePathLoader for the path of the adapter's selected
 * file. downloadFile() then turns the returned path into a URL and saves the file under the share
 * folder in storage.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.FileShareAdapter;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.entity.ShareFile;
import com.rk.android.qingxu.entity.ShareFileInfo;
import com.rk.android.qingxu.entity.ShareFileUrl;
import com.rk.android.qingxu.request.FileDownloadRequest;
import com.rk.android.qingxu.request.ShareFileListLoader;
import com.rk.android.qingxu.request.ShareFilePathLoader;

import java.io.File;
import java.util.List;

public class KnowledgeShareView extends LinearLayout {
	Activity activity;
	Handler handler;
	private ListView listView;
	FileShareAdapter adapter;

	public KnowledgeShareView(Activity activity) {
		super(activity);
		this.activity = activity;
		this.handler = new KnowledgeShareViewHandler(this);

		View viewTree = LayoutInflater.from(this.activity).inflate(R.layout.knowledge_shareview, this, true);
		listView = (ListView) viewTree.findViewById(R.id.listview);

		adapter = new FileShareAdapter(this.activity, handler);

		listView.setAdapter(adapter);

	}

	/**
	 * searchKey goes straight to the loader; the results arrive through handler.
	 */
	public final void loadFiles(String searchKey) {
		new ShareFileListLoader(activity, handler, searchKey).loadShareFiles();
	}

	/**
	 * A null or empty content list leaves the adapter's previous files in place.
	 */
	void showFiles(ShareFileInfo info) {
		List<ShareFile> content = info.getContent();
		if (content != null && content.size() != 0) {
			adapter.setFiles(content);
		}
	}

	/**
	 * The filename comes from the adapter's current selection, so that selection must still be the
	 * file whose URL was requested.
	 */
	void downloadFile(ShareFileUrl fileUrl) {
		String filename = adapter.getSelectedFile().getFilename();
		String downloadURL = fileUrl.getData().getDownloadURL();
		// An empty download path skips the download. replaceFirst below treats "." as a regex
		// matching any character, so a path like "./doc/a.pdf" becomes "/doc/a.pdf".
		if (!TextUtils.isEmpty(downloadURL)) {
			String dirPath = StoragePaths.getStoragePath("/rk_air_qingxu/share");
			// the save task writes into the folder but does not create it
			new File(dirPath).mkdirs();
			// drops the first character of the returned relative path
			new FileDownloadRequest(activity, "http://www.smartcity.example/portal/r" + downloadURL.replaceFirst(".", ""),
					new FileInfoEntity(dirPath, filename)).downloadFile2();
		}
	}

	void requestFileUrl() {
		ShareFile file = adapter.getSelectedFile();
		new ShareFilePathLoader(activity, handler, file.getId()).loadSharePath();
	}

}
