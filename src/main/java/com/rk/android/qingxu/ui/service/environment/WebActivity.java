/*
 * Loads the page from the "web_url" extra into a scroll-aware web view under a title bar that
 * fades in as the page scrolls, with an optional share panel. initData reads the title color,
 * title, url and share fields from the intent, sets the status bar to match, then starts the load.
 * The two inner clients report load progress and watch for a blank page starting while a
 * navigation is pending. onScrollChanged maps the scroll offset to the title bar's opacity and,
 * past a threshold, switches the status bar to white with dark icons and shows the title. Back
 * first walks the page history, then closes the screen.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.observablescrollview.ColorUtils;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollViewCallbacks;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableWebView;
import com.rk.android.qingxu.util.StatusBarHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebActivity extends BaseActivity implements View.OnClickListener, ObservableScrollViewCallbacks {

    private String title;
    private String url;
    private String picUrl;
    private String desc;
    private String shareId;
    private boolean showShare;
    /**
     * A color resource id, not a color value; compared by id in initData and onScrollChanged to
     * choose the status bar icon mode.
     */
    private int titleColor = R.color.common_title_color;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivLine)
    ImageView ivLine;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.contentWebView)
    ObservableWebView contentWebView;
    //进度条
    @BindView(R.id.in_progressbar)
    ProgressBar mInProgressBar;

    private WebSettings webSettings;

    private boolean loading = false;
    /**
     * Set when the web view is asked to navigate anywhere other than about:blank; consumed in
     * onPageStarted.
     */
    private boolean pendingLoad = false;
    private int scrollY = 0;
    /**
     * Pixel size of the dp_size_20 dimension; scrolling this far makes the title bar fully opaque.
     */
    private int scrollThreshold; //滚动距离
    /**
     * 1 for the shibao title color, 2 for the ribao title color, 0 for any other.
     */
    private int titleStyle = 0;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected final void initViews() {
        //点击事件
        rlBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        //初始化web容器
        contentWebView.setWebViewClient(new PageWebViewClient());
        contentWebView.setWebChromeClient(new ProgressWebChromeClient());
        contentWebView.setBackgroundColor(getResources().getColor(R.color.white));
        contentWebView.setHorizontalScrollBarEnabled(false);
        contentWebView.setVerticalScrollBarEnabled(true);
        contentWebView.setScrollViewCallbacks(this);
        //滚动阈值
        scrollThreshold = getResources().getDimensionPixelSize(R.dimen.dp_size_20);

        int colorLight = getResources().getColor(R.color.white); //透明状态下的顶部背景色
        int colorEdge = getResources().getColor(R.color.title_line); //控制分隔线的显示和隐藏
        float alpha = Math.min(1, (float) scrollY / scrollThreshold);
        // The bar and divider start fully transparent, matching a zero scroll offset.
        rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(0, colorLight));
        ivLine.setBackgroundColor(ColorUtils.getColorWithAlpha(0, colorEdge));
        //标题文字
        tvTitle.setVisibility(View.GONE);

        webSettings = contentWebView.getSettings();
        //默认缓存策略
        webSettings.setCacheMode( WebSettings.LOAD_DEFAULT );
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缩放设置
        webSettings.setSupportZoom(false); //设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);
        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        //其它细节操作
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        webSettings.setDefaultTextEncodingName("utf-8");  //设置编码格式
        //手机适配
        webSettings.setUseWideViewPort(true);  //使用宽视口
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        if(intent != null){
            // Defaults to the common title color when the extra is absent.
            titleColor = intent.getIntExtra("web_title_color", R.color.common_title_color);
            setStatusBarRes(titleColor);
            // White and the web title color get dark status bar icons; any other color gets light
            // icons.
            if(titleColor == R.color.white || titleColor == R.color.web_title_color){
                StatusBarHelper.setStatusBarDarkMode(this, true);
            }
            else{
                StatusBarHelper.setStatusBarDarkMode(this, false);
            }
            if(titleColor == R.color.shibao_title_color){
                titleStyle = 1;
            }
            else if(titleColor == R.color.ribao_title_color){
                titleStyle = 2;
            }
            else{
                titleStyle = 0;
            }

            title = intent.getStringExtra("web_title");
            url = intent.getStringExtra("web_url");
            picUrl = intent.getStringExtra("web_pic");
            desc = intent.getStringExtra("web_desc");
            shareId = intent.getStringExtra("web_id");
            // The share button appears only when the caller passes true; it stays hidden by
            // default.
            showShare = intent.getBooleanExtra("web_show_share", false);
            if(showShare) {
                tvShare.setVisibility(View.VISIBLE);
            }
            else {
                tvShare.setVisibility(View.GONE);
            }
            // A title containing the ad marker is shown as empty text, so any share text built
            // later starts with only the fixed prefix.
            if (!TextUtils.isEmpty(title) && tvTitle != null) {
                if (title.contains("广告")) { //过滤广告标题
                    title = "";
                }
                tvTitle.setText(title);
            }
            // The load starts only after the share flag and the title have been applied.
            loadPage();
        }
        else{
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    private void loadPage(){
        Log.d("http", url);
        contentWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, back goes one page back and consumes the key; otherwise the default
        // handling runs, which reaches onBackPressed and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && contentWebView.canGoBack()) {  //表示按返回键 时的操作
            contentWebView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    /**
     * Only one share popup is kept; opening a new one first dismisses any that is showing.
     */
    private PopupWindow sharePopup;


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finishWithSlideOut();
                return;
            case R.id.tvShare:
                //显示分享提示框
                final View contentView = getLayoutInflater().inflate(R.layout.pop_share, null);
                //微信
                RelativeLayout wxRL = (RelativeLayout)contentView.findViewById(R.id.wxRL);
                //朋友圈
                RelativeLayout wxpRL = (RelativeLayout)contentView.findViewById(R.id.wxpRL);
                //QQ
                RelativeLayout qqRL = (RelativeLayout)contentView.findViewById(R.id.qqRL);
                //qq空间
                RelativeLayout qqkRL = (RelativeLayout)contentView.findViewById(R.id.qqkRL);
                //更多
                RelativeLayout moreRL = (RelativeLayout)contentView.findViewById(R.id.moreRL);
                //取消
                Button cancelBtn = (Button) contentView.findViewById(R.id.cancelBtn);

                //添加点击事件
                wxRL.setOnClickListener(this);
                // All six panel views route back to this onClick, where their ids are handled in
                // the cases below.
                wxpRL.setOnClickListener(this);
                qqRL.setOnClickListener(this);
                qqkRL.setOnClickListener(this);
                moreRL.setOnClickListener(this);
                cancelBtn.setOnClickListener(this);

                // The window is dimmed while the popup is up and set back to full alpha after a
                // choice is handled.
                setWindowAlpha(0.5f);
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sharePopup.setBackgroundDrawable(new BitmapDrawable());
                // Not focusable and not closed by outside touches, so the popup stays open until
                // one of its own buttons is tapped.
                sharePopup.setFocusable(false);
                sharePopup.setOutsideTouchable(false);
                sharePopup.setContentView(contentView);
                sharePopup.showAtLocation(tvShare, Gravity.BOTTOM, 0, 0);
                return;
            // Cancel only falls through to the shared dismissal below.
            case R.id.cancelBtn:
                break;
            case R.id.wxRL:
                // Each share target gets the prefixed title, the description and the page url.
                shareWithImageAndUrl("示例县" + title, desc, url, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wxpRL:
                shareWithImageAndUrl("示例县" + title, desc, url, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qqRL:
                shareWithImageAndUrl("示例县" + title, desc, url, SHARE_MEDIA.QQ);
                break;
            case R.id.qqkRL:
                shareWithImageAndUrl("示例县" + title, desc, url, SHARE_MEDIA.QZONE);
                break;
            case R.id.moreRL:
                // The last option sends the same three pieces as one plain-text message through
                // the system chooser.
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, "示例县" + title + "\n" + desc + "\n" + "链接：" + url);
                textIntent.setType("text/plain");
                startActivity(Intent.createChooser(textIntent, "分享到"));
                break;
            // Unknown ids return before the dismissal, leaving any popup and the dimming as they
            // are.
            default:
                return;
        }
        // Reached after cancel or after any share choice.
        if(sharePopup != null) {
            sharePopup.dismiss();
            setWindowAlpha(1.0f);
        }
    }

    private final class PageWebViewClient extends WebViewClient {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // When a blank page starts while a navigation is pending, loadPage reloads the
            // activity's url field. The url parameter here shadows that field and is not used for
            // the reload. The flag is then cleared so the reload happens once.
            if (url.equals("about:blank") && pendingLoad) {
                loadPage();
                pendingLoad = false;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Image loading is switched on once a page finishes.
            webSettings.setBlockNetworkImage(false); //改变浏览器为自动加载图片(网页自动获取图片)
            super.onPageFinished(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations to about:blank leave the flag untouched. The result still comes from the
            // default client, so the web view handles the load itself.
            if (!url.equals("about:blank")) {
                pendingLoad = true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    //更改页面加载进度条
    private final class ProgressWebChromeClient extends WebChromeClient{
        @Override
        public final void onProgressChanged ( WebView view, int newProgress ) {
            // The bar field is null once its binding is cleared, and progress is then ignored.
            if ( mInProgressBar == null ) {
                return;
            } else {
                mInProgressBar.setVisibility( View.VISIBLE); // 开始加载网页时显示进度条
                mInProgressBar.setProgress( newProgress ); //设置进度值
                loading = true;
            }
            // Example: progress 45 shows the bar at 45; progress 100 hides it and clears loading.
            if(newProgress >= 100 ){
                mInProgressBar.setVisibility( View.GONE ); //加载完网页进度条消失
                loading = false;
            }
            super.onProgressChanged( view, newProgress );
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes away, since it is shown on this
        // activity's window.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        super.onDestroy();
        if(contentWebView != null){
            // The web view is destroyed after the base teardown, guarded in case its field was
            // already cleared.
            contentWebView.destroy(); //销毁WebView控制中心
        }
    }

    @Override
    public final void onScrollChanged(int scrollY) {
        this.scrollY = scrollY;
        int colorEdge = getResources().getColor(R.color.title_line); //控制分隔线的显示和隐藏
        int colorLight = getResources().getColor(R.color.white); //透明状态下的顶部背景色

        // Example: with a 60 px threshold, an offset of 30 gives alpha 0.5, and an offset of 90
        // gives 1.5, which min caps at 1.
        float alpha = Math.min(1, (float) scrollY / scrollThreshold); //滑动的透明度在0到1之间
        rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(alpha, colorLight));
        //滑到一定位置后，通知状态栏修改颜色
        if(scrollY >= scrollThreshold) {
            ivLine.setBackgroundColor(ColorUtils.getColorWithAlpha(1, colorEdge));
            setStatusBarRes(R.color.white);
            StatusBarHelper.setStatusBarDarkMode(WebActivity.this, true);
            tvTitle.setVisibility(View.VISIBLE);
        }
        else{
            ivLine.setBackgroundColor(ColorUtils.getColorWithAlpha(0, colorEdge));
            tvTitle.setVisibility(View.GONE);
            setStatusBarRes(titleColor);
            if(titleColor == R.color.white || titleColor == R.color.web_title_color){
                StatusBarHelper.setStatusBarDarkMode(this, true);
            }
            else{
                StatusBarHelper.setStatusBarDarkMode(this, false);
            }
        }
    }

}
