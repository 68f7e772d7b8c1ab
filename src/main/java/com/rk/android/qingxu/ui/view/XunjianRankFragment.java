/*
 * Fragment shared by two inspection ranking screens. The arguments "rank_type" and "bussType" pick
 * which loader runs and with which business type. onCreateView inflates the layout, attaches the
 * adapter and starts the loader with a XunjianRankHandler bound to this fragment. When data
 * arrives, the handler calls showRanks, which passes a copy of the list and sortField to the
 * adapter. A rank_type other than 0 or 1 shows the layout with no request.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.XunJianRankAdapter;
import com.rk.android.qingxu.entity.ecological.XunJianRank;
import com.rk.android.qingxu.request2.JalDataLoader;
import com.rk.android.qingxu.request2.JslDataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检JAL、JSL排名Fragment公用布局
 */
public class XunjianRankFragment extends Fragment {

    private int index = 0;
    private int rankType;
    private String bizType;
    /**
     * Passed to the adapter with every update; both rank types set it to "0".
     */
    String sortField = "0";
    private View rootView = null;
    private MyListView rankList;
    XunJianRankAdapter adapter;
    List<XunJianRank> ranks;
    private TextView titleView, firstValueView, secondValueView;
    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before creation. A missing rank_type reads as 0 and
        // selects the first branch.
        rankType = getArguments().getInt("rank_type");
        bizType = getArguments().getString("bussType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_xunjian_rank, container, false);
        rankList = (MyListView) rootView.findViewById(R.id.lvRank);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        firstValueView = (TextView) rootView.findViewById(R.id.tvQRJPL);
        secondValueView = (TextView) rootView.findViewById(R.id.tvZRJPL);
        rankList.setFocusable(false);
        // Created before either loader so it can be given to them; it keeps this fragment to call
        // showRanks.
        handler = new XunjianRankHandler(this);
        adapter = new XunJianRankAdapter(getActivity());
        rankList.setAdapter(adapter);
        switch (rankType) {
            case 0:
                titleView.setText(getString(R.string.str_jal));
                firstValueView.setText("事件总数");
                sortField = "0";
                // A new request starts each time the view is created.
                JalDataLoader loader2 = new JalDataLoader(getActivity(), handler, bizType);
                loader2.requestJalData();
                break;
            case 1:
                titleView.setText(getString(R.string.str_jsl));
                firstValueView.setText("事件总数");
                sortField = "0";
                JslDataLoader loader3 = new JslDataLoader(getActivity(), handler, bizType);
                loader3.requestJslData();
                break;
            default:
                break;
        }

        return rootView;
    }

    // 由handler在排名数据加载完成后调用
    static void showRanks(XunjianRankFragment fragment, List<XunJianRank> list) {
        // The fragment keeps its own list, so later changes to the caller's list do not alter
        // ranks. The adapter must already exist, so this runs only after onCreateView.
        fragment.ranks = new ArrayList<>();
        fragment.ranks.addAll(list);
        fragment.adapter.updateRanks(fragment.ranks, fragment.sortField);
    }
}
