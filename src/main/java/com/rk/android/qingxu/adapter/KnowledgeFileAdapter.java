/*
 * Lists knowledge-base files, one row per Knowledge item from knowledge_file_item. Each row shows
 * the item's name followed by the extension that DocumentOpener takes from its URL, so the file
 * type is visible next to the name.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Knowledge;
import com.rk.android.qingxu.util.DocumentOpener;

import java.util.List;

/**
 * <p>描述：</p> 知识园地 文件
 */
public class KnowledgeFileAdapter extends BaseQuickAdapter<Knowledge, BaseViewHolder> {

    public KnowledgeFileAdapter(@Nullable List<Knowledge> dataList) {
        super(R.layout.knowledge_file_item, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Knowledge item) {
        helper.setText(R.id.tvName, item.getName() + DocumentOpener.getFileExtension(item.getUrl()));
    }
}
