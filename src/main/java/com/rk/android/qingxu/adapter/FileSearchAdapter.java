/*
 * Feeds a ListView with file search results, one row per ShareFile showing its dimension name, its
 * card name and an icon chosen from the file name's extension. setFiles copies the given files
 * into the adapter's own list and refreshes the view, and getView reuses rows through a holder
 * kept in each row's tag. Each bound row gets a FileSearchClickListener that writes the tapped
 * file into selectedFile and selectedFileName. That listener reads the package-visible activity
 * and handler, and getSelectedFile returns the last tapped file.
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

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ShareFile;

import java.util.ArrayList;
import java.util.List;

public final class FileSearchAdapter extends BaseAdapter {

    /**
     * The adapter owns this list. setFiles copies elements into it, so later changes to the
     * caller's list only show after setFiles is called again.
     */
    private List<ShareFile> files = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Package-visible so FileSearchClickListener can pass them to the loaders it starts.
     */
    Activity activity;
    Handler handler;



    /**
     * Written by FileSearchClickListener on every tap, before it opens or requests the file.
     */
    ShareFile selectedFile;
    String selectedFileName;


    public FileSearchAdapter(Activity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.inflater = LayoutInflater.from(activity);
    }

    public final void setFiles(List<ShareFile> files) {
        // A null or empty list clears the rows that are shown, and the view still refreshes.
        if(files==null||files.size()==0){
            this.files.clear();
            notifyDataSetChanged();
            return;
        }
        this.files.clear();
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if(this.files == null || this.files.size() == 0) {
            return 0;
        }
        return this.files.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.files.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FileSearchViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder from the
        // tag spares repeated findViewById lookups.
        if (convertView == null) {
            holder = new FileSearchViewHolder();
            convertView = inflater.inflate(R.layout.searchfilelist_item, parent, false);
            holder.layout=convertView.findViewById(R.id.linear);
            holder.icon = convertView.findViewById(R.id.ivFileIcon);
            holder.typeView = convertView.findViewById(R.id.tvType);
            holder.nameView = convertView.findViewById(R.id.tvFileName);
            convertView.setTag(holder);
        } else {
            holder = (FileSearchViewHolder) convertView.getTag();
        }
        // Any exception while binding a row is caught and only reported as a toast, and the row
        // view is still returned.
        try {
            ShareFile shareFile = files.get(position);
            holder.typeView.setText(shareFile.getDimensionname());
            holder.nameView.setText(shareFile.getCardname());

            String fileName=shareFile.getFilename();
            // The extension starts at the last dot: "plan.v2.docx" gives ".docx". A missing name or
            // a name with no dot gets an empty extension and the default icon.
            int dot = fileName == null ? -1 : fileName.lastIndexOf(".",fileName.length());
            String fileType = dot < 0 ? "" : fileName.substring(dot);
            // The match is exact and case-sensitive, so ".PDF" or ".pptx" get the default icon.
            switch (fileType){
                case ".doc":
                case ".docx":
                    holder.icon.setBackgroundResource(R.drawable.file_icon_word);
                    break;
                case ".pdf":
                    holder.icon.setBackgroundResource(R.drawable.file_icon_pdf);
                    break;
                case ".ppt":
                    holder.icon.setBackgroundResource(R.drawable.file_icon_ppt);
                    break;
                case ".jpg":
                case ".jpeg":
                case ".png":
                    holder.icon.setBackgroundResource(R.drawable.file_icon_jpg);
                    break;
                    default:
                        holder.icon.setBackgroundResource(R.drawable.no_picture);
                        break;
            }

            // A new listener is made on each bind, so a recycled row always points at the file it
            // now shows.
            holder.layout.setOnClickListener(new FileSearchClickListener(this,shareFile));



        } catch (Exception ex){
            ToastUtils2.showToast("未搜索到相关文件");
        }

        return convertView;
    }

    private final class FileSearchViewHolder {
        LinearLayout layout;
        ImageView icon;
        TextView typeView;
        TextView nameView;
    }

    public ShareFile getSelectedFile() {
        return selectedFile;
    }
}
