/*
 * Lists notes in a ListView through NotePadAdapter, with a search box, an add button and delete on
 * long press. NotePadLoader is started with the current searchKeyword and answers on the event
 * bus. Message 6008 replaces the adapter's items, 6016 (posted by the add and edit screens) clears
 * the keyword and reloads, and 6014 removes a row. Tapping a row opens EditorNotepadActivity with
 * the NotePad under "key". The keyboard's search action sets the keyword, reloads and hides the
 * keyboard, and the cancel button clears the keyword and the box and reloads.
 */
package com.rk.android.qingxu.ui.service.note;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.NotePadAdapter;
import com.rk.android.qingxu.entity.NotePad;
import com.rk.android.qingxu.request.NotePadLoader;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NotepadActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlCancel)
    RelativeLayout rlCancel;
    private NotePadAdapter adapter;
    /**
     * The list given to the adapter in initData. onItemClick looks up the tapped note in it by row
     * position.
     */
    List<NotePad> notes = new ArrayList<>();
    /**
     * The row index that message 6014 removes from the adapter.
     */
    int position;
    /**
     * Empty means no search filter. It is set only by the search action and reset to empty by
     * cancel and by 6016.
     */
    private String searchKeyword = "";

    @Override
    protected final void initViews() {
        etSearch = (EditText) findViewById(R.id.etSearch);
        rlCancel = (RelativeLayout) findViewById(R.id.rlCancel);
        rlOperateTxt.setVisibility(View.VISIBLE);
        tvOperate.setText("新增");
        // The screen title comes from the "key_entity" extra of the launching intent.
        String title = getIntent().getStringExtra("key_entity");
        tvTitle.setText(title);
        etSearch.setHint("输入内容");
    }

    @Override
    protected final void initListeners() {
        listview.setOnItemClickListener(this);
        listview.setOnItemLongClickListener(this);
        rlBack.setOnClickListener(this);
        rlOperateTxt.setOnClickListener(this);
        rlCancel.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    protected final void initData() {
        adapter = new NotePadAdapter(this, notes);
        listview.setAdapter(adapter);
        // The first load runs with the empty keyword, so the list starts unfiltered.
        loadNotes();
    }

    private void loadNotes() {
        new NotePadLoader(this, searchKeyword).loadNotePad();
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            // notes loaded
            case 6008:
                // This local notes hides the field of the same name, so the payload goes only to
                // the adapter.
                List<NotePad> notes = (List<NotePad>) event.getMsgObj();
                adapter.replaceItems(notes);
                break;
            // loading failed
            case 6009:
                break;
            // a note was added or edited
            case 6016:
                // The keyword is cleared so that the reload after a save shows all notes,
                // including the one just saved, even if a search was active.
                searchKeyword = "";
                loadNotes();
                break;
            // note deleted
            case 6014:
                adapter.removeItemAt(position);
                break;
            // deletion failed
            case 6015:
                break;
        }
    }

    /**
     * The TextWatcher callbacks are empty, so typing alone never starts a search. Only the
     * keyboard action in onEditorAction does.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // NotePad is put in as a Serializable extra, and EditorNotepadActivity.initData reads it
        // back under the same "key".
        intent.putExtra("key", notes.get(position));
        launchIntent(EditorNotepadActivity.class, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlOperateTxt:
                launchPage(AddNotepadActivity.class);
                break;
            case R.id.rlCancel:
                searchKeyword = "";
                // Passing null to setText empties the search box.
                etSearch.setText(null);
                loadNotes();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and returns true. Returning false for any other action
        // lets the default handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = etSearch.getText().toString();
            loadNotes();
            AndroidUtil.hideKeyboard(this, etSearch);
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Confirm runs NoteDeleteCallback with the long-pressed row's position, and cancel runs
        // NotepadNoOpCallback.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("确定删除吗？")
                .negativeColorRes(R.color.colorTextSecondary)
                .positiveColorRes(R.color.colorTextPrimary)
                .negativeText("取消")
                .positiveText("确认")
                .onPositive(new NoteDeleteCallback(this, position))
                .onNegative(new NotepadNoOpCallback(this))
                .build();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning true marks the long press as handled.
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_notepad;
    }
}
