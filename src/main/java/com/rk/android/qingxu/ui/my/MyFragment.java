/*
 * Builds the personal-center screen: a header image sized to the screen width, an avatar and name
 * that follow login state, a menu list whose entries depend on that state, a logout button, and a
 * bottom share popup. resetState reads LoginUtil and UserPrefs, then rebuilds the avatar, the
 * name, the button visibility and a fresh SettingAdapter. It runs on lazyLoad and again on message
 * 1003. onItemClick dispatches menu taps on each entry's label text; the share entry inflates a
 * popup whose buttons report to onClick, which closes it and restores the window alpha. Sign-in
 * requests and location failures arrive separately as EventBus messages on the main thread.
 */
package com.rk.android.qingxu.ui.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.CircleImageView;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.SettingAdapter;
import com.rk.android.qingxu.request.SignInRequest;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.SettingEntity;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MyFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
    @BindView(R.id.ivSettingBg)
    ImageView ivSettingBg;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    //用户昵称
    @BindView(R.id.userNameTV)
    TextView userNameTV;
    @BindView(R.id.itemPLV)
    PullToRefreshListView itemPLV;
    @BindView(R.id.btnLoginOut)
    Button btnLoginOut;

    /**
     * Replaced with a new instance on each resetState call; onItemClick reads the tapped entry
     * from whichever instance is current.
     */
    private SettingAdapter adapter;

    /**
     * Never cleared after dismissal. onItemClick uses it to refuse a second popup while this one
     * is showing, and dismissSharePopup uses it to close the popup and undo the dimming.
     */
    private PopupWindow sharePopup;
    private LoadingDialog loadingDialog;//定位需要等待对话框

    private final int requestCode = 100;
    //背景图设计尺寸
    int designWidth = 720;
    /**
     * With designWidth this fixes only the header's aspect ratio; initData scales the real height
     * from the actual screen width rather than using these values as pixels.
     */
    int designHeight = 465;

    @Override
    protected final View createView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    protected final void initViews() {}
    @Override
    protected final void initListeners() {
        ivAvatar.setOnClickListener(this);
        userNameTV.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
        itemPLV.setOnItemClickListener(this);
    }



    @Override
    protected final void initData() {

        int width = DeviceUtils.getScreenWidth(activity);
        // Multiplying before dividing keeps integer precision: on a 1080-pixel-wide screen, 1080 *
        // 465 / 720 gives 697 (697.5 truncated), whereas 465 / 720 alone would already be 0.
        int height = width * designHeight / designWidth;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height);
        ivSettingBg.setLayoutParams(layoutParams);
    }

    @Override
    protected final void handleMessageEvent(final MessageEvent event) {
        // Only code 1003 is handled, and it rebuilds the screen exactly as the first lazy load
        // does; any other code is ignored.
        switch (event.getMsgWhat()) {
            case 1003:
                resetState();
                break;
        }
    }

    @Override
    protected final void lazyLoad() {
        // The list and the header are first filled on lazy load rather than in initData, so login
        // state is read at that moment.
        resetState();
    }

    /**
     * 初始化用户信息
     */
    private void resetState() {
        // Any exception while rebuilding is printed and swallowed, leaving whatever views and
        // adapter the previous call had set.
        try {
            List<SettingEntity> list = new ArrayList<>();
            if (LoginUtil.isLoggedIn()) {
                User user = UserPrefs.getUser();
                // Logged in but with no stored user: return before touching any view, so the
                // screen keeps its previous state and no new adapter is set.
                if (user == null) {
                    return;
                }
                ImageLoader.getInstance().displayImage(user.getTxPath(), ivAvatar, BaseApplication.instance.getImageOptions());
                userNameTV.setText(user.getUserName());
                // Logged-in users get four entries. The labels double as the keys that onItemClick
                // switches on, so a changed label here needs the matching case changed there.
                list.add(new SettingEntity(R.drawable.ico_setting_share, "好友分享"));
                list.add(new SettingEntity(R.drawable.ico_setting_edit_pwd, "修改密码"));
                list.add(new SettingEntity(R.drawable.ico_setting_feedback, "意见反馈"));
                list.add(new SettingEntity(R.drawable.ico_setting_about, "关于我们"));
                btnLoginOut.setVisibility(View.VISIBLE);
            } else {
                ivAvatar.setImageResource(R.drawable.default_avatar);
                userNameTV.setText("点击登录");
                btnLoginOut.setVisibility(View.GONE);
                // Logged-out users see only share and about, and the logout button is removed from
                // the layout entirely.
                list.add(new SettingEntity(R.drawable.ico_setting_share, "好友分享"));
                list.add(new SettingEntity(R.drawable.ico_setting_about, "关于我们"));
            }
            adapter = new SettingAdapter(activity, list);
            // Pull-to-refresh is switched off, so the widget serves only as a plain list.
            itemPLV.setMode(PullToRefreshBase.Mode.DISABLED);
            itemPLV.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表项点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is indexed one lower than the click position, so the first menu entry,
        // reported as position 1, is read as item 0.
        SettingEntity entity = adapter.getItem(position - 1);
        if (entity != null) {
            switch (entity.getName()) {
                // Navigation entries close any share popup first, so this screen is not left
                // dimmed when the user returns.
                case "修改密码":
                    dismissSharePopup();
                    openActivity(ModifyPwdActivity.class);
                    break;
                case "意见反馈":
                    dismissSharePopup();
                    openActivity(FeedbackActivity.class);
                    break;
                case "关于我们":
                    dismissSharePopup();
                    openActivity(AboutActivity.class);
                    break;
                case "好友分享":
                    // A further tap while the popup is up does nothing, which keeps one popup and
                    // one dimming at a time.
                    if (sharePopup != null && sharePopup.isShowing()) {return;}
                    View popupView = getLayoutInflater().inflate(R.layout.pop_share, null);
                    RelativeLayout wxRL = popupView.findViewById(R.id.wxRL);
                    RelativeLayout wxpRL = popupView.findViewById(R.id.wxpRL);
                    RelativeLayout qqRL = popupView.findViewById(R.id.qqRL);
                    RelativeLayout qqkRL = popupView.findViewById(R.id.qqkRL);
                    RelativeLayout moreRL = popupView.findViewById(R.id.moreRL);
                    Button cancelBtn = popupView.findViewById(R.id.cancelBtn);

                    wxRL.setOnClickListener(this);
                    wxpRL.setOnClickListener(this);
                    qqRL.setOnClickListener(this);
                    qqkRL.setOnClickListener(this);
                    moreRL.setOnClickListener(this);
                    cancelBtn.setOnClickListener(this);

                    // Dims the whole activity window behind the popup; dismissSharePopup puts the
                    // alpha back to 1.0.
                    setWindowAlpha(0.5f);
                    sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    sharePopup.setBackgroundDrawable(new BitmapDrawable());
                    // Neither focusable nor outside-touchable, so touches outside the popup reach
                    // the list beneath. It stays up until one of its own buttons or another menu
                    // entry closes it.
                    sharePopup.setFocusable(false);
                    sharePopup.setOutsideTouchable(false);
                    sharePopup.setContentView(popupView);
                    // The list is passed only as the parent for the window token; Gravity.BOTTOM
                    // pins the popup to the bottom edge.
                    sharePopup.showAtLocation(itemPLV, Gravity.BOTTOM, 0, 0);
                    break;
            }
        }
    }

    //取消分享
    private void dismissSharePopup() {
        // Does nothing before the first share popup exists. After that it dismisses and resets the
        // alpha on every call, even when the popup is already closed.
        if (sharePopup != null) {
            sharePopup.dismiss();
            setWindowAlpha(1.0f);
        }
    }

    //设置背景透明度
    private void setWindowAlpha(float f) {
        // The alpha applies to the activity's entire window, not just to this fragment's views.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = f;
        activity.getWindow().setAttributes(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadMessage(final MessageEvent event) {
        // Code 8015 expects its payload to be a BDLocation and hands it to SignInRequest.doSign2.
        // Code 8016 closes the waiting dialog if it is showing and then shows a toast.
        switch (event.getMsgWhat()) {
            case 8015://请求签到
                new SignInRequest(activity, (BDLocation) event.getMsgObj()).doSign2();
                break;
            case 8016://定位失败
                try {
                    // Dismissal is wrapped in its own try, so the toast is still shown even if
                    // closing the dialog throws.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils2.showToast("定位失败，请稍后重试");
                break;
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // A tap on the avatar opens login when signed out and the profile screen when signed
            // in; a tap on the name label only ever opens login.
            case R.id.ivAvatar:
                if (!LoginUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                openActivity(UserInfoActivity.class);
                return;
            case R.id.userNameTV:
                if (!LoginUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                return;
            case R.id.btnLoginOut:
                // Logout runs only after the user confirms, through a LogoutListener given this
                // fragment; cancelling just closes the dialog.
                new MaterialDialog.Builder(activity)
                        .theme(Theme.LIGHT)
                        .title("提示")
                        .content(getString(R.string.warn_logout))
                        .widgetColorRes(R.color.colorPrimary)
                        .negativeColorRes(R.color.colorTextSecondary)
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive(new LogoutListener(this))
                        .show();
                return;
            // Cases that break fall through to dismissSharePopup below, so Cancel and every share
            // button close the popup after acting; cases that return skip it.
            case R.id.cancelBtn:
                break;
            case R.id.moreRL:
                // Shares plain text through the system chooser, separately from the share3
                // platform calls below.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_share));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "分享到"));
                break;
            case R.id.qqkRL:
                // Each platform button passes the app name, the share text and its target platform
                // to share3.
                share3(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.QZONE);
                break;
            case R.id.qqRL:
                share3(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.QQ);
                break;
            case R.id.wxpRL:
                share3(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.wxRL:
                share3(getString(R.string.app_name), getString(R.string.str_share), SHARE_MEDIA.WEIXIN);
                break;
            default:
                return;
        }
        dismissSharePopup();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; results are not inspected here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
