/*
 * Shows FileInfo rows with name, size, time, a checkbox and a cover image, and toggles a row's
 * selection in the shared SelectManager when it is tapped. Each ViewHolder registers the adapter
 * as the click listener of its item view, and onBindViewHolder stores the row position as the view
 * tag that onClick reads back. After a toggle the registered listener is told through
 * onItemCheckedChange and the whole list is rebound so every checkbox reflects the shared
 * selection.
 */
package com.rk.android.qingxu.file.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.common.file.FileIconHelper;
import com.rk.android.qingxu.common.file.SelectManager;
import com.rk.android.qingxu.file.model.FileInfo;

import java.util.List;

public class FolderDataRecycleAdapter extends RecyclerView.Adapter<FolderDataRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<FileInfo> files;
    /**
     * Chooses the cover: true loads the file itself through Glide, false picks an icon from the
     * file name.
     */
    private boolean multiSelect = false;
    private OnItemClickListener2 listener;

    public FolderDataRecycleAdapter(Context context, List<FileInfo> files, boolean multiSelect) {
        this.context = context;
        this.files = files;
        this.multiSelect = multiSelect;
    }

    @Override
    public FolderDataRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建并返回ViewHolder的实例
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_folder_data_rv_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FolderDataRecycleAdapter.ViewHolder holder, int position) {
        // 绑定数据到ViewHolder的属性中
        holder.titleText.setText(files.get(position).getFileName());
        holder.sizeText.setText(FileIconHelper.formatFileSize(files.get(position).getFileSize()));
        holder.timeText.setText(files.get(position).getTime());

        // Written on every bind, so a recycled holder reports its current position rather than the
        // one it was created for.
        holder.itemView.setTag(position);//将下标作为标签传入，用于后面的单击事件
        // The checkbox is derived from the shared selection on each bind, so it depends on how
        // FileInfo defines equality.
        holder.checkBox.setChecked(SelectManager.getInstance().getSelectedFiles().contains(files.get(position)));
        if (multiSelect) {
            Glide.with(context).load(files.get(position).getFilePath()).into(holder.coverImage);
        } else {
            // Checked in order word, pdf, xls, and the first match wins, so a name containing both
            // "doc" and "pdf" gets the word icon.
            if (files.get(position).getFileName().contains("doc") || files.get(position).getFileName().contains("docx")) {
                holder.coverImage.setImageResource(R.drawable.word);
            } else if (files.get(position).getFileName().contains("pdf")) {
                holder.coverImage.setImageResource(R.drawable.pdf);
            } else if (files.get(position).getFileName().contains("xls") || files.get(position).getFileName().contains("xlsx")) {
                holder.coverImage.setImageResource(R.drawable.xls);
            } else {
                // Clearing the image keeps a recycled holder from showing the previous row's icon.
                holder.coverImage.setImageDrawable(null);
            }

        }
    }


    @Override
    public int getItemCount() {
        // 返回数据集合的总数
        return files.size();
    }

    @Override
    public void onClick(View v) {
        // A new file is added first and then checked against the count and size limits; if
        // SelectManager reports either is exceeded, the addition is undone and the method returns
        // early, so the listener is not told and the list is not rebound.
        int index = (int) v.getTag();
        List<FileInfo> selectFiles = SelectManager.getInstance().getSelectedFiles();
        if (selectFiles.contains(files.get(index))) {
            selectFiles.remove(files.get(index));
        } else {
            selectFiles.add(files.get(index));
            if (SelectManager.getInstance().isOverMaxNum() || SelectManager.getInstance().isOverMaxSize()) {
                ToastUtils2.showToast("已达最大数量或大小");
                selectFiles.remove(files.get(index));
                return;
            }
        }

        if (this.listener != null) {
            this.listener.onItemCheckedChange(v, index);
        }
        notifyDataSetChanged();
    }

    /**
     * Only onItemCheckedChange is called by this adapter.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View v);

        void onItemCheckedChange(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        CheckBox checkBox;
        TextView titleText, sizeText, timeText;
        ImageView coverImage;

        public ViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
            checkBox = (CheckBox) view.findViewById(R.id.cb);
            titleText = (TextView) view.findViewById(R.id.tv_content);
            sizeText = (TextView) view.findViewById(R.id.tv_size);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            coverImage = (ImageView) view.findViewById(R.id.iv_cover);

            view.setOnClickListener(FolderDataRecycleAdapter.this);
        }
    }
}
