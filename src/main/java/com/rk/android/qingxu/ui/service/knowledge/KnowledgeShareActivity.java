/*
 * Shows shared documents in a tab strip over a pager, one page per fixed category, and loads a
 * page's files each time it is selected. On resume, a broadcast receiver for the SID action is
 * registered and a timer task is scheduled. The receiver is unregistered on pause, and the timer
 * is stopped for good on destroy. A MessageEvent with code 1015 carries a file path, which is
 * opened.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.PagerSlidingTabStrip;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ShareFileType;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.SearchShareFileActivity;
import com.rk.android.qingxu.ui.view.KnowledgeShareView;
import com.rk.android.qingxu.util.DocumentOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KnowledgeShareActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    private List<ShareFileType> shareTypes;
    private List<KnowledgeShareView> shareViews;

    /**
     * Sends the same action that sidReceiver is registered for while the activity is resumed.
     */
    public static void sendSidBroadcast(Context context) {
        context.sendBroadcast(new Intent("com.rk.android.qingxu.ACTION_TASK_GET_SID"));
    }
	Handler uiHandler;
	@Override
	 protected final void initViews() {
        tvTitle.setText("知识共享");
        rlBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tabs.setOnPageChangeListener(this);
        // Created when the views are set up, separate from messageHandler below.
        uiHandler=new KnowledgeShareMessageHandler(this);
    }
    @Override
    protected final void initData() {
        // With no network, only a toast is shown and no pages are built, so shareTypes stays null.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // Fourteen tab titles. Each one pairs by index with the code at the same position
            // below.
            final String dimensionNames[] = {
                    "区委文件", "区委批阅来文", "区委办文件", "政府文件", "区政府批阅来文",
                    "政办文件", "智慧办公", "工作安排", "工作督办", "工作汇报", "通知", "会议通知"
                    , "同级传文", "文稿"
            };
            // The loop indexes these by the titles' length, so both arrays must keep the same size
            // and order.
            final String dimensioncodes[] = {
            		"obj_58e9a3ba23eb497f84eb3c382dc9ab0e",	
            		"obj_5cf17d9ea46f4860af36386a13166aeb",
            		"obj_6b06bb6ef9d94f05abb92c0c67c221c8",
            		"obj_0529decdf1b64deb8f538f6a4ddbe765",
            		"obj_66d41a54f9a04d64848cf74ea2e7185b",
            		"obj_71ec5de3a18c4b17896818637c2b88b1",
            		"obj_4f4882e3c4974105a8519f677db05f21",
            		"obj_324f8e3d8b5348e7aa74f144583ec1c6",
            		"obj_d46fdbe7186c4f9f9aa9a009456cb7c0",
            		"obj_735386b19f78402083e7b575ca91a365",
            		"obj_3dbcfdea4a904c25b23b5c8bf0c06fc7",
            		"obj_7bf5035a299e460790bf2bccada64b42",
            		"obj_c4e83047e9ba482d888e7fcb947c5758",
            		"obj_0cede34638974bff9dedbac8069111f2"
            };
            List<ShareFileType> types = new ArrayList();
            for (int i = 0; i < dimensionNames.length; ++i) {
                ShareFileType type = new ShareFileType();
                type.setDimensionname(dimensionNames[i]);
                type.setId(dimensioncodes[i]);
                types.add(type);
            }
            loadShareTypes(types);
        }
    }

    /**
     * 显示文件分类
     *
     * @param shareTypes
     */
    void loadShareTypes(List<ShareFileType> shareTypes) {
        // A null or empty list leaves the pager without an adapter.
        if ((shareTypes == null) || (shareTypes.size() == 0)) {

        } else {
            shareViews = new ArrayList<>();
            // The list is copied, so later changes to the caller's list do not reach
            // onPageSelected.
            this.shareTypes = new ArrayList<>();
            this.shareTypes.addAll(shareTypes);

            // One view is built per type up front, and the adapter reuses these instances rather
            // than creating pages.
            for (int i = 0; i < shareTypes.size(); i++) {
                shareViews.add(new KnowledgeShareView(this));
            }

            ContactPagerAdapter pagerAdapter = new ContactPagerAdapter(this, shareViews, shareTypes);
            pager.setAdapter(pagerAdapter);
            tabs.setViewPager(pager);
            pager.setCurrentItem(0);
            // Page 0 is loaded directly, because selecting the page that is already current does
            // not call onPageSelected.
            shareViews.get(0).loadFiles(this.shareTypes.get(0).getId());
        }

    }

    /**
     * Holds the task scheduled by the latest onResume, so the next resume can cancel it before
     * scheduling again.
     */
    private TimerTask refreshTask;
    /**
     * A single timer serves the whole activity; after onDestroy cancels it, it cannot schedule
     * again.
     */
    private Timer refreshTimer = new Timer();
    Handler messageHandler = new KnowledgeShareHandler(this);
    BroadcastReceiver sidReceiver = new KnowledgeShareReceiver(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling first keeps at most one periodic task on the timer across repeated resumes.
        if (refreshTask != null) {
            refreshTask.cancel();
        }

        IntentFilter filter = new IntentFilter("com.rk.android.qingxu.ACTION_TASK_GET_SID");
        // Registered on every resume and unregistered in onPause, so the two calls stay balanced.
        registerReceiver(sidReceiver, filter);
        refreshTask = new KnowledgeShareTimerTask(this);
        // First run after 2000 ms, then every 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
        refreshTimer.schedule(refreshTask, 2000, 30 * 60 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(sidReceiver);
    }

    @Override
    protected void onDestroy() {
        refreshTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Files for the page are requested on every selection, so returning to a tab loads it
        // again.
        ShareFileType shareType = shareTypes.get(position);
        shareViews.get(position).loadFiles(shareType.getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.llSearch:
                launchPage(SearchShareFileActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsgWhat() == 1015) {
            // The event object is turned into a path string and opened as a local file.
            DocumentOpener.openFile(this, new File(messageEvent.getMsgObj().toString()));
        }
    }

    /**
     * Pairs each prebuilt KnowledgeShareView with its ShareFileType by index. The two lists must
     * be the same length, since the count comes from the views and the titles from the types.
     */
    public static class ContactPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.a_2 {
        private List<KnowledgeShareView> shareViews;
        private List<ShareFileType> shareTypes;
        private final Context context;

        public ContactPagerAdapter(Context context, List<KnowledgeShareView> shareViews, List<ShareFileType> shareTypes) {
            this.context = context;
            this.shareViews = shareViews;
            this.shareTypes = shareTypes;
        }

        public int getCount() {
            return shareViews.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Guard for a missing or empty view list, where there is no page to add.
            if ((shareViews == null) || (shareViews.size() == 0)) {
                return null;
            }
            // The view itself is the page key, so isViewFromObject can compare by identity.
            container.addView(shareViews.get(position));
            return shareViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached from the container but kept in the list, so the same instance
            // comes back when the page is rebuilt.
            container.removeView(shareViews.get(position));
        }

        /**
         * Tab text is the category title at the same index.
         */
        public CharSequence getPageTitle(int position) {
            return shareTypes.get(position).getDimensionname();
        }

        /**
         * The tab layout is inflated against the strip for its layout parameters, but not
         * attached; attachToRoot is false.
         */
        @Override
        public final View a(ViewGroup tabs) {
            return LayoutInflater.from(context).inflate(R.layout.custom_tab, tabs, false);
        }

        @Override
        public final void a() {
            System.out.println("111");
        }

        @Override
        public final void b() {
            System.out.println("222");
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_knowledgeshare;
    }

    @Override
    protected final void initListeners() {

    }
}
