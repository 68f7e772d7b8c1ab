/*
 * Drives the home screen: a pull-to-refresh news list whose header holds a banner, a weather
 * panel, a grid of tools, a notice marquee and three shortcut entries. initData builds the news
 * adapter and the header, and initListeners wires them up. lazyLoad starts an automatic refresh,
 * which resets pageIndex to 1 and fires the news, notice and weather loaders. Replies arrive in
 * handleMessageEvent, which ends the spinner and then pages the news, shows or hides notices, or
 * parses weather JSON into the header. Tool, news and banner clicks become EventBus messages (1017
 * or 1026) carrying a URL and title, while shortcut clicks open activities directly.
 */
package com.rk.android.qingxu.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rk.android.library.entity.MenuEntity;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.MarqueeTextView;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.HomeNewsItemAdapter;
import com.rk.android.qingxu.adapter.MenuListAdapter;
import com.rk.android.qingxu.request.NewsListLoader;
import com.rk.android.qingxu.request.NoticeListLoader;
import com.rk.android.qingxu.request.WeatherRequest;
import com.rk.android.qingxu.entity.News;
import com.rk.android.qingxu.entity.Notice;
import com.rk.android.qingxu.entity.Splash;
import com.rk.android.qingxu.entity.Weather;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.PublicReportActivity;
import com.rk.android.qingxu.ui.ZwdtActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemPositionClickListener, OnRefreshLoadMoreListener, OnBannerListener {
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * The view binder does not bind these header views; initData looks them up in the inflated
	 * header, so they are null until it runs.
	 */
	Banner banner;
	LinearLayout bannerLayout;
	TextView aqiText;
	TextView weatherIcon;
	TextView weatherTemp;
	TextView weatherTempMin;
	TextView weatherTempMax;
	TextView timeText;
	ScrollViewForGridView menuGrid;
	LinearLayout noticeLayout;
	MarqueeTextView noticeView;
	LinearLayout zwdtLayout;
	LinearLayout reportLayout;
	LinearLayout eventLayout;

	private MenuListAdapter menuAdapter;
	private HomeNewsItemAdapter newsAdapter;
	/**
	 * Holds the last notice list received; while it is empty, onUserVisibilityChanged fetches
	 * notices again.
	 */
	List<Notice> notices = new ArrayList<>();
	/**
	 * OnBannerClick indexes this list by position, and lazyLoad requests banners only while it is
	 * empty.
	 */
	List<Splash> splashes=new ArrayList<>();

	@Override
	protected final View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.fragment_home, parent, false);
	}
	@Override
	public void onStart() {
		super.onStart();
		// banner stays null until initData has built the header, so auto-play starts only once it
		// exists; onStop pauses it again.
		if(banner!=null){
			banner.startAutoPlay();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (banner!=null) {
			banner.stopAutoPlay();
		}
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void initListeners() {
		// Needs initData to have run first: menuGrid, the header layouts and newsAdapter are all
		// assigned there, and a null one throws here.
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setOnRefreshLoadMoreListener(this);
		// The header slides without moving the list, and the list ignores touches while a refresh
		// or load-more runs, so taps cannot hit rows that are being replaced.
		refreshLayout.setEnableHeaderTranslationContent(false);
		refreshLayout.setDisableContentWhenLoading(true);
		refreshLayout.setDisableContentWhenRefresh(true);
		menuGrid.setOnItemClickListener(this);
		bannerLayout.setOnClickListener(this);
		zwdtLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		eventLayout.setOnClickListener(this);
		newsAdapter.setOnItemClickListener(this);
	}

	@Override
	protected final void initData() {
		// The adapter starts empty; in handleMessageEvent page 1 replaces its data and later pages
		// append to it.
		newsAdapter = new HomeNewsItemAdapter(getActivity(), new ArrayList<News>());
		recyclerView.setAdapter(newsAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// The header is inflated with the RecyclerView's parent only for layout params and is not
		// attached; the adapter adds it as a header at the end of this method.
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_headerview, (ViewGroup) recyclerView.getParent(), false);
		banner= (Banner) headerView.findViewById(R.id.banner);
		bannerLayout= (LinearLayout) headerView.findViewById(R.id.bannerLL);
		aqiText= (TextView) headerView.findViewById(R.id.wrjbTV);
		weatherIcon= (TextView) headerView.findViewById(R.id.weatherIcoTV);
		weatherTemp= (TextView) headerView.findViewById(R.id.weatherTempTV);
		weatherTempMin= (TextView) headerView.findViewById(R.id.weatherTempMinTV);
		weatherTempMax= (TextView) headerView.findViewById(R.id.weatherTempMaxTV);
		timeText= (TextView) headerView.findViewById(R.id.timeTV);
		menuGrid= (ScrollViewForGridView) headerView.findViewById(R.id.menuSGV);
		noticeLayout= (LinearLayout) headerView.findViewById(R.id.noticeLL);
		noticeView= (MarqueeTextView) headerView.findViewById(R.id.noticeMTV);
		zwdtLayout= (LinearLayout) headerView.findViewById(R.id.zwdtLL);
		reportLayout= (LinearLayout) headerView.findViewById(R.id.sjsbLL);
		eventLayout= (LinearLayout) headerView.findViewById(R.id.jbgzLL);

		// The order of these eight entries must match the position cases in onItemClick, which
		// picks each tool's URL by index, not by name.
		List<MenuEntity> datas = new ArrayList<>();
		MenuEntity me1 = new MenuEntity(R.drawable.ico_home_menu_item1, "天气");
		datas.add(me1);
		MenuEntity me2 = new MenuEntity(R.drawable.ico_home_menu_item9, "违章查询");
		datas.add(me2);
		MenuEntity me3 = new MenuEntity(R.drawable.ico_home_menu_item3, "房贷计算");
		datas.add(me3);
		MenuEntity me4 = new MenuEntity(R.drawable.ico_home_menu_item4, "常用电话");
		datas.add(me4);
		MenuEntity me5 = new MenuEntity(R.drawable.ico_home_menu_item6, "快递查询");
		datas.add(me5);
		MenuEntity me6 = new MenuEntity(R.drawable.ico_home_menu_item12, "医疗辅助");
		datas.add(me6);
		MenuEntity me7 = new MenuEntity(R.drawable.ico_home_menu_item13, "个税计算");
		datas.add(me7);
		MenuEntity me8 = new MenuEntity(R.drawable.ico_home_menu_item7, "标准体重");
		datas.add(me8);
		menuAdapter = new MenuListAdapter(getActivity(), datas);
		menuGrid.setAdapter(menuAdapter);

		newsAdapter.addHeaderView(headerView);
	}

	@Override
	protected final void lazyLoad() {
		// autoRefresh fires onRefresh, which resets paging and loads news, notices and weather
		// together.
		if(refreshLayout!=null){
			refreshLayout.autoRefresh();
		}
		// Banners are requested only while none are held, so repeated lazy loads do not fetch them
		// again.
		if (splashes!=null&&splashes.size()<=0) {
			RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
			new SplashBannerCallback(this,getActivity()).sendRequest(requestService.getSplashList(2,1));
		}
	}

	@Override
	protected final void handleMessageEvent(MessageEvent messageEvent) {
		// Any incoming event ends an active refresh or load-more, whatever its code, so a weather
		// reply alone can stop the spinner before the news arrives.
		if (refreshLayout != null && refreshLayout.isRefreshing() || refreshLayout != null && refreshLayout.isLoading()) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
		}
		int msgWhat = messageEvent.getMsgWhat();
		switch (msgWhat) {
			case 2001:
				// pageIndex 1 means a refresh, so the list is replaced; higher pages append. The
				// casts assume the 2001 payload is a list of News.
				if (pageIndex == 1) {
					newsAdapter.setNewData((List<News>) messageEvent.getMsgObj());
				} else {
					newsAdapter.addData((Collection<News>) messageEvent.getMsgObj());
				}
				break;
			case 2003:
				// No more data: this undoes the increment from onLoadMore, so a failed page 3
				// leaves pageIndex at 2 and the next load-more asks for 3 again. Page 1 is never
				// decremented.
				if (pageIndex > 1) {
					pageIndex--;
				}
				ToastUtils2.showToast(getString(R.string.error_page_end));
				break;
			case 2000:
				// Replaces the stored notices. An empty payload hides the bar and leaves the list
				// empty, so the next visibility change fetches again.
				notices.clear();
				notices.addAll((List<Notice>) messageEvent.getMsgObj());
				if (notices != null && notices.size() > 0) {
					noticeLayout.setVisibility(View.VISIBLE);
					// The titles keep the list order, so title i matches notices.get(i), which
					// NoticeClickListener can reach through this fragment.
					String[] titles=new String[notices.size()];
					for (int i=0;i<notices.size();i++){
						titles[i]=notices.get(i).getTitle();
					}
					noticeView.setTextArraysAndClickListener(titles, new NoticeClickListener(this));
				}else {
					noticeLayout.setVisibility(View.GONE);
				}
				break;
			case 2002:
				// Hides the notice bar and leaves the stored list as it is.
				noticeLayout.setVisibility(View.GONE);
				break;
			case 1019:
				// The payload is a JSON string; malformed JSON is caught and logged and leaves the
				// header unchanged.
				Type type = new WeatherTypeToken(this).getType();
				Gson gson = new Gson();
				try {
					Weather weather = gson.fromJson((String) messageEvent.getMsgObj(), type);
					if (weather != null) {
						try {
							// The icon is a glyph in the bundled icon font, so the typeface is set
							// before the glyph text. Any failure in this block, such as a missing
							// asset, is logged and skips the rest of the panel.
							Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "font/iconfont.ttf");
							weatherIcon.setTypeface(iconfont);
							weatherIcon.setText(getWeatherIco(getActivity(), weather.getWeather()));
							weatherTemp.setText(weather.getTemp() + "℃");
							// The night temperature fills the minimum slot and the day temperature
							// the maximum.
							weatherTempMin.setText(weather.getTemp_night() + "℃");
							weatherTempMax.setText(weather.getTemp_day() + "℃");
							timeText.setText(DateUtils.formatWithPattern(weather.getPtime(), "yyyy/MM/dd"));
							aqiText.setText(getAqiState(weather.getAqi()));
							aqiText.setBackgroundColor(getAqiColor(getActivity(), weather.getAqi()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	// 根据天气描述返回图标字体中对应的字符
	private String getWeatherIco(Context context, String weather) {
		// Matches substrings in a fixed order and returns the first hit, so the order decides
		// mixed descriptions: "雷阵雨" is tested before "阵雨", and "阴转小雨" gets the 小雨 glyph because
		// rain is tested before "阴". Empty or unmatched text gets weather_00.
		if (TextUtils.isEmpty(weather)) {
			return context.getString(com.rk.android.library.R.string.weather_00);
		}
		if (weather.contains("冰雹")) {
			return context.getString(com.rk.android.library.R.string.weather_04);
		} else if (weather.contains("浮尘")) {
			return context.getString(com.rk.android.library.R.string.weather_05);
		} else if (weather.contains("冻雨")) {
			return context.getString(com.rk.android.library.R.string.weather_07);
		} else if (weather.contains("沙尘暴")) {
			return context.getString(com.rk.android.library.R.string.weather_10);
		} else if (weather.contains("霾")) {
			return context.getString(com.rk.android.library.R.string.weather_15);
		} else if (weather.contains("扬沙")) {
			return context.getString(com.rk.android.library.R.string.weather_16);
		} else if (weather.contains("雾")) {
			return context.getString(com.rk.android.library.R.string.weather_09);
		} else if (weather.contains("多云")) {
			return context.getString(com.rk.android.library.R.string.weather_08);
		} else if (weather.contains("雷阵雨")) {
			return context.getString(com.rk.android.library.R.string.weather_06);
		} else if (weather.contains("大雨")) {
			return context.getString(com.rk.android.library.R.string.weather_03);
		} else if (weather.contains("阵雨")) {
			return context.getString(com.rk.android.library.R.string.weather_18);
		} else if (weather.contains("中雨")) {
			return context.getString(com.rk.android.library.R.string.weather_19);
		} else if (weather.contains("中雪")) {
			return context.getString(com.rk.android.library.R.string.weather_20);
		} else if (weather.contains("雨夹雪")) {
			return context.getString(com.rk.android.library.R.string.weather_17);
		} else if (weather.contains("小雨")) {
			return context.getString(com.rk.android.library.R.string.weather_12);
		} else if (weather.contains("小雪")) {
			return context.getString(com.rk.android.library.R.string.weather_11);
		} else if (weather.contains("阴")) {
			return context.getString(com.rk.android.library.R.string.weather_14);
		} else if (weather.contains("大雨") && weather.contains("小雨")) {
			return context.getString(com.rk.android.library.R.string.weather_13);
		} else if (weather.contains("大雪")) {
			return context.getString(com.rk.android.library.R.string.weather_02);
		} else if (weather.contains("晴")) {
			return context.getString(com.rk.android.library.R.string.weather_01);
		}
		return context.getString(com.rk.android.library.R.string.weather_00);
	}

	// 空气质量指数对应的等级
	private String getAqiState(int aqi) {
		// Upper bounds are inclusive: 50 is in the first band and 51 in the second. For example,
		// 120 fails ≤50 and ≤100 and lands in the third band. Above 300 is the last band, and
		// negative values fall in the first.
		return aqi <= 50 ? "优"
				: aqi <= 100 ? "良"
				: aqi <= 150 ? "轻度"
				: aqi <= 200 ? "中度" : aqi <= 300 ? "重度" : "严重";
	}

	// 空气质量指数对应的背景色
	private int getAqiColor(Context context, int aqi) {
		// Uses the same thresholds as getAqiState, so a label and its background colour always
		// agree.
		return aqi <= 50 ? context.getResources().getColor(R.color.zd_you)
				: aqi <= 100 ? context.getResources().getColor(R.color.zd_liang)
				: aqi <= 150 ? context.getResources().getColor(R.color.zd_qing)
				: aqi <= 200 ? context.getResources().getColor(R.color.zd_zhong)
				: aqi <= 300 ? context.getResources().getColor(R.color.zd_zong)
				: context.getResources().getColor(R.color.zd_yan);
	}

	private void loadNotices() {
		new NoticeListLoader(getActivity(), "1", "2").loadNoticeList();
	}

	@Override
	protected final void onUserVisibilityChanged(boolean isVisibleToUser) {
		super.onUserVisibilityChanged(isVisibleToUser);
		// Runs on every visibility change, shown or hidden, and fetches only while no notices are
		// held.
		if(notices.size()<=0) {
			loadNotices();
		}
	}

	/**
	 * 快速工具列表的点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the grid's adapter, but the URL is chosen by position, so it
		// depends on the list order built in initData. A position outside 0–7 posts a null URL.
		Adapter adapter = parent.getAdapter();
		Object obj = adapter.getItem(position);
		if (obj instanceof MenuEntity) {
			MenuEntity me = (MenuEntity) obj;
			String mTitle = me.getName();
			String url = null;
			switch (position) {
				case 0:
					url = "http://m.daqi110.com?APP=Android";
					break;
				case 1:
					url = "http://gab.122.gov.cn/app/m/static/page/download/download.html";
					break;
				case 2:
					url = "http://m.46644.com/loan/?tpltype=weixin";
					break;
				case 3:
					url = "http://m.46644.com/tel/?tpltype=weixin";
					break;
				case 4:
					url = "http://m.46644.com/express/?tpltype=weixin";
					break;
				case 5:
					url = "http://sx.msyos.com/pc/htm/downloadApp.htm";
					break;
				case 6:
					url = "http://m.46644.com/loan/person.php";
					break;
				case 7:
					url = "http://m.46644.com/weight/?tpltype=weixin";
					break;
			}
			// Event 1017 carries the URL and the menu title; this fragment does not open the page
			// itself.
			EventBus.getDefault().post(new MessageEvent<>(1017, url, mTitle));
		}
	}

	@Override
	public void onClick(View v) {
		// The weather panel posts a fixed detail-page URL as event 1017, while the other three
		// entries open activities directly.
		switch (v.getId()) {
			case R.id.bannerLL:
				String url = "http://m.daqi110.com/citydetails.html?city=太原";
				EventBus.getDefault().post(new MessageEvent<>(1017, url, "天气详情"));
				break;
			case R.id.zwdtLL:
				openActivity(ZwdtActivity.class);
				break;
			case R.id.sjsbLL:
				openActivity(PublicReportActivity.class);
				break;
			case R.id.jbgzLL:
				openActivity(MyEventListActivity.class);
				break;
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The page number advances before the request; an end-of-list reply (2003) steps it back.
		pageIndex++;
		loadNews();
	}

	private void loadNews() {
		new NewsListLoader(getActivity(), pageIndex, pageSize).loadNewsList();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Resets paging so the 2001 reply replaces the list instead of appending to it.
		pageIndex = 1;
		loadNews();
		loadNotices();
		WeatherRequest weatherRequest = new WeatherRequest(getActivity());
		weatherRequest.loadWeather();
	}

	@Override
	public final void onItemClick(BaseQuickAdapter baseQuickAdapter, int position) {
		// position indexes the adapter's data list, and the detail URL is a fixed page address
		// followed by the item's oid.
		List<News> datas = baseQuickAdapter.getData();
		News news = datas.get(position);
		String mTitle = news.getDocTitle();
		String url = "http://www.city-portal.example/cmspage/h5/news.html?type=2&id=" + news.getOid();
		EventBus.getDefault().post(new MessageEvent<>(1017, url, mTitle));
	}

	@Override
	public void OnBannerClick(int position) {
		// position indexes splashes. Only names containing "http" are forwarded, as event 1026
		// with an empty title; other names are ignored.
		if(splashes.size()>0){
			String name=splashes.get(position).getName();
			if((!TextUtils.isEmpty(name)&&name.contains("http"))||(!TextUtils.isEmpty(name)&&name.contains("https"))){
				EventBus.getDefault().post(new MessageEvent<>(1026, name,""));
			}
		}
	}
}
