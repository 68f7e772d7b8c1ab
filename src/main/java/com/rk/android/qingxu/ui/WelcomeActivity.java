/*
 * Shows the launch screen and decides when to leave it for MainActivity. initData starts a
 * splash-list request and a permission request. Once permissions are granted, onSucceed prepares
 * the storage folders and fades in the splash image. startCountdown later starts a five-second
 * skip countdown driven by 1002 message events, while showBanner fills the banner with the fetched
 * images. enterApp, reached from the skip text or a banner click, checks that location is on: if
 * so, startMainActivity opens MainActivity and finishes; otherwise a 1001 event shows a dialog,
 * and a result with request code 1000 repeats the check.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.LocationHelper;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.Splash;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.request.CheckVersionTask;
import com.rk.android.qingxu.util.UserPrefs;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用欢迎界面
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener, PermissionListener,
        OnBannerListener {
    private final int splashDelay = 1000;
    List<Splash> splashList = new ArrayList<>();
    /** The record of each banner page, in page order (a record with several images has several pages). */
    private final List<Splash> pageSplashes = new ArrayList<>();
    /**
     * Seconds left on the skip label. enterApp sets it to 0, which turns any later 1002 event into
     * a no-op.
     */
    int countdownSeconds;
    private String selectedBannerName;

    @BindView(R.id.tvTg)
    TextView tvTg;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ivSplash)
    ImageView ivSplash;
    @BindView(R.id.llAdver)
    LinearLayout llAdver;
    @BindView(R.id.rlText)
    RelativeLayout rlText;
    /**
     * Timer for the task scheduled when the countdown reaches 1; enterApp and onDestroy cancel it.
     */
    private Timer timer;


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is started, so pages do not keep turning in the
        // background.
        if (banner != null) {
            banner.startAutoPlay(); //开始轮播
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();//结束轮播
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initData() {
        SplashLoadCallback splashLoadCallback2 = new SplashLoadCallback(this, this); //广告图片
        splashLoadCallback2.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                .getSplashList(1, 1));


        requestPermissions();


    }

    @Override
    protected final void initListeners() {
        tvTg.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 1001:
                // The dialog can't be dismissed by back or by touching outside, so the user must
                // pick one of its two buttons, whose listeners decide what happens next.
                MaterialDialog dialog2 = new MaterialDialog.Builder(this).theme(Theme.LIGHT).title("提示").content
                        ("您需要开启手机定位")
                        .negativeColorRes(R.color.colorTextSecondary).negativeText("取消").positiveText("开启")
                        .onPositive(new WelcomeExitClickListener(this))
                        .onNegative(new WelcomeDialogClickListener(this)).build();
                dialog2.setCancelable(false);
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();
                break;
            case 1002:
                // Each 1002 event takes one second off while more than one remains, and
                // reschedules itself until 1 is reached. From 5 this gives 4, 3, 2, 1 over about
                // four seconds. At 1, a task is scheduled 500 ms later instead of another tick.
                if (countdownSeconds > 1) {
                    --countdownSeconds;
                    tvTg.setText(countdownSeconds + " 跳过");
                    if (countdownSeconds > 1) {
                        scheduleCountdown();
                    }
                }
                if (countdownSeconds == 1) {
                    // A Timer is created on first use; a cancelled one is never reused, because
                    // cancelTimer also sets the field to null.
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(new DelayedStartTask(this), 500);


                }
                break;
        }
    }

    final void scheduleCountdown() {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new PostMessageRunnable(this), 1000);
    }

    final void enterApp() {
        // Cancelling the timer and zeroing countdownSeconds stop the countdown from entering the
        // app a second time after a skip or banner click.
        cancelTimer();
        countdownSeconds = 0;
        // Location is checked on every entry; when it is off, the 1001 event shows the dialog
        // instead of opening MainActivity.
        if (!LocationHelper.isLocationEnabled(getApplicationContext())) {
            EventBus.getDefault().post(new MessageEvent<>(1001));
        } else {
            startMainActivity();
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // MainActivity is always asked to log in automatically, and any "entity_key" extra from
        // the launching intent is passed on.
        intent.putExtra("intent_auto_login", true);
        if (getIntent().getSerializableExtra("entity_key") != null) {
            intent.putExtra("entity_key", getIntent().getSerializableExtra("entity_key"));
        }
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.no_move);
        // The version check runs on RKApplication's executor, started after MainActivity is
        // launched and before this activity finishes.
        new CheckVersionTask(this, false).executeOnExecutor(RKApplication.executor);
        finish();
    }

    private void cancelTimer() {
        // Any exception from cancelling is ignored, so entering the app or destroying the screen
        // carries on.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {

        }
    }

    private void requestPermissions() {
        // The activity is the callback, so the outcome arrives in onSucceed or onFailed.
        AndPermission.with(this)
                .b()
                .permission(permissions)
                .rationale(permissionCallback)
                .callback(this)
                .start();
    }

    /**
     * Each attachment is parsed as a JSON array of PicEntity, and every url from every entry is
     * added in order, each page with its entry. Entries with an empty attachment are skipped. Any
     * exception, such as bad JSON, skips the banner and goes straight to enterApp.
     */
    private void showBanner(List<Splash> splashList) {
        try {
            List<String> list_Image = new ArrayList<String>();
            for (int i = 0; i < splashList.size(); i++) {
                if (!TextUtils.isEmpty(splashList.get(i).getAttachment())) {
                    Gson gson2 = new Gson();
                    PicEntity[] picEntities = gson2.fromJson(splashList.get(i).getAttachment(), PicEntity[].class);
                    if (picEntities.length > 0) {
                        for (int j = 0; j < picEntities.length; j++) {
                            list_Image.add(picEntities[j].getUrl());
                            pageSplashes.add(splashList.get(i));
                        }
                    }
                }

            }


            // The banner is started even when no entry gave an image; only an exception sends the
            // user straight to enterApp.
            banner.setImages(list_Image)
                    .setImageLoader(new BannerImageLoader(this))
                    .setOnBannerListener(this)
                    .start();

        } catch (Exception e) {
            enterApp();
        }
    }

    @Override
    public final void onFailed() {
        // onFailed() asks for the permissions again.
        requestPermissions();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTg:
                enterApp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 gets one more location check. On success MainActivity opens; otherwise
        // a toast says location is required and the screen closes.
        if (requestCode == 1000) {
            if (LocationHelper.isLocationEnabled(getApplicationContext())) {
                startMainActivity();
            } else {
                ToastUtils2.showToast("必须开启定位，才能使用");
                finishWithSlideOut();
            }
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // The app is entered before event 1026 is posted with the clicked page's entry's name.
        enterApp();
        // The guard covers a banner with no recorded pages. Otherwise, position indexes the page
        // list built by showBanner, which follows the same order as the images.
        if (pageSplashes.size() > 0) {
            selectedBannerName = pageSplashes.get(position).getName();
            EventBus.getDefault().post(new MessageEvent<>(1026, selectedBannerName, ""));

        }

    }


    @Override
    protected final boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public final void onSucceed() {
        // onSucceed() creates the storage directory tree. mkdirs also creates missing parents, so
        // the order of these calls does not matter. It then starts the 1500 ms splash fade, whose
        // listener continues the flow.
        File file = new File(StoragePaths.getStoragePath("/rk_air_qingxu"));
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/img"));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file3 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/temp"));
        if (!file3.exists()) {
            file3.mkdirs();
        }
        File file4 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/doc"));
        if (!file4.exists()) {
            file4.mkdirs();
        }
        File file5 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/airreport/photo/"));
        if (!file5.exists()) {
            file5.mkdirs();
        }
        File file6 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/airreport/video/"));
        if (!file6.exists()) {
            file6.mkdirs();
        }
        File file7 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/airreport/record/"));
        if (!file7.exists()) {
            file7.mkdirs();
        }
        File file8 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/form"));
        if (!file8.exists()) {
            file8.mkdirs();
        }
        File file9 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/share"));
        if (!file9.exists()) {
            file9.mkdirs();
        }
        File file10 = new File(StoragePaths.getStoragePath("/rk_air_qingxu/cache"));
        if (!file10.exists()) {
            file10.mkdirs();
        }
        // The storage root path is stored in UserPrefs once the folders exist.
        UserPrefs.setAppPathTemp(StoragePaths.getStoragePath("/"));
        YoYo.with(Techniques.FadeIn)
                .duration(1500)
                .withListener(new WelcomeAnimatorListener(this))
                .playOn(ivSplash);
    }

    /**
     * 显示底部文字并淡入广告区域
     */
    static void showAdvertising(WelcomeActivity activity) {
        // The bottom text appears at once, while the advert area fades in over 1500 ms.
        activity.rlText.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(1500).playOn(activity.llAdver);
    }

    /**
     * 开始5秒倒计时并显示广告图片
     */
    static void startCountdown(WelcomeActivity activity, List<Splash> list) {
        // The first tick is scheduled before the banner is built. If showBanner then hits an
        // exception, its enterApp call zeroes the count, so that tick changes nothing.
        activity.countdownSeconds = 5;
        activity.tvTg.setText(activity.countdownSeconds + " 跳过");
        activity.tvTg.setVisibility(View.VISIBLE);
        activity.scheduleCountdown();
        activity.showBanner(list);
    }


}
