/*
 * Builds a service page with a vertical menu list and a three-column grid of service entries, each
 * backed by an adapter created in initData. The menu holds a single 企业 entry, and the grid holds
 * four fixed icon-and-label items kept in the contents field. A MessageEvent with code 6018
 * carries a menu index; index 0 restores the 企业 label and puts the same contents list back into
 * the grid.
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

public class EntServiceFragment extends BaseFragment{
    @BindView(R.id.ryMenu)
    RecyclerView ryMenu;
    @BindView(R.id.ryContent)
    RecyclerView ryContent;
    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Both lists are filled in initData and handed to the adapters; contents is passed again when
     * the 6018 event selects index 0.
     */
    private List<PersonalServiceMenu> menus = new ArrayList<>();
    private List<PersonalServiceContent> contents = new ArrayList<>();

    private PersonalServiceMenuAdapter menuAdapter;
    private PersonalServiceContentAdapter contentAdapter;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ent_service_fragment, parent, false);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initData() {
        menuAdapter = new PersonalServiceMenuAdapter(new ArrayList<PersonalServiceMenu>());
        contentAdapter = new PersonalServiceContentAdapter(new ArrayList<>());

        menuAdapter.openLoadAnimation();
        contentAdapter.openLoadAnimation();

        ryMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Three columns with four items give two rows: three in the first and one in the second.
        ryContent.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        ryMenu.setAdapter(menuAdapter);
        ryContent.setAdapter(contentAdapter);

        menus.add(new PersonalServiceMenu("企业"));
        menuAdapter.setNewData(menus);

        contents.add(new PersonalServiceContent(R.drawable.ent_service_hbxx, "环保信息"));
        contents.add(new PersonalServiceContent(R.drawable.ent_service_jbxx, "基本信息"));
        contents.add(new PersonalServiceContent(R.drawable.ent_service_nsxx, "纳税信息"));
        contents.add(new PersonalServiceContent(R.drawable.ent_service_qyxx, "企业信息"));

        contentAdapter.setNewData(contents);

        tvType.setText("企业");
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // 菜单切换，0 为企业
        if (event.getMsgWhat() == 6018) {
            // The object must be a non-null Integer, since it is cast and unboxed; any index other
            // than 0 changes nothing.
            int index = (Integer) event.getMsgObj();
            if (index == 0) {
                tvType.setText("企业");
                contentAdapter.setNewData(contents);
            }
        }
    }
}
