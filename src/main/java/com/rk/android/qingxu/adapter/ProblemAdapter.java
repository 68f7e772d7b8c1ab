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
            tvTaskType.setText(protype.equals("1")?"土地":(protype.equals("2")?"手续": (protype.equals("3")?"资金":(protype.equals("4")?"其他":""))));
            tvProjectImplement.setText(item.getContent());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
