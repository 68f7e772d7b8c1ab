/*
 * Shows a list of FileInfo attachments as rows with a file-type icon and the file name, using the
 * item_attachment layout. Each row's delete icon is registered as a child click with the base
 * adapter, so its taps reach whatever item-child click listener the owner sets.
 */
package com.rk.android.qingxu.ui.service.report.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.common.file.FileIconHelper;
import com.rk.android.qingxu.file.model.FileInfo;

import java.util.List;

public class AttachmentAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    private Activity activity;

    public AttachmentAdapter(Activity activity, @Nullable List<FileInfo> data) {
        super(R.layout.item_attachment, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, FileInfo fileInfo) {
        ImageView ivFileImg = holder.getView(R.id.ivFileIcon);
        TextView tvFileName = holder.getView(R.id.tvFileName);
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        holder.addOnClickListener(R.id.ivDelete);
        ivFileImg.setImageResource(
                FileIconHelper.getIconRes(activity, fileInfo.getFileName()));
        tvFileName.setText(fileInfo.getFileName());
    }
}
