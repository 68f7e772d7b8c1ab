/*
 * Shows an existing note passed in the intent under "key", lets the user edit and resubmit it, and
 * offers a share popup. Submit sends the edited text with the note's id through NotePadAddRequest.
 * The 6010 result shows a toast, posts 6016 for the list and closes the screen. The share button
 * builds a PopupWindow at the bottom of the root layout and dims the window to half alpha. A share
 * target or cancel dismisses the popup and restores full alpha, and the popupWindow field is used
 * both to block a second popup and to dismiss it on back.
 */
package com.rk.android.qingxu.ui.service.note;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.NotePad;
import com.rk.android.qingxu.request.NotePadAddRequest;
import com.rk.android.qingxu.ui.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class EditorNotepadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    /**
     * Set in initData. The share actions read its content, so the text that gets shared is the
     * note as it was loaded, not any edits made in the box.
     */
    private NotePad notePad;
    /**
     * Null until the share button is first pressed. After that it holds the last popup built, even
     * once that popup has been dismissed.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.rel)
    RelativeLayout rel;
    /**
     * Passed to NotePadAddRequest in the slot where AddNotepadActivity passes an empty string.
     */
    private String noteId;

    @Override
    protected final void initViews() {
        tvTitle.setText("详情");
        rlOperateTxt.setVisibility(View.VISIBLE);
        tvOperate.setText("分享");
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rlOperateTxt.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // getSerializableExtra returns null when there is no "key" extra, and the getter calls
        // below would then throw, so whoever launches this screen must supply a NotePad.
        notePad = (NotePad) getIntent().getSerializableExtra("key");
        tvTime.setText(notePad.getCreateTime());
        edtContent.setText(notePad.getContent());
        noteId = notePad.getId();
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
                // The popup is dismissed before finishing so it does not stay on screen over a
                // closing activity.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                finishWithSlideOut();
                // These cases use return, not break, so they skip the window reset at the end. Only
                // popup buttons reach that code.
                return;
            case R.id.rlOperateTxt:
                // While a popup is showing, a repeat tap does nothing, so this handler never
                // stacks a second popup on the first.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                // The view is inflated with no parent because the PopupWindow hosts it.
                View contentView = getLayoutInflater().inflate(R.layout.pop_share, null);
                RelativeLayout wxBtn = (RelativeLayout) contentView
                        .findViewById(R.id.wxRL);
                RelativeLayout wxpBtn = (RelativeLayout) contentView
                        .findViewById(R.id.wxpRL);
                RelativeLayout qqBtn = (RelativeLayout) contentView
                        .findViewById(R.id.qqRL);
                RelativeLayout qqkBtn = (RelativeLayout) contentView
                        .findViewById(R.id.qqkRL);
                RelativeLayout moreBtn = (RelativeLayout) contentView
                        .findViewById(R.id.moreRL);
                Button cancelBtn = (Button) contentView
                        .findViewById(R.id.cancelBtn);
                // The popup's buttons use this activity as their listener, so their ids come back
                // into this same switch and reach the cases further down.
                wxBtn.setOnClickListener(this);
                wxpBtn.setOnClickListener(this);
                qqBtn.setOnClickListener(this);
                qqkBtn.setOnClickListener(this);
                moreBtn.setOnClickListener(this);
                cancelBtn.setOnClickListener(this);

                // Dims the whole activity window. Only the code after the switch sets alpha back
                // to 1, so any way of closing the popup that skips that code leaves the window
                // dimmed.
                setWindowAlpha(0.5f);

                popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Not focusable and not outside-touchable, so taps outside do not close the popup.
                // It is closed only by the paths in this method, which keeps closing and restoring
                // alpha together.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setContentView(contentView);
                popupWindow.showAtLocation(rel, Gravity.BOTTOM, 0, 0);
                return;
            case R.id.btnSubmit:
                String content = edtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showToast("请输入内容");
                    return;
                }
                // Unlike AddNotepadActivity, this passes the loaded note's id along with the
                // edited text.
                new NotePadAddRequest(this, content, noteId).submit();
                return;
            case R.id.wxRL:
                share2(getString(R.string.app_name), notePad.getContent(), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wxpRL:
                share2(getString(R.string.app_name), notePad.getContent(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qqRL:
                share2(getString(R.string.app_name), notePad.getContent(), SHARE_MEDIA.QQ);
                break;
            case R.id.qqkRL:
                share2(getString(R.string.app_name), notePad.getContent(), SHARE_MEDIA.QZONE);
                break;
            case R.id.moreRL:
                // Instead of share2, "more" opens the system share chooser with the note content
                // as plain text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, notePad.getContent());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
            case R.id.cancelBtn:
                break;
            // Any other id returns here without touching the popup or the window alpha.
            default:
                return;
        }
        // a share target or cancel was chosen: close the popup and restore the window
        if (popupWindow != null) {
            popupWindow.dismiss();
            setWindowAlpha(1f);
        }
    }

    /**
     * Copies the current window attributes, changes only alpha, and applies them again with
     * setAttributes so the window picks up the new value.
     */
    @Override
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_editor_notepad;
    }
}
