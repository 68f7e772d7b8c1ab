/*
 * Lets the user pick document files found through the Android media store and returns the picked
 * list as the activity result. initData reads the select type and maximum count from the launching
 * intent, fills the selection counters, shows a progress dialog and starts a background thread
 * that asks the media scanner to scan the external storage root. When the scan reports completion,
 * or the scan call throws, dismissLoading queries the files table into the files list and posts
 * message 1. The handler for that message builds a single "文档" tab around a FolderDataFragment and
 * closes the dialog. Selection lives in the SelectManager singleton, which the list adapter also
 * changes, and the confirm button returns it.
 */
package com.rk.android.qingxu.file.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.common.file.FileIconHelper;
import com.rk.android.qingxu.common.file.SelectManager;
import com.rk.android.qingxu.file.adapter.PublicTabViewPagerAdapter;
import com.rk.android.qingxu.file.fragment.FolderDataFragment;
import com.rk.android.qingxu.file.model.FileInfo;
import com.rk.android.qingxu.ui.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreActivity extends BaseActivity {

    public static final String SELECT_RESULT_KEY = "file_select_result";//选择文件的结果key
    /**
     * Read in initData: the type picks the extension filter in loadDocuments (0 or 1, default 0),
     * and the number becomes SelectManager's maximum count.
     */
    public static final String SELECT_TYPE_KEY = "file_select_type";
    public static final String SELECT_NUM_KEY = "file_select_num";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tl_file)
    TabLayout tlFile;
    @BindView(R.id.vp_file)
    ViewPager vpFile;
    @BindView(R.id.selectNumTV)
    TextView selectNumTV;
    @BindView(R.id.selectFileSizeTV)
    TextView selectFileSizeTV;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    private List<String> titles = new ArrayList<>();//标题集合
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * photos is filled by clearState and videos by initDaoSession; files is filled by
     * loadDocuments and handed to the document tab as "file_data".
     */
    private ArrayList<FileInfo> photos = new ArrayList<>();
    private ArrayList<FileInfo> videos = new ArrayList<>();
    private ArrayList<FileInfo> files = new ArrayList<>();
    /**
     * Receives message 1 from dismissLoading, so tab setup is posted through this handler instead
     * of running on the scan callback's thread; the destroyed check keeps a late scan result from
     * building tabs after onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !destroyed) {
                setupTabs();
            }
        }
    };
    private ProgressDialog progressDialog;
    private int selectType;
    private boolean destroyed;

    @Override
    protected void handleMessageEvent(MessageEvent event) {

    }

    @Override
    protected void unregisterUiReceiver() {

    }

    /**
     * Only refreshes the selection counters through showLoading; it runs in initData before the
     * progress dialog is created.
     */
    private void startLocationTimer() {
        showLoading();
    }

    @Override
    protected void initView() {

    }

    /**
     * Rebuilds both lists from scratch, so a repeated message replaces the tab instead of adding a
     * second one. It needs progressDialog, which initData creates before the scan starts, because
     * it closes that dialog at the end.
     */
    private void setupTabs() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("文档");
        Fragment folderDataFragment = new FolderDataFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("file_data", files);
        bundle.putBoolean("is_image", false);
        folderDataFragment.setArguments(bundle);
        fragments.add(folderDataFragment);

        FragmentManager childFm = getSupportFragmentManager();
        PublicTabViewPagerAdapter adapter = new PublicTabViewPagerAdapter(childFm, fragments, titles);
        //给ViewPager设置适配器
        vpFile.setAdapter(adapter);
        //将ViewPager和TabLayout关联起来
        tlFile.setupWithViewPager(vpFile);

        //给Tabs设置监听事件
        tlFile.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Keeps the pager in step with the tapped tab.
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {   //选中了tab的逻辑
                vpFile.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//未选中tab的逻辑
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//再次选中tab的逻辑
            }
        });
        // Closing the dialog here rather than in dismissLoading keeps it up until the tab exists.
        progressDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder;
    }

    /**
     * 获取文档数据
     *
     * @param selectType
     */
    public void loadDocuments(int selectType) {
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA};

        String selection = "";
        switch (selectType) {
            case 0:
                selection = "(_data LIKE '%.doc' or _data LIKE '%.docx' or _data LIKE '%.xls' or _data LIKE '%.xlsx' or _data LIKE '%.pdf')";
                break;
            case 1:
                selection = "(_data LIKE '%.doc' or _data LIKE '%.docx' or _data LIKE '%.pdf')";
                break;

        }
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), projection, selection, null, null);
        // A null cursor leaves files unchanged, and the tab then shows an empty list.
        if (cursor != null) {
            int pathCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathCol);
                FileInfo fileInfo = FileIconHelper.getFileInfo(new File(path));
                fileInfo.setFileType(3);
                files.add(fileInfo);
            }
            cursor.close();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText("文件选择");
        selectType = getIntent().getIntExtra(SELECT_TYPE_KEY, 0);
        int maxSelectNum = getIntent().getIntExtra(SELECT_NUM_KEY, 0);
        SelectManager.getInstance().setMaxNum(maxSelectNum);
        startLocationTimer();
        // The dialog cannot be closed by touching outside it; it stays until setupTabs or
        // onDestroy dismisses it.
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.setMessage("正在加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The scan is started off the main thread, and its result comes back through the scanner
        // callback in scanMedia.
        new Thread() {
            @Override
            public void run() {
                super.run();
                scanMedia(MediaStoreActivity.this, PathUtils.getExternalStoragePath());
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Clearing message 1 plus the destroyed flag covers both a queued message and one sent
        // after this point.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        handler.removeMessages(1);
    }

    @OnClick(R.id.rlBack)
    public void doBack() {
        finishWithAnimation();
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                Intent intent = new Intent();
                // The cast requires the list SelectManager returns to be Serializable at runtime;
                // otherwise it throws ClassCastException.
                intent.putExtra(SELECT_RESULT_KEY, (Serializable) SelectManager.getInstance().getSelectedFiles());
                setResult(RESULT_OK, intent);
                finishWithAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on whichever thread reports the scan (the scanner callback or the scan thread's catch
     * block), loads the documents there, then posts message 1 so setupTabs touches views through
     * the handler.
     */
    public void dismissLoading() {
        loadDocuments(selectType);
        handler.sendEmptyMessage(1);
    }

    /**
     * Reads every external image row, newest modified first, logs its id, name and path, and
     * appends a FileInfo of file type 1 to photos.
     */
    public void clearState() {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + "  desc");
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            Log.e("photo", id + " -- " + name + " -- " + path);
            FileInfo fileInfo = FileIconHelper.getFileInfo(new File(path));
            fileInfo.setFileType(1);
            photos.add(fileInfo);
        }
        cursor.close();

    }

    /**
     * Same as clearState for external video rows, appending FileInfo entries of file type 2 to
     * videos.
     */
    public void initDaoSession() {
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME
        };
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + "  desc");
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            Log.e("video", id + " -- " + name + " -- " + path);
            FileInfo fileInfo = FileIconHelper.getFileInfo(new File(path));
            fileInfo.setFileType(2);
            videos.add(fileInfo);
        }
        cursor.close();
    }

    /**
     * With at least one selected file, confirm is enabled and the counters show count and size
     * against the limits, e.g. 2 files with a maximum of 5 shows "2/5"; with none selected,
     * confirm is disabled and the counters show "0/max" and "0KB/max".
     */
    public void showLoading() {
        List<FileInfo> selectFiles = SelectManager.getInstance().getSelectedFiles();
        long selectedSize = SelectManager.getInstance().getSelectedSize();
        int maxNum = SelectManager.getInstance().getMaxNum();
        long maxSize = SelectManager.getInstance().getMaxSize();
        if (selectFiles != null && selectFiles.size() != 0) {
            btnConfirm.setEnabled(true);
            selectNumTV.setText(selectFiles.size() + "/" + maxNum);
            selectFileSizeTV.setText(FileIconHelper.formatFileSize(selectedSize) + "/" + FileIconHelper.formatFileSize(maxSize));

        } else {
            btnConfirm.setEnabled(false);
            selectNumTV.setText("0/" + maxNum);
            selectFileSizeTV.setText("0KB/" + FileIconHelper.formatFileSize(maxSize));
        }

    }

    /**
     * Scans the single rootPath with no MIME types given; completion triggers dismissLoading. If
     * scanFile throws, the catch still loads the documents, so the tab is still built and the
     * dialog still closes.
     */
    private void scanMedia(Context context, String rootPath) {
        String[] path = new String[]{rootPath};
        try {
            MediaScannerConnection.scanFile(context, path, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    LogUtils.d("媒体库扫描完成");
                    dismissLoading();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }

    }
}
