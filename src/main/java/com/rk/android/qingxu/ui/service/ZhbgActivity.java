/*
 * Builds the office menu screen: a banner sized to the screen width above a grid of fifteen menu
 * entries. On every resume it requests pending-task counts, and handleMessageEvent passes a map
 * carried by an event with code 6017 to the adapter as badges. Tapping an entry does one of two
 * things. Most entries build a portal URL, append the login sid and post it on EventBus as event
 * 1018. Three entries set appPackage and call launchApp, which downloads an installer if that
 * package is missing and otherwise starts it with login extras.
 */
package com.rk.android.qingxu.ui.service;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.MenuEntity;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.library.util.CryptoUtil;
import com.rk.android.library.util.DensityUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.MetaDataReader;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.MenuListAdapter;
import com.rk.android.qingxu.request.TaskOaMapLoader;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.DownloadApkDialog;
import com.rk.android.qingxu.util.AppConstants;
import com.rk.android.qingxu.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZhbgActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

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
    @BindView(R.id.bannerIV)
    ImageView bannerIV;
    @BindView(R.id.menuSGV)
    ScrollViewForGridView menuSGV;

    /**
     * Created fresh for each download started in launchApp; it is shown before the download
     * begins.
     */
    DownloadApkDialog downloadDialog;
    /**
     * Shared between onItemClick and launchApp: every branch that calls launchApp assigns it
     * first, and launchApp reads it for the install check, the download URL, the file name and the
     * Intent action.
     */
    private String appPackage;//应用包名
    /**
     * Zero means the "please log in" toast has not been shown yet; otherwise it holds the time of
     * the last such toast, used to allow at most one every 10 seconds.
     */
    private long lastToastTime;

    /**
     * Created in initData; handleMessageEvent relies on it already existing when badge counts
     * arrive.
     */
    private MenuListAdapter menuAdapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_zhbg;
    }

    @Override
    protected final void initViews() {
        // A 20 dp horizontal margin is taken off the screen width before the banner height is
        // derived.
        int shu = (DensityUtils.dp2px(this, 20.0F));
        int width = (DeviceUtils.getScreenWidth(this)) - shu;
        // Keeps the banner at a 691:279 width-to-height ratio using integer division. For example,
        // on a 1080 px screen with a 60 px margin, width is 1020 and height is 1020*279/691 = 411.
        int height = width * 279 / 691;
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Only the height is fixed; the width stays MATCH_PARENT, and the LinearLayout params type
        // matches a LinearLayout parent.
        bannerIV.setLayoutParams(para);

    }

    @Override
    protected final void initData() {
        tvTitle.setText(getString(R.string.home_zhbg));

        // The display names double as the keys of the switch in onItemClick, so renaming one here
        // without changing the matching case makes that tap fall to default and do nothing.
        List<MenuEntity> menuList = new ArrayList<>();
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item1, "我的中心"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item2, "工作安排"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item3, "工作汇报"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item4, "工作督办"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item5, "通知下发"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item6, "会议通知"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item7, "区委来文批阅"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item8, "区政府来文批阅"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item9, "文稿审核"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item10, "公文会签"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item11, "加班安排"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item12, "同级传文"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item13, "知识分享"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item14, "工作交流"));
        menuList.add(new MenuEntity(R.drawable.ico_home_zhbg_menu_item15, "日程管理"));
        // The grid shows the entries in list order, and onItemClick resolves a position back to
        // its entry through this adapter.
        menuAdapter = new MenuListAdapter(this, menuList);
        menuSGV.setAdapter(menuAdapter);

    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        menuSGV.setOnItemClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent msgEvent) {
        // 菜单待办数量
        if (msgEvent.getMsgWhat() == 6017) {
            // Unchecked raw cast of the event payload; a null payload leaves the current badges
            // unchanged.
            Map map = (Map) msgEvent.getMsgObj();
            if (map != null) {
                menuAdapter.setBadgeCounts(map);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 获取待办数量
        Map<String, String> params = new HashMap<>();
        // This runs on every resume, so badges refresh after returning from a launched app or a
        // web page.
        params.put("sid", UserPrefs.getLoginSid());
        params.put("cmd", "com.actionsoft.apps.rockontrol.waitpage_getTaskCount");
        // The loader returns nothing here; badge counts reach the screen only through
        // handleMessageEvent with code 6017.
        TaskOaMapLoader taskOaMapLoader = new TaskOaMapLoader(this, params);
        taskOaMapLoader.loadTaskOaMap();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids fall through and are
        // ignored.
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read back from the adapter, so its name is exactly the text shown in the
        // grid.
        MenuEntity menuEntity = (MenuEntity) parent.getAdapter().getItem(position);
        // The bare base URL acts as a sentinel. If no case replaces it (the three app-launch
        // entries or an unknown name), nothing is posted after the switch.
        String url = "http://www.oa-portal.example/";
        if (menuEntity != null) {
            String menuName = menuEntity.getName();
            switch (menuName) {
                case "工作汇报":
                    // Every portal URL ends in "&sid=" so the login sid can be appended after the
                    // switch. Entries with two processDefId values join them with a comma.
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_71651d3ff6f24d4994d4114ef24a9532" + "&sid=";
                    break;
                case "工作安排":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_ebbbfea14281484b8c8b7c9fb691ca25"
                            + "," + "obj_ddea5c773bd4496d93add00dd19009c7" + "&sid=";
                    break;
                case "加班安排":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_1dae5ac02ce24881b98a301e9b2c4d19"
                            + "," + "obj_60540559d2584b3d8ca5e0ef66a4b6cd" + "&sid=";
                    break;
                case "日程管理":
                    // The URL stays at the base value in this branch, so after launchApp returns
                    // no event is posted for this tap.
                    appPackage = "com.actionsoft.apps.calendar.android";
                    launchApp();
                    break;
                case "工作督办":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_070f740e8b26479eb70cd41dcfde9988"
                            + "," + "obj_42ff0946c8d047c2b5faf6a54ff3d6d5" + "&sid=";
                    break;
                case "区政府来文批阅":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_7c176581464d4a429446a2533fa72b94" + "&sid=";
                    break;
                case "区委来文批阅":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_9ec71632738f41a3935cf004ee61134f" + "&sid=";
                    break;
                case "通知下发":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_39d8caeefabc424c9d10f57d742fe42f"
                            + "," + "obj_5a6284f51f2e476787c9b84dd25e0b6a" + "&sid=";
                    break;
                case "工作交流":
                    appPackage = "com.actionsoft.apps.network.android";
                    launchApp();
                    break;
                case "公文会签":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_77922b440a4a469d92057eb4138d1b56" + "&sid=";
                    break;
                case "同级传文":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_a52c052df729409d97b2025bbb81d215"
                            + "," + "obj_5cb3c6e813c447fb9cdd24b84a0d6495" + "&sid=";
                    break;
                case "知识分享":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_d3d7b30e85f2434b996a7ec784724624" + "&sid=";
                    break;
                case "文稿审核":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_97fdfa16429f48309e66aee6ad0b5907" + "&sid=";
                    break;
                case "我的中心":
                    appPackage = "com.actionsoft.apps.processcenter.android";
                    launchApp();
                    break;
                case "会议通知":
                    url = "http://www.oa-portal.example/" + "portal/r/w?cmd=com.actionsoft.apps.rockontrol.waitpage.h5_home&processDefId=" + "obj_46087fff4eed4c559ee4cc07b9d4157c"
                            + "," + "obj_f7af7da1461548a0a4ea888d3bd607b0" + "&sid=";
                    break;
                default:
                    break;
            }
            if (!"http://www.oa-portal.example/".equals(url)) {
                // Without a login sid nothing is posted; at most a throttled toast is shown.
                if (TextUtils.isEmpty(UserPrefs.getLoginSid())) {
                    // On the first refusal the time is recorded and the toast shown. The check
                    // below then sees a difference near zero, so the toast is not shown twice.
                    if (lastToastTime == 0) {
                        lastToastTime = System.currentTimeMillis();
                        Toast.makeText(ZhbgActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                    // Example: a refused tap at 0 s shows the toast, one at 5 s shows nothing, and
                    // one at 12 s shows it again and resets the time.
                    if (System.currentTimeMillis() - lastToastTime > 10 * 1000) {
                        lastToastTime = System.currentTimeMillis();
                        Toast.makeText(ZhbgActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The sid fills the trailing "&sid=" left by each case.
                    url = url + UserPrefs.getLoginSid();
                    // The sid is masked with "***" before the URL is logged.
                    Log.e("HTTP", "url = " + url.replace(UserPrefs.getLoginSid(), "***"));

                    // The URL and menu name are also kept in these static fields for later
                    // readers, in addition to the event.
                    AppConstants.cachedCity = url;
                    AppConstants.cachedDistrict = menuName;

                    // This activity does not open the page itself; navigation depends on whichever
                    // EventBus subscriber handles code 1018, which receives the URL and menu name.
                    EventBus.getDefault().post(new MessageEvent<>(1018, url, menuName));
                }
            }
        }
    }

    /**
     * 启动应用，未安装时先下载安装包
     */
    private void launchApp() {
        // Any exception from the install check, the extras or startActivity ends in the "无法打开应用"
        // toast.
        try {
            if (!DeviceUtils.isPackageInstalled(ZhbgActivity.this, appPackage)) {//检测应用是否已安装
                // The installer URL is built from the login sid and the target package, so an
                // empty sid still produces a request, just without a session.
                String url = "http://203.0.113.10:10100/portal/r/df?groupValue=mobileInstall&fileValue=apk&"
                        + "sid=" + UserPrefs.getLoginSid()
                        + "&repositoryName=%21appresource&appId=" + appPackage + "&attachment=true&fileName=install.apk"
                        + "&lastModified=0&groupValue=mobileInstall&fileValue=apk";
                // The saved file is named after the package, for example
                // "com.actionsoft.apps.calendar.android.apk".
                String saveApkName = appPackage + ".apk";
                try {
                    String savePath = StoragePaths.getStoragePath("/rk_air_qingxu/temp") + "/";

                    downloadDialog = new DownloadApkDialog(this, savePath, url);
                    downloadDialog.show();
                    // The dialog cannot be dismissed by back or outside taps while the download
                    // runs.
                    downloadDialog.setCancelable(false);
                    downloadDialog.setCanceledOnTouchOutside(false);
                    // A leftover file from an earlier download is deleted so the new one is
                    // written under the same name.
                    File file = new File(savePath, saveApkName);
                    if (file.exists()) {
                        file.delete();
                    }
                    cn.aigestudio.downloader.bizs.DLManager.getInstance(this).dlStart(
                            url,//下载链接
                            savePath,//本地地址
                            saveApkName,//保存的文件名
                            new ZhbgDownloadListener(this, saveApkName)
                    );
                } catch (Exception e) {
                    // A failure while preparing the path, dialog or download shows "建设中" instead
                    // of the outer error toast.
                    Toast.makeText(ZhbgActivity.this, "建设中", Toast.LENGTH_SHORT).show();
                }
                // Returning here keeps the missing app from being started; launching is left for a
                // later tap after installation.
                return;
            }
            // The package name is used as the Intent action, so the target app must declare a
            // matching intent filter. Otherwise startActivity throws ActivityNotFoundException,
            // which the outer catch turns into a toast.
            Intent intent = new Intent(appPackage);
            // "domain" and "server" get the same value: the DES-decrypted "sharefile_base_url"
            // meta-data followed by "portal". "token" and "sid" both carry the login sid.
            intent.putExtra("domain", CryptoUtil.desDecrypt(MetaDataReader.readMetaData(
                    BaseApplication.getInstance(), "sharefile_base_url")) + "portal");
            intent.putExtra("token", UserPrefs.getLoginSid());
            intent.putExtra("server",CryptoUtil.desDecrypt(MetaDataReader.readMetaData(
                    BaseApplication.getInstance(), "sharefile_base_url")) + "portal");
            intent.putExtra("sid", UserPrefs.getLoginSid());
            intent.putExtra("uid", UserPrefs.getUserName());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ZhbgActivity.this, "无法打开应用", Toast.LENGTH_SHORT).show();
        }
    }

}
