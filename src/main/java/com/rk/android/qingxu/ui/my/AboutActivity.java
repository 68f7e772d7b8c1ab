/*
 * Shows the about page: the app's version name, a link to a version page, an update check, and a
 * bottom share sheet opened by tapping the image. One onClick handles both the page's own views
 * and the buttons inside the share popup, because each sheet button is given this activity as its
 * listener when the popup is inflated. Page actions return at once. The share and cancel buttons
 * fall through to a shared tail that dismisses the popup and restores window opacity. So opening
 * the sheet dims the window to half and closing it undoes that. The popup is kept in a field so
 * that a second tap does not stack another one, and so that onDestroy can dismiss it.
 */
package com.rk.android.qingxu.ui.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 关于我们
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusBarView)
    View statusBarView;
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
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.llCheckUpdate)
    LinearLayout llCheckUpdate;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.ivEqcode)
    ImageView ivEqcode;

    /**
     * Null until the first tap on the image. After that it holds the most recently created share
     * sheet, even once dismissed; it is used only to test whether a sheet is showing and to
     * dismiss it, and is never shown again.
     */
    private PopupWindow popupWindow;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {

        // Only these four page views get the listener here; the share-sheet buttons are wired when
        // the popup is inflated in onClick.
        rlBack.setOnClickListener(this);
        ivEqcode.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llCheckUpdate.setOnClickListener(this);
    }

    @Override
    protected final void initData() {

        tvTitle.setText(getString(R.string.str_about));
        tvVersionName.setText(AndroidUtil.getVersionName(this));
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {

    }

    @Override
    public void onClick(View v) {

        // Cases that end in return leave the popup alone, and cases that end in break reach the
        // dismiss block after the switch. Unknown ids also return, so a stray click never touches
        // the window alpha.
        switch (v.getId()) {

            case R.id.rlBack:

                finishWithSlideOut();

                return;

            case R.id.llVersion:

                launchPage(VersionActivity.class);

                return;

            case R.id.llCheckUpdate:

                // The page is asked to close before message 1007 goes out on the default EventBus;
                // the update check does nothing else here.
                finishWithSlideOut();

                EventBus.getDefault().post(new MessageEvent<>(1007));

                return;

            case R.id.ivEqcode:

                // A sheet is built only when none is showing, so repeated taps while it is open do
                // nothing. Each tap after a dismissal inflates a fresh layout and creates a new
                // PopupWindow.
                if (popupWindow == null || !popupWindow.isShowing()) {

                    View mView = getLayoutInflater().inflate(R.layout.pop_share, null);

                    RelativeLayout wxRL = (RelativeLayout) mView.findViewById(R.id.wxRL);
                    RelativeLayout wxpRL = (RelativeLayout) mView.findViewById(R.id.wxpRL);
                    RelativeLayout qqRL = (RelativeLayout) mView.findViewById(R.id.qqRL);
                    RelativeLayout qqkRL = (RelativeLayout) mView.findViewById(R.id.qqkRL);
                    RelativeLayout moreRL = (RelativeLayout) mView.findViewById(R.id.moreRL);
                    Button cancelBtn = (Button) mView.findViewById(R.id.cancelBtn);

                    // Every sheet button routes back into this same onClick and lands on the share
                    // and cancel cases below.
                    wxRL.setOnClickListener(this);
                    wxpRL.setOnClickListener(this);
                    qqRL.setOnClickListener(this);
                    qqkRL.setOnClickListener(this);
                    moreRL.setOnClickListener(this);
                    cancelBtn.setOnClickListener(this);

                    // The window is dimmed before the sheet is shown. The matching reset to 1
                    // happens in the dismiss block after the switch, which only the sheet's
                    // buttons reach.
                    setWindowAlpha(0.5f);
                    //创建弹出窗体

                    popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    popupWindow.setBackgroundDrawable(new BitmapDrawable());

                    // With neither focus nor outside touch, tapping outside the sheet does not
                    // close it. The sheet's buttons close it, which keeps the dim and the popup in
                    // step.
                    popupWindow.setFocusable(false);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setContentView(mView);
                    // The image serves as the anchor for its window; Gravity.BOTTOM with zero
                    // offsets places the full-width sheet along the bottom edge.
                    popupWindow.showAtLocation(ivEqcode, Gravity.BOTTOM, 0, 0);
                }

                return;

            case R.id.wxRL:

                // All four platform shares pass the app name as the title and the same share text;
                // the SHARE_MEDIA argument picks the target.
                shareWithImage(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.WEIXIN);

                break;

            case R.id.wxpRL:

                shareWithImage(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.WEIXIN_CIRCLE);

                break;

            case R.id.qqRL:

                shareWithImage(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.QQ);

                break;

            case R.id.qqkRL:

                shareWithImage(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.QZONE);

                break;

            case R.id.moreRL: {

                // The system chooser path sends only the plain share text, with no image, to any
                // app that accepts ACTION_SEND.
                Intent share = new Intent(Intent.ACTION_SEND);

                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_share));

                share.setType("text/plain");

                startActivity(Intent.createChooser(share, "分享到"));
            }
            break;

            case R.id.cancelBtn: {

                // Cancel does nothing itself; breaking out lets the common tail dismiss the sheet.
                break;
            }

            default:

                return;

        }

        // Reached by the share and cancel cases. Dismissing and setting alpha back to 1 undoes the
        // 0.5 dim applied when the sheet opened.
        if (popupWindow != null) {

            popupWindow.dismiss();

            setWindowAlpha(1);
        }
    }

    @Override
    public final void setWindowAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {

        // Dismissing a still-attached popup before the activity goes away keeps Android from
        // reporting a leaked window.
        if (popupWindow != null) {

            popupWindow.dismiss();
        }

        super.onDestroy();
    }
}
