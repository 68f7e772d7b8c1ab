/*
 * Shows a four-row menu of service areas and routes taps on it. initData builds the rows, each
 * with an icon, title, background and caption, and hands them to a list adapter; initListeners
 * makes the fragment the list's click listener. A tap on the fourth row posts a message event on
 * the default EventBus. A tap on any of the first three sends a user who is not logged in to the
 * login screen, with an other_key extra that differs for each row.
 */
package com.rk.android.qingxu.ui.service;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MenuEntity;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ServiceListViewItemAdapter;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.LoginActivity;
import com.rk.android.qingxu.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private final int limit = 100;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.menuLV)
    ListView menuLV;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    private ServiceListViewItemAdapter menuAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ww", "ServiceFragment");
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_service, viewGroup, false);
    }

    @Override
    protected final void initViews() {
        // The header's back area stays hidden; the other header views are bound but not changed
        // here.
        rlBack.setVisibility(View.GONE);
    }

    @Override
    protected final void initListeners() {
        menuLV.setOnItemClickListener(this);
    }

    @Override
    protected final void initData() {

        tvTitle.setText(getString(R.string.str_service));

        // The order of these additions fixes the positions that onItemClick switches on, from 0
        // for the first row to 3 for the last.
        List<MenuEntity> data = new ArrayList<>();
        MenuEntity item = new MenuEntity(R.drawable.ico_service_menu_item1, "政务服务", R
                .drawable.yuanjiao_service_item_bg1, "提升组织创新、绩效");
        data.add(item);
        item = new MenuEntity(R.drawable.ico_service_menu_item2, "个人服务", R.drawable
                .yuanjiao_service_item_bg2, "提升组织创新、绩效");
        data.add(item);
        item = new MenuEntity(R.drawable.ico_service_menu_item3, "企业服务", R.drawable
                .yuanjiao_service_item_bg3, "提供数据方便工作");
        data.add(item);
        item = new MenuEntity(R.drawable.ico_service_menu_item4, "公众服务", R.drawable
                .yuanjiao_service_item_bg2, "提供数据方便工作");
        data.add(item);

        menuAdapter = new ServiceListViewItemAdapter(getActivity(), data);
        menuLV.setAdapter(menuAdapter);

    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        int what = event.getMsgWhat();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent only carries the extra for the login screen; the fourth row does not use it.
        Intent intent = new Intent();
        switch (position) {
            // Posting to the default bus reaches every subscriber registered for MessageEvent, so
            // whichever subscriber handles 1025 decides what this row does.
            case 3:
                EventBus.getDefault().post(new MessageEvent(1025));
                break;
            case 0:
                // The extra values do not follow row order: row 0 sends 2, row 1 sends 0 and row 2
                // sends 1. For a logged-in user the click ends at the break with no further step
                // here.
                if (!LoginUtil.isLoggedIn()) {
                    intent.putExtra("other_key", "2");
                    openActivity(LoginActivity.class, intent);
                    return;
                }
                break;
            case 1:
                if (!LoginUtil.isLoggedIn()) {
                    intent.putExtra("other_key", "0");
                    openActivity(LoginActivity.class, intent);
                    return;
                }
                break;
            case 2:
                if (!LoginUtil.isLoggedIn()) {
                    intent.putExtra("other_key", "1");
                    openActivity(LoginActivity.class, intent);
                    return;
                }
                break;
            // Positions beyond the four rows do nothing.
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
