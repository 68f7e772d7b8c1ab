/*
 * Binds each searched event type into a row showing its main name and main content. When a keyword
 * is set, both texts are passed through HighlightUtil with the common title colour and that
 * keyword.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SelectEventType;
import com.rk.android.qingxu.util.HighlightUtil;

import java.util.List;

/**
 *描述: 搜索事件类型的适配器
 */
public class SearchEventTypeAdapter extends BaseQuickAdapter<SelectEventType, BaseViewHolder> {
    /**
     * The query used for highlighting; it stays null until setKeyword is called, so rows show
     * plain text.
     */
    private String keyword;

    public SearchEventTypeAdapter(@Nullable List<SelectEventType> data) {
        super(R.layout.item_search_event_type, data);
    }

    /**
     * Affects only rows bound after the call, so it must be set before new data is supplied.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectEventType item) {
        // With an empty or null keyword both texts are set unchanged.
        if (TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.tvName, item.getMainName());
            helper.setText(R.id.tvContent, item.getMainContent());
        } else {
            helper.setText(R.id.tvName, HighlightUtil.highlight(Utils.getApp().getResources().getColor(R.color.common_title_color),
                    item.getMainName(), keyword));
            helper.setText(R.id.tvContent, HighlightUtil.highlight(Utils.getApp().getResources().getColor(R.color.common_title_color),
                    item.getMainContent(), keyword));
        }

    }
}
