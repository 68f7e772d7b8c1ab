/*
 * Feeds a ListView with shared files, one row per ShareFile showing its card name and an icon
 * chosen from the file name's extension. setFiles copies a non-empty list into the adapter's own
 * list, and getView reuses rows through a holder kept in the row tag. Each bound row gets a
 * FileShareClickListener that records the tapped file in selectedFile and selectedFileName, which
 * getSelectedFile returns. Unlike the search adapter, binding here is not wrapped in a try block.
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

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ShareFile;

import java.util.ArrayList;
import java.util.List;

public final class FileShareAdapter extends BaseAdapter {

    private List<ShareFile> files = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Package-visible so FileShareClickListener can hand them to the requests it starts.
     */
    Activity activity;
    Handler handler;



    /**
     * Set by FileShareClickListener on each tap.
     */
    ShareFile selectedFile;
    String selectedFileName;


    public FileShareAdapter(Activity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.inflater = LayoutInflater.from(activity);
    }

    public final void setFiles(List<ShareFile> files) {
        // A null or empty list returns early, so the rows already shown stay and no refresh
        // happens.
        if(files==null||files.size()==0){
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
        FileShareAdapter.FileShareViewHolder holder;
        // A new row is inflated only when no recycled view is given; otherwise its tagged holder
        // is reused.
        if (convertView == null) {
            holder = new FileShareAdapter.FileShareViewHolder();
            convertView = inflater.inflate(R.layout.sharefilelist_item, parent, false);
            holder.layout=convertView.findViewById(R.id.linear);
            holder.icon = convertView.findViewById(R.id.ivFileIcon);
            holder.nameView = convertView.findViewById(R.id.tvFileName);
            convertView.setTag(holder);
        } else {
            holder = (FileShareAdapter.FileShareViewHolder) convertView.getTag();
        }

        ShareFile shareFile = files.get(position);
        holder.nameView.setText(shareFile.getCardname());

        String fileName=shareFile.getFilename();
        // "plan.v2.docx" gives ".docx", while a name with no dot gives an empty type and
        // the default icon.
        String fileType=fileName.lastIndexOf(".")<0?"":fileName.substring(fileName.lastIndexOf(".",fileName.length()));
        // The match is exact and case-sensitive, so ".PNG" or ".pptx" fall to the default icon.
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

        // A fresh listener on each bind keeps a recycled row tied to the file it now displays.
        holder.layout.setOnClickListener(new FileShareClickListener(this,shareFile));

        return convertView;
    }

    private final class FileShareViewHolder {
        LinearLayout layout;
        ImageView icon;
        TextView nameView;
    }

    public ShareFile getSelectedFile() {
        return selectedFile;
    }
}
