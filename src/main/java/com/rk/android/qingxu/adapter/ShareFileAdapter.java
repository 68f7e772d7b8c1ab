/*
 * Lists shared files, each row showing the card name and an icon chosen by the file extension. A
 * row click records the file as selected. When AppConfig.OPERATION_FLAG_Z is set it then starts a
 * SidFetcher request. Otherwise it opens an existing copy under the share storage directory, or
 * asks ShareFilePathLoader for the path by file id. The adapter's Handler receives the results of
 * both requests, and getSelectedFile reports the clicked file. Unlike the search adapter, row
 * binding has no exception handling, and an empty or null update keeps the old list.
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
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.ShareFilePathLoader;
import com.rk.android.qingxu.request.SidFetcher;
import com.rk.android.qingxu.entity.ShareFile;
import com.rk.android.qingxu.util.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 共享文件的适配器
 *
 */
public class ShareFileAdapter extends BaseAdapter {

    /**
     * Never reassigned; setFiles copies entries into it rather than keeping the caller's list.
     */
    private List<ShareFile> files = new ArrayList();
    private LayoutInflater inflater;
    private Activity activity;
    private Handler handler;
    private ShareFile selectedFile;
    private String selectedFileName;

    public ShareFileAdapter(Activity mActivity, Handler handler) {
        this.activity = mActivity;
        this.handler = handler;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The field is always a list, so this returns its size, zero when empty.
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
        ShareFileHolder holder;
        if (convertView == null) {
            holder = new ShareFileHolder();
            convertView = inflater.inflate(R.layout.sharefilelist_item, parent, false);
            holder.linearLayout = convertView.findViewById(R.id.linear);
            holder.iconView = convertView.findViewById(R.id.ivFileIcon);
            holder.nameView = convertView.findViewById(R.id.tvFileName);
            convertView.setTag(holder);
        } else {
            holder = (ShareFileHolder) convertView.getTag();
        }
        // A file name without a dot gives an empty extension, which selects the default icon.
        final ShareFile file = files.get(position);
        holder.nameView.setText(file.getCardname());
        String fileName = file.getFilename();
        // Searching from length() covers the whole name: "a.b.docx" gives index 3 and extension
        // ".docx".
        int dotIndex = fileName.lastIndexOf(".", fileName.length());
        String background = dotIndex < 0 ? "" : fileName.substring(dotIndex);
        holder.iconView.setBackgroundResource(getIconResource(background));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before either request starts so the handler's owner can read it through
                // getSelectedFile.
                selectedFile = file;
                selectedFileName = file.getFilename();
                if (AppConfig.OPERATION_FLAG_Z) {
                    new SidFetcher(activity, true, handler).requestSid();
                } else {
                    // A copy is looked for by file name alone under the share directory, e.g.
                    // ".../share/a.pdf".
                    String path = StoragePaths.getStoragePath("/rk_air_qingxu/share") + "/" + selectedFileName;
                    if (FileUtils.isFileExist(path)) {
                        DocumentOpener.openFile(activity, new File(path));
                        return;
                    }
                    // Without a local copy, the shared path is requested by the file's id.
                    new ShareFilePathLoader(activity, handler, file.getId()).loadSharePath();
                }


            }
        });
        return convertView;
    }

    public void setFiles(List<ShareFile> fs) {
        // A null or empty list is ignored: the previous files stay and no refresh happens.
        if (fs == null || fs.size() == 0)
            return;
        files.clear();
        files.addAll(fs);
        notifyDataSetChanged();
    }

    /**
     * Null until some row has been clicked.
     */
    public ShareFile getSelectedFile() {
        return selectedFile;
    }

    /**
     * Exact, case-sensitive matching; any other extension, or an empty one, gets the default icon.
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

    private class ShareFileHolder {
        ImageView iconView;
        TextView nameView;
        LinearLayout linearLayout;
    }
}
