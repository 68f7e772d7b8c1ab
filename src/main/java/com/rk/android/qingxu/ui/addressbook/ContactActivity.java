/*
 * Browses the contact tree one department at a time. The department from the intent starts a
 * history stack. Each refresh asks ContactListTask for that department's contacts, and the reply,
 * code 4003, fills the adapter. A 4007 event carries a sub-department, which is pushed onto the
 * stack and loaded. Back pops one level and reloads, and only closes the screen at the first
 * department. history and currentContact together form the navigation state, with currentContact
 * always equal to the last entry.
 */
package com.rk.android.qingxu.ui.addressbook;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ContactDeptAdapter;
import com.rk.android.qingxu.request.ContactListTask;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ContactActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RelativeLayout backButton;//返回键容器
    private TextView titleView;//标题

    private ContactDeptAdapter deptAdapter;
    /**
     * Departments visited, oldest first. While the screen is open the stack always keeps at least
     * one entry, because back only pops when there is more than one.
     */
    private LinkedList<Contact> history;
    private Contact currentContact;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected final void initViews() {
        backButton = (RelativeLayout)findViewById(R.id.rlBack);
        titleView = (TextView)findViewById(R.id.tvTitle);
    }

    @Override
    protected final void initListeners() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected final void initData() {
        history = new LinkedList<Contact>();
        // If the extra is absent this is null, and dismissLoadingDialog then returns without
        // loading.
        currentContact = (Contact)getIntent().getSerializableExtra("entity_key");
        history.add(currentContact);

        deptAdapter = new ContactDeptAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(deptAdapter);

        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);

        // autoRefresh starts the first load by way of onRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * The single path for loading a department. It sets the title to the department name when that
     * name is non-empty, then requests the department's contacts by oid; the reply returns as
     * event 4003.
     */
    private void dismissLoadingDialog() {
        if (null == currentContact) return;
        if (!TextUtils.isEmpty(currentContact.getDeptName())) titleView.setText(currentContact.getDeptName());
        ContactListTask task = new ContactListTask(this, currentContact.getOid());
        task.request();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent msgEvent) {
        if (msgEvent == null) return;

        // Every event ends the spinner, including a 4007 just before its new load begins.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        switch (msgEvent.getMsgWhat()) {
            case 4003:
                List<Contact> contactList = (List<Contact>)msgEvent.getMsgObj();
                if (null == contactList) contactList = new ArrayList<Contact>();
                deptAdapter.setDataWithDept(contactList, currentContact.getDeptName());
                break;
            // 4004 is accepted and ignored.
            case 4004:
                break;

            case 4007:
                // The event object becomes the current department and is pushed before loading, so
                // back can return to the previous one.
                currentContact = (Contact) msgEvent.getMsgObj();
                history.add(currentContact);
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public final void finishWithSlideOut() {
        // Example: open A, then tap sub-department B, so history is [A, B] and B loads. Back pops
        // to [A] and reloads A, and back again closes the screen.
        if (history.size() > 1) {
            history.removeLast();
            currentContact = history.getLast();
            dismissLoadingDialog();
        } else {
            finish();
            // Applies the slide-out animation after finish, with the screen underneath staying
            // still.
            overridePendingTransition(R.anim.no_move, R.anim.right_out);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same pop-or-finish rule as the title-bar back button.
        finishWithSlideOut();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        dismissLoadingDialog();
    }
}
