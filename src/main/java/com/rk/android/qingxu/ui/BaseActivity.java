/*
 * Base screen for the app's activities. onCreate fixes the setup order: status bar, layout, view
 * binding, event-bus registration, views, database session, data, listeners, then the login
 * receiver. onDestroy releases the bindings, the subscription and the receiver. Subclasses supply
 * the layout id, data loading and event handling through abstract hooks. Event-bus messages arrive
 * on the main thread in onBaseMessageEvent, which handles a few codes itself and then passes the
 * same event on to handleMessageEvent. A main-thread Handler shows or hides one loading dialog,
 * and helper methods share content or change window transparency.
 */
package com.rk.android.qingxu.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hikvision.vmsnetsdk.ServInfo;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.db.DaoSession;
import com.rk.android.qingxu.request.DeviceTokenUploader;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.util.UserPrefs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.RationaleListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RKBaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; the null check there covers
     * an activity whose onCreate never reached the bind call.
     */
    private Unbinder unbinder;
    protected LayoutInflater layoutInflater;

    /**
     * Taken from the application only after initViews has run, so it is still null inside
     * initViews and usable from initData onward.
     */
    protected DaoSession daoSession;

    /**
     * Paging state for subclasses: numbering starts at page 1, with 10 items per page by default.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;


    /**
     * The default view setup only forwards to initView; a subclass that overrides initViews
     * itself, as BrowserActivity does, bypasses initView.
     */
    protected void initViews() { //这个是抽象类，下面定义了该方法，可以在子类（子布局）上重写这个方法，根据具体需求去加载自己中的控件
        initView();
    }

    protected void initView() {
    }

    protected abstract void initData(); //这个是抽象类，下面定义了该方法，可以在子类（子布局）上重写这个方法，根据具体需求去加载自己的数据

    /**
     * By default this only calls the empty unregisterUiReceiver hook; subclasses replace it with
     * their own listener setup.
     */
    protected void initListeners() { //这个是抽象类，下面定义了该方法，可以在子类（子布局）上重写这个方法，根据具体需求去加载自己中的监听事件
        unregisterUiReceiver();
    }

    protected void unregisterUiReceiver() {
    }

    protected abstract void handleMessageEvent(MessageEvent me);

    protected abstract int getLayoutId();

    //添加权限请求
    protected String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.CALL_PHONE",
            "android.permission.WRITE_CONTACTS",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * 定义请求权限回调对象
     */
    protected RationaleListener permissionCallback = new PermissionRationaleListener(this);//继承自这个接口

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and uses isTitleBarEnabled, which is true unless a subclass
        // overrides it.
        setStatusBarEnabled(isTitleBarEnabled());

        super.onCreate(savedInstanceState);

        // The layout must be in place before ButterKnife.bind below, because required bindings
        // look their views up in the content view and fail if they are missing.
        setContentView(getLayoutId());//这个方法被其他重写，在父类onCreate中调用其他重写方法，


        //参数是当前类，绑定当前布局
        unbinder = ButterKnife.bind(this);

        //将EventBus注册到当前回调对象上，这样onXXXEvent的回调就能触发
        EventBus.getDefault().register(this);

        // Registration above comes before the status-bar colour event posted below, so this
        // activity's own onBaseMessageEvent receives it. Posted from the main thread, it is
        // handled at once, and every other registered subscriber receives it too.
        this.layoutInflater = getLayoutInflater();

        //沉浸状态栏
        initStatusBarView();
        //设置默认状态栏颜色
        EventBus.getDefault().post(new MessageEvent<>(1004,
                new Integer(R.color.common_title_color), new Integer(1)));
        //初始化控件（它是一个基类....其他项目有具体的实现....这个只是一个实现的方法.....这个是个抽象方法）
        initViews();
        //从runtime领域获取获全局唯一对象
        daoSession = RKApplication.getInstance().getDaoSession();
        //初始化数据交给子类
        initData();
        //监听事件交给子类（普通监听事件或者设备控制单击监听放在这个里面）
        initListeners();

        // Listens only for the login broadcast action and stays registered until onDestroy
        // unregisters it.
        registerReceiver(loginReceiver, new IntentFilter("com.rk.android.qingxu.ACTION_LOGIN_HK"));

    }

    @Override
    protected void onDestroy() {
        // View references are cleared first, and the event-bus subscription and receiver are
        // released before super.onDestroy, so no event or broadcast reaches the activity while it
        // is torn down.
        if (unbinder != null) unbinder.unbind();
        // 不在需要EventBus的时候，可以使用unregister方法注销
        EventBus.getDefault().unregister(this);

        // 退出时,反注册广播
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void finishWithSlideOut() {
        super.finishWithSlideOut();
    }

    /**
     * 禁用或启动状态栏
     */
    protected boolean isTitleBarEnabled() {
        // Returning true enables the status bar in onCreate; a subclass returns false to disable
        // it.
        return true;
    }

    /*
     * EventBus发射过来的MessageEvent事件，会被执行这个方法，自己定如何处理这个数据
     * 这个是定义一个监听接口：表示以MAIN方法执行回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBaseMessageEvent(MessageEvent me) {
        //基类会处理一些MessageEvent，其他的会传递给handleMessageEvent
        switch (me.getMsgWhat()) {
            // Message 1021 carries a device token as its object. It is uploaded with the logged-in
            // user's id only when a user is logged in; otherwise it is dropped.
            case 1021:
                String deviceToken = me.getMsgObj().toString();
                if (LoginUtil.isLoggedIn()) {
                    DeviceTokenUploader deviceTokenUploader = new DeviceTokenUploader(this, UserPrefs.getUser().getId(), deviceToken);
                    deviceTokenUploader.uploadDeviceToken();
                }
                break;
            // Message 1004 carries two Integer objects, which become the two int arguments of
            // setStatusBarColor. onCreate posts it with a colour resource id and 1. Objects of any
            // other type fail the casts with ClassCastException.
            case 1004:
                setStatusBarColor(((Integer) me.getMsgObj()).intValue(), ((Integer) me.getMsgObjOther()).intValue());
                break;
            // Message 1017 opens BrowserActivity with the URL from the first object and the title
            // from the second. With CLEAR_TOP and SINGLE_TOP, a running instance of the target has
            // the activities above it closed and receives onNewIntent instead of a new instance
            // being stacked.
            case 1017:
                String url = (String) me.getMsgObj();
                String title = (String) me.getMsgObjOther();
                Intent intent = new Intent();
                intent.putExtra("browser_title", title);
                intent.putExtra("browser_url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launchIntent(BrowserActivity.class, intent);
                break;
            // Message 1026 builds the same extras as 1017 but targets NoTitleBrowserActivity.
            case 1026:
                String urlr = (String) me.getMsgObj();
                String titler = (String) me.getMsgObjOther();
                Intent intenti = new Intent();
                intenti.putExtra("browser_title", titler);
                intenti.putExtra("browser_url", urlr);
                intenti.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launchIntent(NoTitleBrowserActivity.class, intenti);
                break;

            // Message 1018 also passes the third message object as the extra browser_url_other.
            case 1018:
                Log.e("ww", "浏览器");
                String urlr1 = (String) me.getMsgObj();
                String titler1 = (String) me.getMsgObjOther();
                String htmlUrl = (String) me.getMsgObjThird();
                Intent intenti1 = new Intent();
                intenti1.putExtra("browser_title", titler1);
                intenti1.putExtra("browser_url", urlr1);
                intenti1.putExtra("browser_url_other", htmlUrl);
                intenti1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launchIntent(GovBrowserCordovaActivity.class, intenti1);
                break;
            // Message 1024 builds the same extras as 1017, with GovBrowserCordovaActivity_1 as the
            // target.
            case 1024:
                Log.e("ww", "浏览器_1");
                String urlr2 = (String) me.getMsgObj();
                String title1 = (String) me.getMsgObjOther();
                Intent intent1 = new Intent();
                intent1.putExtra("browser_title", title1);
                intent1.putExtra("browser_url", urlr2);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launchIntent(GovBrowserCordovaActivity_1.class, intent1);
                break;
            // Unknown codes end here; every event, handled above or not, still reaches
            // handleMessageEvent afterward.
            default:
                break;
        }

        //处理其他消息事件
        handleMessageEvent(me);
    }

    /**
     * Receives the login broadcast registered in onCreate; it is built with this activity when the
     * field is initialised.
     */
    BroadcastReceiver loginReceiver = new CodeBroadcastReceiver(this);
    /**
     * Null until the handler first receives message 2002; each 2002 stores a newly shown dialog
     * here.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * normally the main thread, so its messages run there and can touch the dialog.
     */
    Handler handler = new UiHandler();

    /**
     * Dismisses the dialog only if one exists and is showing. Any exception from dismiss is
     * printed rather than thrown, so callers never fail here.
     */
    private void dismissLoadingDialog() {
        try {
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * closeLoading and hideLoading are identical public entry points to the same dismissal.
     */
    public final void closeLoading() {
        dismissLoadingDialog();
    }

    public final void hideLoading() {
        dismissLoadingDialog();
    }

    ServInfo servInfo;
    String servAddress = "";

    /**
     * 记录服务地址并在后台线程中登录
     */
    void startHkLogin(String address) {
        // Both fields are written before Thread.start, so the new thread sees them from the start
        // of its runnable; each call replaces servInfo with a fresh object.
        servAddress = address;
        servInfo = new ServInfo();
        new Thread(new HikvisionLoginRunnable(this)).start();
    }


    /**
     * Shares only the title and text to the given platform.
     */
    public void share2(String title, String desc, SHARE_MEDIA share_media) {
        new ShareAction(this)
                .setPlatform(share_media)
                .withTitle(title)
                .withText(desc)
                .share();

    }

    /**
     * Adds a media object of class g, built from this activity, and a fixed download address as
     * the share target.
     */
    public final void shareWithImage(String title, String desc, SHARE_MEDIA share_media) {
        com.umeng.socialize.media.g shareMedia = new com.umeng.socialize.media.g(this);
        new ShareAction(this)
                .setPlatform(share_media)
                .withTitle(title)
                .withText(desc)
                .withMedia(shareMedia)
                .withTargetUrl("http://www.app-download.example/app/download.html")
                .share();

    }

    /**
     * Same as shareWithImage, except the caller supplies the target address.
     */
    public final void shareWithImageAndUrl(String title, String desc, String targetUrl, SHARE_MEDIA share_media) {
        com.umeng.socialize.media.g shareMedia = new com.umeng.socialize.media.g(this);
        new ShareAction(this)
                .setPlatform(share_media)
                .withTitle(title)
                .withText(desc)
                .withMedia(shareMedia)
                .withTargetUrl(targetUrl)
                .share();

    }

    /**
     * Message codes: 2002 shows a new dialog; 2003, 2004 and 2005 all end in dismissLoadingDialog;
     * 6001 and any other code do nothing.
     */
    private final class UiHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2002:
                    loadingDialog = new LoadingDialog(BaseActivity.this);
                    // With cancelable set to false, the back key does not close the dialog; only a
                    // dismissal message or a closeLoading or hideLoading call removes it.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    break;
                case 2003:
                    dismissLoadingDialog();
                    break;

                case 2004:
                    closeLoading();
                    break;

                case 2005:
                    hideLoading();
                    break;
                case 6001:
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha 透明度
     */
    public void setWindowAlpha(float alpha) {
        // The window's params are changed and then passed back to setAttributes, which applies
        // them. Alpha runs from 0.0 (fully transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

}
