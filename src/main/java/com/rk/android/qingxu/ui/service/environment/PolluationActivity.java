/*
 * Shows the details of one pollution source passed as a serialized "pollution" extra: its name,
 * description, address, kind, grid, distance, phone, legal contact, status, kind icon and attached
 * media. onCreate copies each field into its view, then builds the media grid. loadMedia derives
 * the grid's items from the source's path string and hands them to the adapter with replaceItems.
 * The back button and the system back key both close the page with a slide-out.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.adapter.ecological.ReportMediaAdapter;
import com.rk.android.qingxu.entity.ecological.Pollution;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PolluationActivity extends RKBaseActivity implements View.OnClickListener{

	private ImageView typeImage;
	private TextView nameView;
	private TextView descView;
	private TextView addressView;
	private TextView typeNameView;
	private TextView gridNameView;
	private TextView distanceView;
	private TextView phoneView;
	private TextView userNameView;
	private TextView stateView;
	private NoScrollGridView mediaGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.activity_polluation);
		setupGestures();
		((RelativeLayout) findViewById(R.id.rlBack))
		.setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText("附近污染源");
		
		typeImage = (ImageView)findViewById(R.id.ivTypeImage);
		addressView = (TextView)findViewById(R.id.tvAddress);
		nameView = (TextView)findViewById(R.id.tvName);
		descView = (TextView)findViewById(R.id.tvDesc);
		typeNameView = (TextView)findViewById(R.id.tvTypeName);
		gridNameView = (TextView)findViewById(R.id.tvGridName);
		distanceView = (TextView)findViewById(R.id.tvJuli);
		phoneView = (TextView)findViewById(R.id.tvPhone);
		userNameView= (TextView)findViewById(R.id.tvUserName);
		stateView = (TextView)findViewById(R.id.tvState);
		mediaGrid = (NoScrollGridView)findViewById(R.id.gvParam);
		
		// The caller must pass a "pollution" extra whose kind and grid objects are set, since each
		// is dereferenced directly below.
		Pollution pollution = (Pollution)getIntent().getSerializableExtra("pollution");
		nameView.setText(pollution.getPollutionName());
		descView.setText(pollution.getPollutionDesc());
		addressView.setText(pollution.getPollutionAddr());
		typeNameView.setText(pollution.getDicPollutionKind().getName());
		gridNameView.setText(pollution.getBaGrid().getGridName());
		// The distance is shown as the raw value followed by 千米 (kilometres), e.g. 1.5 becomes
		// "1.5千米".
		distanceView.setText(pollution.getDistance()+"千米");
		phoneView.setText(pollution.getPollutionPhone());
		userNameView.setText(pollution.getPollutionLegal());
		stateView.setText(pollution.getPollutionStatusName());
		
		// The icon loads only when the application instance exists, because the display options
		// and fade-in listener come from it.
		if(RKApplication.instance != null){
			ImageLoader.getInstance().displayImage("http://www.envdata.example:10498/env_lc_grid/"+pollution.getDicPollutionKind().getPollKindIconPath(), this.typeImage, RKApplication.instance.getImageOptions(), RKApplication.instance.getFadeInListener());
		}
		// The adapter must exist before loadMedia runs, since loadMedia ends by calling
		// replaceItems on it.
		mediaAdapter = new ReportMediaAdapter(this, new ArrayList());
		mediaGrid.setAdapter(mediaAdapter);
		loadMedia(pollution.getPollutionPath());
		// Item clicks on the media grid are handled by PolluationItemClickListener, which is given
		// this activity.
		mediaGrid.setOnItemClickListener(new PolluationItemClickListener(this));
		
	}

	// 适配器
	ReportMediaAdapter mediaAdapter;
	private  List<Report_media> mediaList = new ArrayList<>();
	/**
	 * The path is a ";"-separated list of relative file names. Each name becomes one media item
	 * with a fixed base address in front. For example, "a.jpg;b.mp4" gives two items of type 0 and
	 * 1. A trailing ";" adds nothing, since split drops trailing empty strings. A path with no ";"
	 * produces no items.
	 */
	private void loadMedia(String path) {
		List<Report_media> mediaList = new ArrayList<>();
		// The path must not be null.
		if(path.contains(";")){
			String[] paths = path.split(";");
			for(int i=0;i<paths.length;i++){
				Report_media media = new Report_media();
				// The checks run in order, so a name containing both ".mp4" and ".mp3" gets type
				// 1; a name matching none of the three extensions, such as ".jpg", gets type 0.
				if(paths[i].contains(".mp4")){
					media.setType(1);
				}else if(paths[i].contains(".mp3")
						||paths[i].contains(".amr")){
					media.setType(2);
				}else{
					media.setType(0);
				}
				media.setPath("http://www.envdata.example/"+paths[i]);
				mediaList.add(media);
			}
		}
		// Called even when nothing was parsed, so an empty list replaces any earlier items.
		mediaAdapter.replaceItems(mediaList);
	}

	@Override
	public final void finishWithSlideOut() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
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
	}
}
