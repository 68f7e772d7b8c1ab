/*
 * Screen for writing a new note: the submit button checks that the text box is not empty and hands
 * the text to NotePadAddRequest, then waits for the answer on the event bus. When message 6010
 * arrives it shows a toast, posts 6016 so the note list reloads, and closes itself. The @BindView
 * fields are filled in by AddNotepadActivity_ViewBinding from the layout that getLayoutId names.
 */
package com.rk.android.qingxu.ui.service.note;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.NotePadAddRequest;
import com.rk.android.qingxu.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AddNotepadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected final void initViews() {
        tvTitle.setText("新增");
    }

    @Override
    protected final void initListeners() {
        // Both views send their clicks to onClick below, which switches on the view id.
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            // note saved
            case 6010:
                ToastUtils2.showToast("添加成功！");
                // ask the list to reload
                EventBus.getDefault().post(new MessageEvent<>(6016));
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.btnSubmit:
                String content = edtContent.getText().toString();
                // Editable.toString gives a string rather than null, so this rejects only
                // zero-length text; text made only of spaces still passes.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showToast("请输入内容");
                    return;
                }
                // The empty third argument fills the slot where EditorNotepadActivity passes the
                // loaded note's id, so this request carries no existing id.
                new NotePadAddRequest(this, content, "").submit();
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_addnotepad;
    }
}
