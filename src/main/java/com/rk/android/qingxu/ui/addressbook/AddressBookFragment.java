/*
 * Contacts screen that shows the contact list with a total head count in the title bar. When
 * lazyLoad runs, it starts a pull-to-refresh, and the refresh listener sends ContactListTask with
 * an empty id. The reply arrives as a MessageEvent with code 4001, which stops the spinner, fills
 * the adapter and sums the member counts. Tapping the operate button opens ContactSearchActivity.
 */
package com.rk.android.qingxu.ui.addressbook;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ContactAdapter;
import com.rk.android.qingxu.request.ContactListTask;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;//返回键容器
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;//操作容器
    @BindView(R.id.tvOperate)
    TextView tvOperate;//通讯录数量显示
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新容器

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ContactAdapter adapter;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_address_book, container, false);
    }

    @Override
    protected final void initViews() {
        // This screen hides the back container, and rlOperate serves as the entry to search.
        rlBack.setVisibility(View.GONE);
    }

    @Override
    protected final void initListeners() {
        rlOperate.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected final void initData() {
        tvTitle.setText(getString(R.string.str_contact));

        adapter = new ContactAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        // While a refresh or load is running, the list ignores touches, and the header does not
        // push the content down.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
    }

    @Override
    protected final void lazyLoad() {
        super.lazyLoad();
        // refreshLayout can still be null if lazyLoad runs before the views are bound; autoRefresh
        // shows the header and calls onRefresh.
        if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent msgEvent) {
        if (msgEvent == null) return;

        // Every event stops the refresh spinner, even one whose code the switch below does not
        // handle.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        switch (msgEvent.getMsgWhat()) {
            case 4001:
                List<Contact> contactList = (List<Contact>)msgEvent.getMsgObj();
                if (null == contactList) contactList = new ArrayList<Contact>();
                // Adds up each entry's getUserNum: entries with 3 and 5 give the label (8人), and
                // an empty or null list gives (0人).
                int personCount = 0;
                for (int i = 0; i < contactList.size(); i ++) {
                    personCount += contactList.get(i).getUserNum();
                }
                tvOperate.setText("(" + personCount + "人)");
                adapter.addItems(contactList);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlOperate:
                openActivity(ContactSearchActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Passes an empty id, where ContactActivity passes a department's oid; the reply comes
        // back through handleMessageEvent as code 4001.
        ContactListTask task = new ContactListTask(activity, "");
        task.request();
    }
}
