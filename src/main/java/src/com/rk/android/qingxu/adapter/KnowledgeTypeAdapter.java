/*
 * Lists knowledge categories by name in knowledge_type_item rows, using the same Knowledge entity
 * as the file list but without any suffix.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Knowledge;

import java.util.List;

public class KnowledgeTypeAdapter extends BaseQuickAdapter<Knowledge, BaseViewHolder> {

    public KnowledgeTypeAdapter(@Nullable List<Knowledge> data) {
        super(R.layout.knowledge_type_item, data);
    }

    @Override
    protected final void convert(BaseViewHolder helper, Knowledge item) {
        // Only the name is bound.
        helper.setText(R.id.tvName, item.getName());
    }
}
