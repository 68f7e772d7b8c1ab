/*
 * Lists file search results, each row showing dimension name, card name and an icon chosen by the
 * file extension. A click records the file as selected. When AppConfig.OPERATION_FLAG_Z is set it
 * then starts a SidFetcher request. Otherwise it opens a local copy under the share storage
 * directory, or falls back to a ShareFilePathLoader request by file id when no copy exists. Both
 * requests receive the adapter's Handler, and getSelectedFile lets its owner see which file was
 * clicked. setFiles replaces the contents and refreshes the list.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.FileUtils;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.ShareFilePathLoader;
import com.rk.android.qingxu.request.SidFetcher;
import com.rk.android.qingxu.entity.ShareFile;
import com.rk.android.qingxu.util.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索文件的适配器
 *
 */
public class SearchFileAdapter extends BaseAdapter {
    /**
     * Never reassigned; setFiles copies entries into it, so the caller's list is not kept or
     * changed later.
     */
    private List<ShareFile> files = new ArrayList();
    private LayoutInflater inflater;
    private Activity activity;
    private Handler handler;
    private ShareFile selectedFile;
    /**
     * Filled on each click and used only to build the local path in the same click.
     */
    private String selectedFileName;

    public SearchFileAdapter(Activity mActivity, Handler handler) {
        this.activity = mActivity;
        this.handler = handler;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The null check can't succeed since the field is always a list; empty and non-empty both
        // reduce to size().
        return (files == null || files.size() == 0) ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchFileHolder holder;
        if (convertView == null) {
            holder = new SearchFileHolder();
            convertView = inflater.inflate(R.layout.searchfilelist_item, parent, false);
            holder.linearLayout = convertView.findViewById(R.id.linear);
            holder.iconView = convertView.findViewById(R.id.ivFileIcon);
            holder.typeView = convertView.findViewById(R.id.tvType);
            holder.nameView = convertView.findViewById(R.id.tvFileName);
            convertView.setTag(holder);
        } else {
            holder = (SearchFileHolder) convertView.getTag();
        }
        // Any failure while binding this row shows the no-result toast and still returns the
        // row as bound so far.
        try {
            final ShareFile file = files.get(position);
            holder.typeView.setText(file.getDimensionname());
            holder.nameView.setText(file.getCardname());
            String fileName = file.getFilename();
            // Extension with its dot, e.g. "plan.v2.pdf" gives ".pdf". With no dot the extension
            // is empty, which gets the default icon.
            int dotIndex = fileName.lastIndexOf(".", fileName.length());
            String background = dotIndex < 0 ? "" : fileName.substring(dotIndex);
            holder.iconView.setBackgroundResource(getIconResource(background));
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is recorded before any request starts, so the handler's owner can
                    // read it through getSelectedFile.
                    selectedFile = file;
                    selectedFileName = file.getFilename();
                    if (AppConfig.OPERATION_FLAG_Z) {
                        new SidFetcher(activity, true, handler).requestSid();
                    } else {
                        // For a file named "a.pdf" this is the share directory path followed by
                        // "/a.pdf".
                        String path = StoragePaths.getStoragePath("/rk_air_qingxu/share") + "/" + selectedFileName;
                        if (FileUtils.isFileExist(path)) {
                            DocumentOpener.openFile(activity, new File(path));
                            return;
                        }
                        // No local copy exists, so the shared path is requested by the file's id
                        // instead.
                        new ShareFilePathLoader(activity, handler, file.getId()).loadSharePath();
                    }


                }
            });

        } catch (Exception e) {
            ToastUtils2.showToast("未搜索到相关文件");
        }

        return convertView;
    }

    /**
     * Null or empty input clears the list and refreshes, so the no-result state shows as an empty
     * list.
     */
    public void setFiles(List<ShareFile> fs) {
        if (fs == null || fs.size() == 0) {
            files.clear();
            notifyDataSetChanged();
            return;
        }
        files.clear();
        files.addAll(fs);
        notifyDataSetChanged();
    }

    /**
     * Matching is exact and case-sensitive: ".PDF" or ".xlsx" fall through to the default icon.
     */
    private int getIconResource(String extension) {
        switch (extension) {
            case ".jpg":
            case ".jpeg":
            case ".png":
                return R.drawable.image;
            case ".doc":
            case ".docx":
                return R.drawable.word;
            case ".pdf":
                return R.drawable.pdf;
            case ".ppt":
                return R.drawable.ppt;
            default:
                return R.drawable.no_picture;
        }
    }

    /**
     * Null until a row has been clicked; afterwards it holds the most recently clicked file.
     */
    public ShareFile getSelectedFile() {
        return selectedFile;
    }

    private class SearchFileHolder {
        ImageView iconView;
        TextView typeView, nameView;
        LinearLayout linearLayout;
    }
}
