/*
 * Searches contacts by name as the user types. Each text change, and the keyboard's search action,
 * sends a ContactSearchTask for the current text, while an empty field hides both the list and the
 * empty message without sending a request. Results come back as MessageEvent 4005 tagged with
 * their keyword, and handleMessageEvent switches between the result list and the empty message.
 * Back and cancel both close the screen.
 */
package com.rk.android.qingxu.ui.addressbook;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ContactSearchAdapter;
import com.rk.android.qingxu.entity.ContactSearch;
import com.rk.android.qingxu.request.ContactSearchTask;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;//返回键容器
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlCancel)
    RelativeLayout rlCancel;

    private TextView emptyView;
    private ListView resultList;
    private ContactSearchAdapter searchAdapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected final void initViews() {
        // ButterKnife also binds etSearch and rlCancel; these lookups assign the same ids again,
        // while the list and the empty view are found only here.
        etSearch = (EditText)findViewById(R.id.etSearch);
        rlCancel = (RelativeLayout)findViewById(R.id.rlCancel);
        resultList = (ListView)findViewById(R.id.listView);
        emptyView = (TextView)findViewById(R.id.tvEmpty);
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        rlCancel.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    protected final void initData() {
        tvTitle.setText("搜索联系人");
        etSearch.setHint("输入姓名");

        // The adapter starts empty, and each accepted reply swaps in new results through
        // replaceItems.
        searchAdapter = new ContactSearchAdapter(this, new ArrayList<>());
        resultList.setAdapter(searchAdapter);

        AndroidUtil.showKeyboardDelayed(this, etSearch);
    }

    private void searchContacts(String keyword) {
        // An empty field sends nothing, and a reply still in flight for the old text is dropped
        // later because it no longer matches the field.
        if (TextUtils.isEmpty(keyword)) {
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            return;
        }

        // Typing zha sends requests for z, zh and zha in turn, and their replies may arrive in any
        // order.
        ContactSearchTask searchTask = new ContactSearchTask(this, keyword);
        searchTask.request();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, deletions included, starts a search, with no delay between keystrokes.
        searchContacts(s.toString());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false leaves other actions to their
        // default handling. The search resends the request that afterTextChanged already sent,
        // then hides the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchContacts(etSearch.getText().toString());
            AndroidUtil.hideKeyboard(this, etSearch);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            // Cancel closes the screen the same way back does.
            case R.id.rlCancel:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent msgEvent) {
        if (msgEvent == null) return;
        // Only 4005 is handled, and only for the keyword now in the field. An empty or null result
        // shows the empty message, and the old results stay in the adapter but hidden.
        if (msgEvent.getMsgWhat() == 4005) {
            if (!etSearch.getText().toString().equals(msgEvent.getMsgObjOther())) return;
            List<ContactSearch> contactList = (List<ContactSearch>)msgEvent.getMsgObj();
            if (null == contactList) contactList = new ArrayList<ContactSearch>();
            if (contactList.size() == 0) {
                resultList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            // A non-empty result shows the list, hides the empty message and hands the new list to
            // the adapter.
            resultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            searchAdapter.replaceItems(contactList);
        }
    }
}
