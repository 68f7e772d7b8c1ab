/*
 * Screen comparing several projects month by month. It joins the passed projects' ids into a comma
 * list and requests the available months. On the month event (6069) it shows the first month in
 * the title and requests comparison data for it, and event 6071 fills the list. The top-right
 * button opens a month picker, or re-requests the months if none have arrived.
 */
package com.rk.android.qingxu.ui.service.project;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ProjectContastAdapter;
import com.rk.android.qingxu.request.ProjectContrastDateLoader;
import com.rk.android.qingxu.request.ProjectContrastListLoader;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.CommonListDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 项目对比
* */
public class ProjectContrastActivity extends BaseActivity implements View.OnClickListener{

	/*
	 * UI
	 */
	@BindView(R.id.rlBack)
	RelativeLayout rlBack;//返回键
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.rlOperate)
	RelativeLayout rlOperate;//右侧选择键
	@BindView(R.id.ivOperate)
	ImageView ivOperate;//右侧选择键
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;//列表
	private ProjectContastAdapter projectAdapter;//数据显示
	private CommonListDialog listDialog;//选择列表
	
	/*
	 * DATA
	 */
	private List<EseyyInfo> projectEntities;//传递过来的企业列表
	/**
	 * Month labels used as both names and codes in the picker; the first one is loaded by default.
	 */
	private List<String> titles = new ArrayList<String>();//动态表头
	private List<EseyyBasicInfoData> basicInfos = new ArrayList<EseyyBasicInfoData>();//数据集合
	/**
	 * Comma-joined ids, for example ids 3 and 7 give "3,7"; it stays empty when no projects were
	 * passed.
	 */
	String projectIds = "";//企业ID  组装
	
	
	@Override
	protected final int getLayoutId() {
		return R.layout.project_contrast_activity;
	}

	
	@Override
	protected final void initViews() {
		rlOperate.setVisibility(View.VISIBLE);
		ivOperate.setImageResource(R.drawable.select_date);
	}

	@Override
	protected final void initData() {
		// May be null; then no ids are built and no month request is sent at startup.
		projectEntities = (List<EseyyInfo>) getIntent().getSerializableExtra("key_entity");
		
		//设置Adapter
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setNestedScrollingEnabled(false);
		DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(divider);
		projectAdapter = new ProjectContastAdapter(this, new ArrayList<EseyyBasicInfoData>());
		recyclerView.setAdapter(projectAdapter);
		
		//获取所有日期
		if (projectEntities != null && projectEntities.size() > 0) {
			// The loop leaves a trailing comma that the substring call cuts off, so "3,7," becomes
			// "3,7". The size check guarantees a comma exists, since lastIndexOf would otherwise
			// return -1.
			for (int i = 0; i < projectEntities.size(); i++) {
				projectIds += projectEntities.get(i).getId() + ",";
			}
			projectIds = projectIds.substring(0, projectIds.lastIndexOf(","));
			ProjectContrastDateLoader dateLoader = new ProjectContrastDateLoader(this, projectIds);
			dateLoader.loadProjectContrastDates();
		}
	}

	@Override
	protected final void initListeners() {
		rlBack.setOnClickListener(this);
		rlOperate.setOnClickListener(this);
	}
	
	@Override
	protected final void handleMessageEvent(MessageEvent event) {
		switch (event.getMsgWhat()) {
		case 6069://日期列表回调
			// Each months callback replaces the list rather than merging into it.
			titles.clear();
			titles.addAll((Collection<String>) event.getMsgObj());
			
			//获取投资数据
			if (titles.size() > 0) {
				tvTitle.setText(titles.get(0));//设置当前选择的月份
				//请求投资信息
				ProjectContrastListLoader listLoader = new ProjectContrastListLoader(this, projectIds, titles.get(0));
				listLoader.loadProjectContrastList();
			}
			break;
		case 6071://对比数据回调
			basicInfos.clear();
			basicInfos.addAll((Collection<EseyyBasicInfoData>) event.getMsgObj());
			// An empty result leaves the previous rows on screen; the adapter gets a copy, so
			// later clears of basicInfos don't change it.
			if (basicInfos.size() > 0) {
				projectAdapter.setNewData(new ArrayList<EseyyBasicInfoData>(basicInfos));
			}
			break;
		// Event 6072 is accepted but does nothing.
		case 6072:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();								
			break;
		case R.id.rlOperate:
			// With no months yet, the tap retries the month request instead of opening an empty
			// picker; projectIds may still be empty here.
			if (titles.size() == 0) {
				ProjectContrastDateLoader dateLoader = new ProjectContrastDateLoader(this, projectIds);
				dateLoader.loadProjectContrastDates();
				return;
			}
			List<CommonListDialogEntity> entities = new ArrayList<CommonListDialogEntity>();
			for (int i = 0; i < titles.size(); i++) {
				CommonListDialogEntity typeEntity = new CommonListDialogEntity(titles.get(i), titles.get(i));
				entities.add(typeEntity);
			}
			
			// The chosen month is handled by ProjectContrastSelectListener; a new dialog is
			// created on each tap.
			listDialog = new CommonListDialog(this, new ProjectContrastSelectListener(this), entities);
			listDialog.show();
			listDialog.setCancelable(true);
			listDialog.setCanceledOnTouchOutside(true);						
			break;
		}
	}
}
