/*
 * Shows a list of categories beside a three-column grid of tiles for the selected category, with a
 * heading naming that category. initData builds both adapters, attaches them to the two
 * RecyclerViews and fills three lists: two menu entries, seven social insurance tiles and three
 * housing fund tiles. Later a message event carries a selected menu position, and the grid and
 * heading switch to the list for that position. The tile lists are kept as fields so each switch
 * hands the same instances back to the content adapter.
 */
package com.rk.android.qingxu.ui.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.PersonalServiceContentAdapter;
import com.rk.android.qingxu.adapter.PersonalServiceMenuAdapter;
import com.rk.android.qingxu.entity.PersonalServiceContent;
import com.rk.android.qingxu.entity.PersonalServiceMenu;
import com.rk.android.qingxu.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalServiceFragment extends BaseFragment {
    @BindView(R.id.ryMenu)
    RecyclerView ryMenu;
    @BindView(R.id.ryContent)
    RecyclerView ryContent;
    @BindView(R.id.tvType)
    TextView tvType;
    private PersonalServiceMenuAdapter menuAdapter;
    private PersonalServiceContentAdapter contentAdapter;
    /**
     * initData only ever adds to these lists and never clears them, so running it twice would
     * duplicate every menu entry and tile.
     */
    private List<PersonalServiceMenu> menuItems = new ArrayList<>();
    private List<PersonalServiceContent> socialInsuranceItems = new ArrayList<>();
    private List<PersonalServiceContent> housingFundItems = new ArrayList<>();

    @Override
    protected final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.personal_service_fragment, viewGroup,
                false);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {
        // Both adapters start empty and get their rows through setNewData below.
        menuAdapter = new PersonalServiceMenuAdapter(new ArrayList<>());
        contentAdapter = new PersonalServiceContentAdapter(new ArrayList<>());

        menuAdapter.openLoadAnimation();
        contentAdapter.openLoadAnimation();

        ryMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tiles are laid out three per row, so the seven social insurance tiles fill rows of 3, 3
        // and 1, and the three housing tiles fill one row.
        ryContent.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        ryMenu.setAdapter(menuAdapter);
        ryContent.setAdapter(contentAdapter);
        menuItems.add(new PersonalServiceMenu("保障"));
        menuItems.add(new PersonalServiceMenu("住房"));
        menuAdapter.setNewData(menuItems);
        socialInsuranceItems.add(new PersonalServiceContent(R.drawable.personal_serivce_sbk, "社保卡"));
        socialInsuranceItems.add(new PersonalServiceContent(R.drawable.personal_serivce_jbxx1, "基本信息"));
        socialInsuranceItems.add(new PersonalServiceContent(R.drawable.personal_serivce_ylbz, "医疗保险"));
        socialInsuranceItems.add(new PersonalServiceContent(R.drawable.personal_serivce_yl, "养老保险"));
        socialInsuranceItems.add(new PersonalServiceContent(R.drawable.personal_serivce_sybx, "生育保险"));
        socialInsuranceItems.add(new PersonalServiceContent(R.drawable.personal_serivce_sybx, "失业保险"));
        socialInsuranceItems.add(new PersonalServiceContent(R.drawable.personal_serivce_gsbx, "工伤保险"));

        housingFundItems.add(new PersonalServiceContent(R.drawable.personal_serivce_zfgjj, "住房公积金"));
        housingFundItems.add(new PersonalServiceContent(R.drawable.personal_serivce_jbxx2, "基本信息"));
        housingFundItems.add(new PersonalServiceContent(R.drawable.personal_serivce_dkxx, "贷款信息"));

        // The first category is shown by default, with the same heading and list that a position 0
        // event sets.
        contentAdapter.setNewData(socialInsuranceItems);
        tvType.setText("社会保障");
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // a menu item was selected; the event carries its position
        if (event.getMsgWhat() == 6018) {
            // A null or non-Integer payload fails at this cast or unboxing.
            int pos = (Integer) event.getMsgObj();
            // Only positions 0 and 1 have content; any other position leaves the heading and grid
            // unchanged.
            if (pos == 0) {
                tvType.setText("社会保障");
                contentAdapter.setNewData(socialInsuranceItems);
            } else if (pos == 1) {
                tvType.setText("住房");
                contentAdapter.setNewData(housingFundItems);
            }
        }
    }
}
