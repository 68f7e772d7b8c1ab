/*
 * Lists knowledge-base categories, one row per Knowledge item from knowledge_type_item with only
 * its name shown. It uses the same Knowledge type as the file list but adds no extension.
 */
package com.rk.android.qingxu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Knowledge;

import java.util.List;

/**
 * <p>描述：</p>知识园地类型
 */
public class KnowledgeTypeAdapter extends BaseQuickAdapter<Knowledge, BaseViewHolder> {

    public KnowledgeTypeAdapter(@Nullable List<Knowledge> dataList) {
        super(R.layout.knowledge_type_item, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Knowledge item) {
        helper.setText(R.id.tvName, item.getName());
    }


}
