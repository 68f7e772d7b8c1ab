/*
 * Shows each problem entry of a project as a category label and its content text. Any exception
 * thrown while binding is printed and swallowed, so a bad item leaves its row partly filled
 * instead of stopping the list.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<EseyyBasicInfoData.ProblemsBean, BaseViewHolder> {
    private Activity activity;

    public ProblemAdapter(Activity activity, List<EseyyBasicInfoData.ProblemsBean> problemsBeans) {
        super(R.layout.item_problem, problemsBeans);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EseyyBasicInfoData.ProblemsBean item) {
        try {
            TextView tvTaskType = helper.getView(R.id.tvProblemType);
            TextView tvProjectImplement = helper.getView(R.id.tvProjectImplement);
            String protype = item.getProtype();
            // Codes "1" to "4" map to 土地, 手续, 资金 and 其他 in that order; any other value, including
            // null, gives an empty label, because "x".equals(null) is false.
            tvTaskType.setText("1".equals(protype)?"土地":("2".equals(protype)?"手续": ("3".equals(protype)?"资金":("4".equals(protype)?"其他":""))));
            tvProjectImplement.setText(item.getContent());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
