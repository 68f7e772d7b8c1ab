/*
 * Read-only view of a NotePad passed under "key": the creation time and content are shown in
 * TextViews, and the share button opens a bottom popup like the one in the editor screen. Four
 * share targets and cancel are wired to onClick, and each target goes through the share2 override
 * at the end, which builds a ShareAction. No request is sent from this screen, and
 * handleMessageEvent does nothing with any event. The popupWindow field blocks a second popup
 * while one is showing and lets the back button dismiss it.
 */
package com.rk.android.qingxu.ui.service.note;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.NotePad;
import com.rk.android.qingxu.ui.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NotepadDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Read in initData. Both the displayed text and the shared text come from its content.
     */
    private NotePad notePad;
    /**
     * Null until the share button is first pressed, then holds the last popup built.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.linear)
    LinearLayout linear;

    @Override
    protected final void initViews() {
        tvTitle.setText("详情");
        rlOperateTxt.setVisibility(View.VISIBLE);
        tvOperate.setText("分享");
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        rlOperateTxt.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // getSerializableExtra returns null without the "key" extra, and the getter calls below
        // would then throw, so whoever launches this screen must supply a NotePad.
        notePad = (NotePad) getIntent().getSerializableExtra("key");
        tvTime.setText(notePad.getCreateTime());
        tvContent.setText(notePad.getContent());
    }

    /**
     * Left empty: this screen starts no request, so it has no event-bus answers to act on.
     */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                finishWithSlideOut();
                // Using return skips the window reset at the end, which only popup buttons reach.
                return;
            case R.id.rlOperateTxt:
                // A repeat tap while the popup is showing does nothing, so only one popup is shown
                // at a time.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                View contentView = getLayoutInflater().inflate(R.layout.pop_share, null);
                RelativeLayout wxBtn = (RelativeLayout) contentView
                        .findViewById(R.id.wxRL);
                RelativeLayout wxpBtn = (RelativeLayout) contentView
                        .findViewById(R.id.wxpRL);
                RelativeLayout qqBtn = (RelativeLayout) contentView
                        .findViewById(R.id.qqRL);
                RelativeLayout qqkBtn = (RelativeLayout) contentView
                        .findViewById(R.id.qqkRL);
                // Only these five views get this activity as their click listener, so only their
                // ids reach the share and cancel cases below.
                Button cancelBtn = (Button) contentView
                        .findViewById(R.id.cancelBtn);
                wxBtn.setOnClickListener(this);
                wxpBtn.setOnClickListener(this);
                qqBtn.setOnClickListener(this);
                qqkBtn.setOnClickListener(this);
                cancelBtn.setOnClickListener(this);

                // Dims the window to half alpha. Only the code after the switch sets it back to 1.
                setWindowAlpha(0.5f);

                popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Neither focusable nor outside-touchable, so a tap outside does not close the
                // popup. Closing happens only in this method.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setContentView(contentView);
                popupWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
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
            case R.id.cancelBtn:
                break;
            default:
                // Any other id returns here, leaving the popup and the window alpha as they are.
                return;
        }
        // a share target or cancel was chosen: close the popup and restore the window
        if (popupWindow != null) {
            popupWindow.dismiss();
            setWindowAlpha(1f);
        }
    }

    @Override
    public final void setWindowAlpha(float alpha) {
        // Copies the window attributes, changes only alpha, and applies them with setAttributes so
        // the window updates.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_notepad_details;
    }

    @Override
    public final void share2(String title, String content, SHARE_MEDIA shareMedia) {
        // A ShareAction is built for this activity with the chosen platform, the app name as title
        // and the note content as text, and then started with share.
        new ShareAction(this).setPlatform(shareMedia).withTitle(title)
                .withText(content)
                .share();
    }
}
