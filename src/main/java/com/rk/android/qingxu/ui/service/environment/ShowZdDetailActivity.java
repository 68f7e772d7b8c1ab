/*
 * Detail screen for one monitoring station. onCreate takes the ZhanDianDetail passed under
 * entity_key and sets up the header, favorite star and menu rows. It then starts DetailTask or
 * DetailYcTask, chosen by other_key, with the activity's handler. The static showDetail fills the
 * readings, the wind row and a scrolling strip of per-parameter values from a loaded detail and
 * stores that detail back in the detail field. Menu clicks pass this field on to follow-up
 * screens. Clicks also open related videos and toggle the station in the favorites database,
 * notifying GuanZhuActivity when it exists.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZdDetailsOtherDataComparator;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.DetailTask;
import com.rk.android.qingxu.request2.DetailYcTask;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoAroundActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.VideoPlayActivity;
import com.rk.android.qingxu.ui.view.OtherValueView;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.StationFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowZdDetailActivity extends RKBaseActivity implements View.OnClickListener {
	/**
	 * Created in onCreate and handed to the load task; cleared in onDestroy.
	 */
	private Handler handler;

	/**
	 * Value of the other_key extra. YC selects DetailYcTask, and the value is forwarded to the
	 * rank, pollutant and report screens.
	 */
	private String otherKey;

	TextView titleView;
	ProgressBar titleProgress;
	HorizontalScrollView otherValueScroll;
	LinearLayout otherValueLayout;

	TextView hourTimeView;
	TextView realTimeView;
	TextView lastHourView;
	TextView pm25View;
	TextView hourPm25View;
	TextView lastHourPm25View;
	TextView valueDesView;
	TextView windTextView;
	ImageView windIcon;
	private ImageView favoriteIcon;
	ImageView videoIcon;

	RelativeLayout quShiLayout;
	RelativeLayout hourLayout;
	RelativeLayout hourStrLayout;
	RelativeLayout weekLayout;
	RelativeLayout weekStrLayout;
	private RelativeLayout airNewsLayout;
	private RelativeLayout stateLayout;
	private RelativeLayout windLayout;
	private RelativeLayout windStrLayout;
	RelativeLayout qiXiangLayout;

	View divider1;
	View divider2;

	/**
	 * Starts as the intent's entity_key object and is replaced by showDetail with the loaded one;
	 * every click handler reads this field.
	 */
	ZhanDianDetail detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.show_zd_detail);
		setupGestures();
		handler = new ShowZdDetailHandler(this);


		RelativeLayout rlYmmdt = (RelativeLayout)findViewById(R.id.rlBack);
		rlYmmdt.setOnClickListener(this);
		// The top-right rlOther button is shown and leads back to NewMainActivity, while rlOperate
		// is hidden.
		RelativeLayout rlOther = (RelativeLayout)findViewById(R.id.rlOther);
		rlOther.setVisibility(View.VISIBLE);
		rlOther.setOnClickListener(this);
		RelativeLayout rlOperate = (RelativeLayout)findViewById(R.id.rlOperate);
		rlOperate.setVisibility(View.GONE);
		rlOperate.setOnClickListener(this);

		titleView = (TextView)findViewById(R.id.tvTitle);
		TextView operateView = (TextView)findViewById(R.id.ivOther);
		operateView.setText("首页");

		titleProgress = (ProgressBar)findViewById(R.id.titleProgress);
		ProgressUtil.applyIndeterminateDrawable(this, titleProgress, R.drawable.frame_loading);

		qiXiangLayout = (RelativeLayout)findViewById(R.id.rlQiXiang);
		qiXiangLayout.setOnClickListener(this);
		RelativeLayout rlPaiMing = (RelativeLayout)findViewById(R.id.rlPaiMing);
		rlPaiMing.setOnClickListener(this);
		quShiLayout = (RelativeLayout)findViewById(R.id.rlQuShi);
		quShiLayout.setOnClickListener(this);
		RelativeLayout rlRiBao = (RelativeLayout)findViewById(R.id.rlRiBao);
		rlRiBao.setOnClickListener(this);
		RelativeLayout rlSyWrw = (RelativeLayout)findViewById(R.id.rlSyWrw);
		rlSyWrw.setOnClickListener(this);

		airNewsLayout = (RelativeLayout)findViewById(R.id.rlAirNews);
		airNewsLayout.setOnClickListener(this);
		stateLayout = (RelativeLayout)findViewById(R.id.rlZhuangtai);
		stateLayout.setOnClickListener(this);

		divider1 = findViewById(R.id.view1);
		divider2 = findViewById(R.id.view2);

		hourTimeView = (TextView)findViewById(R.id.tvHourTime);
		realTimeView = (TextView)findViewById(R.id.tvRealTime);
		lastHourView = (TextView)findViewById(R.id.tvLastHour);

		// Roboto Light from assets, applied to the three large numeric readings.
		Typeface face = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");

		pm25View = (TextView)findViewById(R.id.tvPm25);
		pm25View.setTypeface(face);
		hourPm25View = (TextView)findViewById(R.id.tvHourPm25);
		hourPm25View.setTypeface(face);
		lastHourPm25View = (TextView)findViewById(R.id.tvLastHourPm25);
		lastHourPm25View.setTypeface(face);

		valueDesView = (TextView)findViewById(R.id.tvValueDes);
		windTextView = (TextView)findViewById(R.id.tvWind);
		windIcon = (ImageView)findViewById(R.id.ivWind);
		favoriteIcon = (ImageView)findViewById(R.id.iv_gz);
		favoriteIcon.setOnClickListener(this);

		videoIcon = (ImageView)findViewById(R.id.ivVideo);
		videoIcon.setOnClickListener(this);
		// Hidden until showDetail finds a usable video path on the loaded detail.
		videoIcon.setVisibility(View.GONE);

		hourLayout = (RelativeLayout)findViewById(R.id.rlHour);
		hourLayout.setOnClickListener(this);
		hourStrLayout = (RelativeLayout)findViewById(R.id.rlHourStr);
		hourStrLayout.setOnClickListener(this);
		findViewById(R.id.hourView).setOnClickListener(this);
		weekLayout = (RelativeLayout)findViewById(R.id.rlWeek);
		weekLayout.setOnClickListener(this);
		weekStrLayout = (RelativeLayout)findViewById(R.id.rlWeekStr);
		weekStrLayout.setOnClickListener(this);
		findViewById(R.id.weekView).setOnClickListener(this);
		windLayout = (RelativeLayout)findViewById(R.id.rlWind);
		windLayout.setOnClickListener(this);
		windStrLayout = (RelativeLayout)findViewById(R.id.rlWindStr);
		windStrLayout.setOnClickListener(this);
		findViewById(R.id.windView).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.llHourValue)).setOnClickListener(this);

		otherValueScroll = (HorizontalScrollView)findViewById(R.id.hsOtherValue);
		otherValueLayout = (LinearLayout)findViewById(R.id.llOtherValue);
		otherValueLayout.setOnClickListener(this);

		detail = (ZhanDianDetail)this.getIntent().getSerializableExtra("entity_key");
		otherKey = this.getIntent().getStringExtra("other_key");

		// A missing entity_key ends the screen with an error toast before any load starts.
		if (detail == null){
			ToastUtils2.showToastText(getString(R.string.str_data_error));
			finishWithSlideOut();
			return;
		}

		// Type 3 stations get no wind rows. For every type the state row is hidden and the air
		// news row is shown.
		if (detail.getType() == 3){
			windLayout.setVisibility(View.GONE);
			windStrLayout.setVisibility(View.GONE);
			airNewsLayout.setVisibility(View.VISIBLE);
			stateLayout.setVisibility(View.GONE);
		}else{
			windLayout.setVisibility(View.VISIBLE);
			windStrLayout.setVisibility(View.VISIBLE);
			stateLayout.setVisibility(View.GONE);
			airNewsLayout.setVisibility(View.VISIBLE);
		}
		// The star starts filled when the station code is already in the favorites database. It
		// starts empty otherwise, including when there is no code.
		if (detail != null && !TextUtils.isEmpty(detail.getCode())){
			ZhanDianDBUtil zhanDianDBUtil = new ZhanDianDBUtil(getContentResolver());
			if (zhanDianDBUtil.containsAtDB(detail.getCode())){
				favoriteIcon.setImageResource(R.drawable.ico_star);
			}else {
				favoriteIcon.setImageResource(R.drawable.ico_star_empty);
			}
		}else{
			favoriteIcon.setImageResource(R.drawable.ico_star_empty);
		}


		// The title is put in its loading state before either path below posts to the handler.
		titleProgress.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.str_loading_data));

		// Without a network no task starts, and message 6002 is posted to the handler instead.
		if (!AndroidUtil.isNetworkAvailable()){
			ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
			Message msg = new Message();
			msg.what = 6002;
			handler.sendMessage(msg);
			return;
		}

		// other_key YC picks DetailYcTask; any other value, or none, picks DetailTask. Both tasks
		// get the station code and the handler.
		if (!TextUtils.isEmpty(otherKey) && "YC".equals(otherKey)) {
			DetailYcTask task = new DetailYcTask(this, handler, detail.getCode());
			task.load();
		}else {
			DetailTask task = new DetailTask(this, handler, detail.getCode());
			task.load();
		}
	}

	/**
	 * Parses logoImgPath as code,name video entries separated by semicolons. With a semicolon,
	 * e.g. "c1,Gate;c2,Yard", it builds two UnifiedVideoInfo objects and opens VideoAroundActivity
	 * with them as JSON. Without one, "c1,Gate" opens VideoPlayActivity with video_code c1 and
	 * video_name Gate. An entry with fewer than two comma parts makes it return without opening
	 * anything. So does an empty code or name in the single case.
	 */
	private void openRelatedVideo(){
		// With no path there is no video, and a toast reports that no linked video point exists.
		if (detail == null || TextUtils.isEmpty(detail.getLogoImgPath())){
			ToastUtils2.showToast("暂无关联视频监测点");
			return;
		}

		String s = detail.getLogoImgPath();
		if (s.contains(";")){//多视频
			String[] vs = s.split(";");
			List<UnifiedVideoInfo> videos = new ArrayList<UnifiedVideoInfo>();
			String[] str;
			for (int i = 0;i < vs.length;i++){
				str = vs[i].split(",");
				if (str.length < 2){
					return;
				}
				videos.add(new UnifiedVideoInfo(str[0], str[1]));
			}
			Intent intent = new Intent(this, VideoAroundActivity.class);
			intent.putExtra("entity_key", new Gson().toJson(videos));
			startActivity(intent);
			//覆盖Activity
			overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}else{//单视频
			String[] str = s.split(",");
			if (str.length < 2){
				return;
			}
			if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])){
				return;
			}
			
			Intent intent = new Intent(this, VideoPlayActivity.class);
			intent.putExtra("video_code", str[0]);
			intent.putExtra("video_name", str[1]);
			startActivity(intent);
			//覆盖Activity
			overridePendingTransition(R.anim.right_in, R.anim.no_move);
		}
	}

	@Override
	public final void finishWithSlideOut() {
		//覆盖Activity
		finish();
		// Called right after finish() so the screen slides out to the right while the one
		// underneath stays still.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		// Every row that needs station data checks detail first. Other registered views, such as
		// the hour, week and wind rows, have no case here, so clicking them does nothing.
		switch (v.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
			break;
		// The rank, pollutant (rlSyWrw) and report screens get both the station and other_key; the
		// state, trend and weather screens get only the station.
		case R.id.rlPaiMing:
			if (detail != null){
				Intent intent = new Intent();
				intent.setClass(this, RankActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("entity_key", detail);
				intent.putExtras(b);
				intent.putExtra("other_key", otherKey);
				startActivity(intent);
				//覆盖Activity
				overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}

			break;
		case R.id.rlZhuangtai:
			if (detail != null){
				Intent intent1 = new Intent();
				intent1.setClass(this, StateViewActivity.class);
				Bundle b1 = new Bundle();
				b1.putSerializable("entity_key", detail);
				intent1.putExtras(b1);
				startActivity(intent1);
				//覆盖Activity
				overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
			break;
		// Opens the air news page with a fixed page name and needs no station data.
		case R.id.rlAirNews:
			Intent intent = new Intent();
			intent.setClass(this, AirNewsActivity.class);
			intent.putExtra("base_url", "pm25.html");
			startActivity(intent);
			//覆盖Activity
			overridePendingTransition(R.anim.right_in, R.anim.no_move);
			break;
		case R.id.rlSyWrw:
			if (detail != null){
				Intent intent4 = new Intent();
				intent4.setClass(this, SyWrwActivity.class);
				Bundle b4 = new Bundle();
				b4.putSerializable("entity_key", detail);
				intent4.putExtras(b4);
				intent4.putExtra("other_key", otherKey);
				startActivity(intent4);
				//覆盖Activity
				overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
			break;
		case R.id.rlQuShi:
			if (detail != null){
				Intent intent3 = new Intent();
				intent3.setClass(this, WhjActivity.class);
				Bundle b3 = new Bundle();
				b3.putSerializable("entity_key", detail);
				intent3.putExtras(b3);
				startActivity(intent3);
				//覆盖Activity
				overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
			break;
		case R.id.rlRiBao:
			if (detail != null){
				Intent intent2 = new Intent();
				intent2.setClass(this, TjActivity.class);
				Bundle b2 = new Bundle();
				b2.putSerializable("entity_key", detail);
				intent2.putExtras(b2);
				intent2.putExtra("other_key", otherKey);
				startActivity(intent2);
				//覆盖Activity
				overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
			break;
		case R.id.rlQiXiang:
			if (detail != null){
				Intent intent5 = new Intent();
				intent5.setClass(this, QiXiangActivity.class);
				Bundle b5 = new Bundle();
				b5.putSerializable("entity_key", detail);
				intent5.putExtras(b5);
				startActivity(intent5);
				//覆盖Activity
				overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
			break;
		case R.id.rlOther:
			Intent intent6 = new Intent();
			intent6.setClass(this, NewMainActivity.class);
			// CLEAR_TOP finishes the activities above an existing NewMainActivity in the task,
			// this one included, so the task unwinds back to it instead of stacking another screen
			// on top.
			intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent6);
			
			//覆盖Activity
			overridePendingTransition(R.anim.right_in, R.anim.no_move);
			break;
		case R.id.ivVideo:
			openRelatedVideo();
			break;
		// Toggles the station in the favorites database. The return leaves onClick with no change
		// when there is no station code.
		case R.id.iv_gz:
			if (detail == null || TextUtils.isEmpty(detail.getCode())){
				return;
			}

			ZhanDianDBUtil zhanDianDBUtil = new ZhanDianDBUtil(getContentResolver());
			if (zhanDianDBUtil.containsAtDB(detail.getCode())){
				// Removal is refused while this is the only saved station, so the favorites can't
				// be emptied from this screen.
				if (zhanDianDBUtil.getCount() <= 1){
					ToastUtils2.showToastText("请至少保留一个站点");
					return;
				}
				zhanDianDBUtil.delete(detail.getCode());
				favoriteIcon.setImageResource(R.drawable.ico_star_empty);

				// Sends message 10012 with arg1 1 to a live GuanZhuActivity's handler; the add
				// branch below sends the same message.
				if (GuanZhuActivity.instance != null){
					if (GuanZhuActivity.instance.getHandler() != null){
						Message msg = new Message();
						msg.what = 10012;
						msg.arg1 = 1;
						GuanZhuActivity.instance.getHandler().sendMessage(msg);
					}
				}
			}else {
				zhanDianDBUtil.addToDB(detail);
				favoriteIcon.setImageResource(R.drawable.ico_star);

				if (GuanZhuActivity.instance != null){
					if (GuanZhuActivity.instance.getHandler() != null){
						Message msg = new Message();
						msg.what = 10012;
						msg.arg1 = 1;
						GuanZhuActivity.instance.getHandler().sendMessage(msg);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops this activity's own reference; load tasks started in onCreate were given the
		// handler directly.
		handler = null;
	}

	//显示加载到的站点详情数据
	static void showDetail(ShowZdDetailActivity activity, ZhanDianDetail detail) {
		// Static, and receives the activity explicitly. It first hides the value strip and leaves
		// only a placeholder PM2.5 of 0. A null detail, an offline station or an empty signal list
		// therefore all end with the strip still hidden.
		activity.otherValueScroll.setVisibility(View.INVISIBLE);
		activity.otherValueLayout.removeAllViews();
		activity.otherValueLayout.addView(new OtherValueView(activity, new JcParam("PM2.5", "0"), false));
		if (detail != null){
			activity.detail = detail;
			// The camera icon appears only for a non-empty logoImgPath other than "0".
			if (!TextUtils.isEmpty(detail.getLogoImgPath()) && !"0".equals(detail.getLogoImgPath())){
				activity.videoIcon.setVisibility(View.VISIBLE);
			}else{
				activity.videoIcon.setVisibility(View.GONE);
			}
			// Stations rejected by StationFilter.isTargetStation lose the hour and week columns,
			// the dividers and the trend and weather rows; accepted stations get them back.
			if (!StationFilter.isTargetStation(detail)){
				activity.hourLayout.setVisibility(View.INVISIBLE);
				activity.hourStrLayout.setVisibility(View.INVISIBLE);
				activity.weekLayout.setVisibility(View.INVISIBLE);
				activity.weekStrLayout.setVisibility(View.INVISIBLE);
				activity.divider1.setVisibility(View.GONE);
				activity.divider2.setVisibility(View.GONE);
				activity.quShiLayout.setVisibility(View.GONE);
				activity.qiXiangLayout.setVisibility(View.GONE);
			}else{
				activity.hourLayout.setVisibility(View.VISIBLE);
				activity.hourStrLayout.setVisibility(View.VISIBLE);
				activity.weekLayout.setVisibility(View.VISIBLE);
				activity.weekStrLayout.setVisibility(View.VISIBLE);
				activity.divider1.setVisibility(View.VISIBLE);
				activity.divider2.setVisibility(View.VISIBLE);
				activity.quShiLayout.setVisibility(View.VISIBLE);
				activity.qiXiangLayout.setVisibility(View.VISIBLE);
			}
			// With online state 0, every reading and the wind show NA on the offline background.
			// The three time labels are reset to fixed text, and the method stops before building
			// the value strip.
			if (activity.detail.getOnLineState() == 0){
				activity.pm25View.setText("NA");
				activity.hourPm25View.setText("NA");
				activity.lastHourPm25View.setText("NA");
				activity.valueDesView.setText("NA");
				activity.valueDesView.setBackgroundResource(R.drawable.offline);
				activity.windTextView.setText("NA");
				activity.windIcon.setImageResource(R.drawable.wind_small);
				activity.hourTimeView.setText("实时数据");
				activity.realTimeView.setText("小时数据");
				activity.lastHourView.setText("小时数据");
				return;
			}
			// For rejected stations only the current AQI, its level text and its level background
			// are filled from getWuRanWu. Accepted stations also get the hourly and daily PM2.5
			// and times from getHourWuRanWu and getDayWuRanWu, plus the wind text and icon.
			if (!StationFilter.isTargetStation(detail)){
				activity.hourTimeView.setText(detail.getWuRanWu().getHourTime());
				activity.pm25View.setText(detail.getWuRanWu().getAqi());
				activity.valueDesView.setText(detail.getWuRanWu().getAqiLevelDesc());
				activity.valueDesView.setBackgroundResource(AirLevelUtil.getLevelBgRes(detail.getWuRanWu().getAqiLevel()));
			}else{
				activity.hourTimeView.setText(detail.getWuRanWu().getRealTime());
				activity.realTimeView.setText(detail.getHourWuRanWu().getHourTime());
				activity.lastHourView.setText(detail.getDayWuRanWu().getHourTime());
				activity.pm25View.setText(detail.getWuRanWu().getAqi());
				activity.hourPm25View.setText(detail.getHourWuRanWu().getPm25Str());
				activity.lastHourPm25View.setText(activity.detail.getDayWuRanWu().getPm25Str());
				activity.valueDesView.setText(detail.getWuRanWu().getAqiLevelDesc());
				activity.valueDesView.setBackgroundResource(AirLevelUtil.getLevelBgRes(detail.getWuRanWu().getAqiLevel()));
				activity.windTextView.setText(activity.detail.getWuRanWu().getFlFx());
				activity.windIcon.setImageResource(activity.detail.getWuRanWu().getWindDrawableRes());
			}
			if (activity.detail.getSignalList() == null || activity.detail.getSignalList().size() == 0){
				return;
			}
			activity.otherValueScroll.setVisibility(View.VISIBLE);
			activity.otherValueScroll.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
			activity.otherValueLayout.removeAllViews();
			// An absent primary pollutant becomes an empty string, which no kept parameter can
			// equal because blank param codes are skipped below.
			String primaryPollutant = activity.detail.getWuRanWu().getPrimaryPollutant();
			if (TextUtils.isEmpty(primaryPollutant)){
				primaryPollutant = "";
			}
			List<JcParam> signalList = activity.detail.getSignalList();
			if (signalList != null && signalList.size() != 0){
				// Sorts the detail's own list in place with ZdDetailsOtherDataComparator, so the
				// strip follows that order.
				Collections.sort(signalList, new ZdDetailsOtherDataComparator());
			}
			for (JcParam param : activity.detail.getSignalList()){
				// Entries that are null, or have a blank code or param code, are skipped. The
				// entry matching the primary pollutant is added highlighted, and all others plain.
				if (param != null && !TextUtils.isEmpty(param.getCode()) && !TextUtils.isEmpty(param.getParamCode())){
					//首要污染物高亮显示
					if (param.getParamCode().equals(primaryPollutant)){
						activity.otherValueLayout.addView(new OtherValueView(activity, param, true));
						continue;
					}
					activity.otherValueLayout.addView(new OtherValueView(activity, param, false));
				}
			}
		}
	}
}
