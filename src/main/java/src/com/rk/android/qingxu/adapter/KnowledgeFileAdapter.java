/*
 * Lists knowledge-base files, labelling each by its name followed by the suffix FileUtils extracts
 * from its url.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Knowledge;
import com.rk.android.qingxu.util.FileUtils;

import java.util.List;

public class KnowledgeFileAdapter extends BaseQuickAdapter<Knowledge, BaseViewHolder> {

    public KnowledgeFileAdapter(@Nullable List<Knowledge> data) {
        super(R.layout.knowledge_file_item, data);
    }

    @Override
    protected final void convert(BaseViewHolder helper, Knowledge item) {
        // The suffix comes from the url, not the name, so the shown extension follows the stored
        // file even when the name has none.
        helper.setText(R.id.tvName, item.getName() + FileUtils.getFileSuffix(item.getUrl()));
    }
}
