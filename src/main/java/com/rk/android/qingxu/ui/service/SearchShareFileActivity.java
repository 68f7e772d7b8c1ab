/*
 * Searches shared files by name, lists the hits, then downloads and opens a chosen one. A search
 * click clears the list and, for non-blank text, starts a loader that reports through handler3.
 * The static helpers take the activity as an argument and act on its adapter: showSearchResult
 * fills the list, requestFileUrl asks for the selected file's path by id, and downloadFile saves
 * the file under a share folder. When a message event later carries the saved file's path, the
 * document is opened.
 */
package com.rk.android.qingxu.ui.service;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.FileSearchAdapter;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.entity.ShareFile;
import com.rk.android.qingxu.entity.ShareFileInfo;
import com.rk.android.qingxu.entity.ShareFileUrl;
import com.rk.android.qingxu.request.FileDownloadRequest;
import com.rk.android.qingxu.request.SearchFileListLoader;
import com.rk.android.qingxu.request.ShareFilePathLoader;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.util.DocumentOpener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchShareFileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtCondition)
    EditText edtCondition;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * The adapter holds both the result rows and the selected file that requestFileUrl and
     * downloadFile read.
     */
    FileSearchAdapter shareFileAdapter;
    Handler handler3;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_search_share_file;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("搜索");
        rlBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // Must exist before initData passes it to the adapter; the loaders report through the same
        // handler.
        handler3 = new ShareFileHandler(this);
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initData() {

        shareFileAdapter = new FileSearchAdapter(this, handler3);
        listview.setAdapter(shareFileAdapter);

    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // a downloaded file is ready to be opened
        if (event.getMsgWhat() == 1015) {
            String path = event.getMsgObj().toString();
            DocumentOpener.openFile(this, new File(path));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlBack) {
            finishWithSlideOut();
        } else if (id == R.id.tvSearch) {
            //搜索操作

            String fileName = edtCondition.getText().toString().trim();

            // Old results are cleared on every search, so a blank query leaves an empty list and
            // starts no request.
            shareFileAdapter.setFiles(new ArrayList<>());

            if (!TextUtils.isEmpty(fileName)) {
                SearchFileListLoader ftl = new SearchFileListLoader(this, handler3, fileName);
                ftl.loadSearchFiles();
            }
        }
    }

    static void showSearchResult(SearchShareFileActivity activity, ShareFileInfo info) {
        List<ShareFile> content = info.getContent();
        // Empty, null and populated result lists all end in setFiles, so a response always
        // replaces the previous rows.
        if (content != null && content.size() != 0) {
            activity.shareFileAdapter.setFiles(content);
            return;
        }
        activity.shareFileAdapter.setFiles(new ArrayList<>());
    }

    static void downloadFile(SearchShareFileActivity activity, ShareFileUrl url) {
        // The name of the file selected in the adapter sets the save location; an empty download
        // URL stops here with nothing fetched.
        String filename = activity.shareFileAdapter.getSelectedFile().getFilename();
        String downloadURL = url.getData().getDownloadURL();
        if (!TextUtils.isEmpty(downloadURL)) {
            String dir = StoragePaths.getStoragePath("/rk_air_qingxu/share");
            // A name that resolves outside the share folder, such as ../x, is rejected before any
            // folder is made or request sent.
            if (!isInsideDirectory(dir, filename)) {
                return;
            }
            // the save task writes into the folder but does not create it
            new File(dir).mkdirs();
            // the returned path is relative; its first character is dropped before appending
            new FileDownloadRequest(activity, "http://www.smartcity.example/portal/r" + downloadURL.replaceFirst(".", ""),
                    new FileInfoEntity(dir, filename)).downloadFile2();
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator added to the base keeps a sibling such as share2 from passing as inside share. A
     * null name counts as inside, and an IOException while resolving counts as outside.
     */
    private static boolean isInsideDirectory(String dir, String name) {
        if (name == null) {
            return true;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    static void requestFileUrl(SearchShareFileActivity activity) {
        ShareFile file = activity.shareFileAdapter.getSelectedFile();
        // Uses the selected file's id, so a file must be selected in the adapter before this runs.
        new ShareFilePathLoader(activity, activity.handler3, file.getId()).loadSharePath();
    }
}
