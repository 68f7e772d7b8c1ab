/*
 * Builds a home screen whose list header holds an image banner and a scrolling notice line, above
 * a four-column grid of menu entries that are checked for permission. Pull-to-refresh is started
 * automatically from lazyLoad and fires three independent requests: banner data, notices and the
 * user's menu permissions. Notice results come back through handleMessageEvent, and the static
 * helpers take the menu and banner results and display them. Banner URLs and splashList are filled
 * in step, so a banner position maps to its splash record. Menu taps open activities or browser
 * pages, or launch an external app, downloading its installer first when the app is missing.
 */
package com.rk.android.qingxu.ui.service;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rk.android.library.ui.view.MarqueeTextView;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.GovServiceMenuAdapter;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.Notice;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.Splash;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.request.NoticeListLoader;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.BrowserNewActivity;
import com.rk.android.qingxu.ui.BrowserNoTitleActivity;
import com.rk.android.qingxu.ui.service.environment.AirNewsActivity;
import com.rk.android.qingxu.ui.service.environment.AirXunJianActivity;
import com.rk.android.qingxu.ui.service.environment.EnvironmentActivity;
import com.rk.android.qingxu.ui.service.knowledge.KnowledgeTypeListActivity;
import com.rk.android.qingxu.ui.service.lampblack.LampblackActivity;
import com.rk.android.qingxu.ui.service.note.NotepadActivity;
import com.rk.android.qingxu.ui.service.project.EseyyActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.UnifiedVideoActivity;
import com.rk.android.qingxu.ui.service.ycjc.YangChenMonitorActivity;
import com.rk.android.qingxu.ui.view.DownloadApkDialog;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.util.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GovServiceFragment extends BaseFragment implements BaseQuickAdapter.OnItemPositionClickListener, OnRefreshListener, OnBannerListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Counts notice-load failures in a row; it is reset to 0 when a notice list arrives and caps
     * reloads at five for each run of failures.
     */
    private int retryCount = 0;
    private MarqueeTextView noticeView;
    private LinearLayout noticeLayout;
    LinearLayout llBannerLayout;
    Banner bannerView;
    ImageView bannerImage;
    /**
     * Holds the splash record for each banner slot, in the same order and length as the URL list
     * given to the banner, so OnBannerClick can index it by position.
     */
    List<Splash> splashList = new ArrayList<>();

    GovServiceMenuAdapter menuAdapter;
    //  下载进度弹窗
    DownloadApkDialog progressDialog;

    @Override
    public void onStart() {
        super.onStart();
        // bannerView is only assigned in lazyLoad, so it is still null if the fragment starts
        // before its first lazy load.
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void lazyLoad() {
        super.lazyLoad();

        // The adapter starts empty; the menu list arrives later from the permission request in
        // onRefresh.
        menuAdapter = new GovServiceMenuAdapter(activity, new ArrayList<Menu>());
        menuAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(menuAdapter);
        // Passing the list's parent as root gives the header correct layout params, and false
        // keeps it unattached, since the adapter inserts it as a header row.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.fragment_gov_service, (ViewGroup) recyclerView.getParent(), false);
        menuAdapter.addHeaderView(headerView);

        // The banner and notice views live in the inflated header, so they are looked up there
        // instead of through view binding.
        llBannerLayout = (LinearLayout) headerView.findViewById(R.id.llBanner);
        bannerView = (Banner) headerView.findViewById(R.id.banner);
        noticeView = (MarqueeTextView) headerView.findViewById(R.id.noticeMTV);
        bannerImage = (ImageView) headerView.findViewById(R.id.ivBanner);
        noticeLayout = (LinearLayout) headerView.findViewById(R.id.noticeLin);

        //开启自动刷新
        refreshLayout.setEnableHeaderTranslationContent(false);         //是否下拉Header的时候向下平移列表或内容
        refreshLayout.setEnableRefresh(true);
        // autoRefresh plays the refresh animation and calls onRefresh through the listener
        // registered in initListeners, so the first data load starts here.
        refreshLayout.autoRefresh();
    }

    @Override
    protected final void initData() {
    }

    private void loadNotices() {
        NoticeListLoader noticeListLoader = new NoticeListLoader(getActivity(), "1", "1");
        noticeListLoader.loadNoticeList();
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.refresh_list, container, false);
    }

    @Override
    protected final void initListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 1015:
                // The event object's string form is treated as a local file path and opened.
                DocumentOpener.openFile(getActivity(), new File(event.getMsgObj().toString()));
                break;
            case 20000:
                retryCount = 0;
                // Unchecked cast: the event object is expected to be a List<Notice>.
                final List<Notice> noticeList = (List<Notice>) event.getMsgObj();
                if (noticeList != null && noticeList.size() > 0) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    // Titles are copied in list order, so marquee index i matches
                    // noticeList.get(i), and the click listener receives that same list.
                    String[] textArrays = new String[noticeList.size()];
                    for (int i = 0; i < noticeList.size(); i++) {
                        textArrays[i] = noticeList.get(i).getTitle();
                    }
                    noticeView.setTextArraysAndClickListener(textArrays, new NoticeClickListener(GovServiceFragment.this, noticeList));
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
                break;
            case 20002:
                // Example: five failures in a row each trigger a reload (counts 1 to 5); the sixth
                // stops reloading until a success resets the count. The notice line is hidden on
                // every failure.
                retryCount++;
                if (retryCount <= 5) {
                    loadNotices();
                }
                noticeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        final Menu menu = (Menu) adapter.getItem(position);
        // An entry without permission only shows a toast and nothing else runs.
        if (!menu.isPermission()) {
            ToastUtils2.showToast("暂无权限");
            return;
        }
        final Intent intent = new Intent();
        // Every destination receives the menu name under key_entity; NoticeIssuedActivity, for
        // one, uses it as its title.
        intent.putExtra("key_entity", menu.getName());
        // The menu id picks the destination; any id not listed falls to the default branch.
        switch (menu.getId()) {
            case 1419:
                openActivity(NotepadActivity.class, intent);
                break;
            case 1408:
                intent.putExtra("browser_title", menu.getName());
                intent.putExtra("browser_url", menu.getPath());
                openActivity(BrowserNoTitleActivity.class, intent);
                break;
            case 1409:
                ToastUtils2.showToast("建设中");
                break;
            case 1414:
                // The user type code is written to preferences before the screen starts.
                UserPrefs.setUserTypeCode("1");
                openActivity(EnvironmentActivity.class, intent);
                break;
            case 1415:
                UserPrefs.setUserTypeCode("2");
                openActivity(YangChenMonitorActivity.class, intent);
                break;
            case 1417:
                openActivity(UnifiedVideoActivity.class, intent);
                break;
            case 1526:
                intent.putExtra("browser_title", menu.getName());
                intent.putExtra("browser_url", "http://portal.example/operationpage/auto_gps_app/index.html#/home");
                openActivity(BrowserNewActivity.class, intent);
                break;
            case 1412:
                // One activity serves two menu ids, told apart by the bussType extra.
                intent.putExtra("bussType", "2");
                openActivity(AirXunJianActivity.class, intent);
                break;
            case 1416:
                openActivity(LampblackActivity.class, intent);
                break;
            case 1421:
                openActivity(NoticeIssuedActivity.class, intent);
                break;
            case 1413:
                openActivity(EseyyActivity.class, intent);
                break;
            case 1420:
                openActivity(KnowledgeTypeListActivity.class, intent);
                break;
            case 1522:
                intent.putExtra("base_url", "pm25.html");
                openActivity(AirNewsActivity.class, intent);
                break;
            case 1524:
                intent.putExtra("bussType", "5");
                openActivity(AirXunJianActivity.class, intent);
                break;
            case 1418: // 智信
                try {
                    // Launches the external app by package name when it is installed, otherwise
                    // downloads its installer; any exception shows a not-installed toast.
                    if (AppUtils.isInstallApp("cn.com.egova.egovamobile")) {
                        AppUtils.launchApp("cn.com.egova.egovamobile");
                    } else {
                        downloadAndInstall("http://203.0.113.10/eGovaMobileMain-signed-ww.apk", "智信.apk");
                    }
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    ToastUtils2.showToast("未安装应用！");
                }
                break;
            case 1422: // 企业微信
                try {
                    String packageName = "com.tencent.wework";
                    if (DeviceUtils.isPackageInstalled(getActivity(), packageName)) {
                        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(launchIntent);
                    } else {
                        downloadAndInstall("https://dldir1.qq.com/foxmail/work_weixin/wxwork_android_2.4.12.5988_100038.apk", "企业微信.apk");
                    }
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    ToastUtils2.showToast("未安装应用！");
                }
                break;
            default:
                // A menu with no path does nothing; one with a path opens it in a browser page.
                if (TextUtils.isEmpty(menu.getPath())) {
                    return;
                }
                intent.putExtra("browser_title", menu.getName());
                intent.putExtra("browser_url", menu.getPath());
                openActivity(BrowserNoTitleActivity.class, intent);
                break;
        }
    }

    private void downloadAndInstall(String downUrl, String fileName) {
        try {
            // Downloads go into a temp folder under app storage; the trailing slash lets the
            // folder be joined to a file name.
            String folderPath = StoragePaths.getStoragePath("/rk_air_qingxu/temp") + "/";//设置下载文件路径
            progressDialog = new DownloadApkDialog(getActivity(), folderPath, downUrl);
            progressDialog.show();
            progressDialog.setCancelable(false);                //无法取消弹窗
            progressDialog.setCanceledOnTouchOutside(false);    //触摸外部弹框不消失
            // 删除已存在的同名文件后再下载
            File file = new File(folderPath, fileName);
            if (file.exists()) {
                file.delete();
            }
            // The download runs in DLManager; GovFileDownloadListener receives this fragment and
            // the file name.
            cn.aigestudio.downloader.bizs.DLManager.getInstance(getActivity()).dlStart(downUrl, folderPath, fileName, new GovFileDownloadListener(this, fileName));
        } catch (Exception e) {
            // Any failure before the download starts, such as a storage path error, only shows a
            // toast.
            Toast.makeText(getActivity(), "建设中", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // An empty splashList, as before any splash data has been shown, makes banner clicks do
        // nothing.
        if (splashList.size() > 0) {
            Splash splash = splashList.get(position);
            String url = splash.getName();
            // The splash name holds the link, and only values containing http are forwarded; an
            // empty name or a plain title is ignored.
            if (TextUtils.isEmpty(url) || !url.contains("http") && !url.contains("https")) {
                return;
            }
            // Posted as event 1026 with the URL; this fragment's own handler does not handle 1026.
            EventBus.getDefault().post(new MessageEvent<>(1026, url, ""));
        }
    }

    /**
     * Fires all three loads at once, with none waiting on another, so banners, notices and menus
     * can finish in any order.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //        轮播图
        new SplashListCallback(this, getActivity()).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                .getSplashList(4, 1));

        //        通知
        loadNotices();

        //        菜单
        new RetrofitUtil<>(activity, false)
                .sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .getUserPermission(UserPrefs.getUserName(), activity.getPackageName()), new GovServiceMenuCallback(this));
    }

    /**
     * Posts SlideAnimationRunnable with the menu list after 1.5 s; new Handler() binds to the
     * calling thread's looper, so the call needs a thread that has one. Any exception is ignored.
     */
    static void showMenusDelayed(GovServiceFragment fragment, List list) {
        try {
            new Handler().postDelayed(new SlideAnimationRunnable(fragment, list), 1500L);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    // 显示本地默认轮播图
    static void showDefaultBanner(GovServiceFragment fragment) {
        // Uses bundled drawables when splash data is not shown; Glide loads the resource ids
        // directly.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.banner1);
        images.add(R.drawable.banner2);
        images.add(R.drawable.banner3);
        fragment.bannerView.setImages(images).setImageLoader(new DefaultBannerImageLoader(fragment)).setOnBannerListener(fragment)
                .start();
    }

    // 按每条轮播数据的附件图片显示轮播图
    static void showSplashBanner(GovServiceFragment fragment, List list) {
        try {
            if (fragment.splashList != null) {
                fragment.splashList.clear();
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Splash splash = (Splash) list.get(i);
                // A splash with an empty attachment adds no banner slot.
                if (!TextUtils.isEmpty(splash.getAttachment())) {
                    // The attachment is a JSON array of picture objects; malformed JSON throws,
                    // and the catch abandons the update without restarting the banner.
                    PicEntity[] pics = new Gson().fromJson(splash.getAttachment(), PicEntity[].class);
                    if (pics.length > 0) {
                        // URLs and splashList grow together: a splash whose attachment holds 2
                        // pictures adds 2 URLs and 2 references to itself, which keeps positions
                        // aligned.
                        for (int j = 0; j < pics.length; j++) {
                            urls.add(pics[j].getUrl());
                            fragment.splashList.add(splash);
                        }
                    }
                }
            }
            // The URL list may be empty if no splash had pictures.
            fragment.bannerView.setImages(urls).setImageLoader(new SplashBannerImageLoader(fragment)).setOnBannerListener(fragment)
                    .start();
        } catch (Exception e) {
            // 忽略异常
        }
    }
}
