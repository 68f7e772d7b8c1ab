/*
 * Lets the user view, reorder, delete, refresh and pick followed monitoring stations in a grid of
 * at most nine. Stations come from ZhanDianDBUtil, filtered by user type, into the shared
 * zhanDians list, which the adapter pads with a trailing null that renders as the "add" cell
 * outside edit mode. Refreshing runs RefreshTask in the background, which fetches each station's
 * detail and moves a loading spinner across the grid cell by cell. Leaving or picking a station
 * posts a message to GuanZhuActivity's handler, and a first-time launch may only leave once at
 * least one station is stored.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.MainActivity;
import com.rk.android.qingxu.ui.view.DragSortGridView;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class ManagerZhanDianActivity extends RKBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private DragSortGridView gridView;
	ZhanDianGridAdapter adapter;
	/**
	 * Holds stations plus, outside edit mode and below nine items, a trailing null used as the add
	 * cell; every mutation must be followed by adapter.notifyDataSetChanged to keep that slot
	 * right.
	 */
	List<ZhanDianDetail> zhanDians = new ArrayList<ZhanDianDetail>();
	/**
	 * Only 0 (the default when the "type" extra is absent) attaches the item click listener that
	 * picks a station.
	 */
	private int sourceType = 0;// 为0时可点击选择站点
	private boolean dataChanged = false;// 数据有更改
	private boolean firstInit = false;
	private Handler handler = null;
	private RefreshTask refreshTask;// 刷新站点
	private ImageView confirmButton, refreshButton, editButton, dividerLine;
	private ProgressBar refreshProgress;
	/**
	 * Static, so the flag is shared by every instance of this activity; only setRefreshing writes
	 * it.
	 */
	static boolean refreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarRes(R.color.common_title_color);
		setContentView(R.layout.manager_zd);
		setupGestures();
		// RefreshTask posts its messages here; onDestroy nulls it so later posts are skipped.
		handler = new ManagerZhanDianHandler(this);

		ZhanDianDBUtil zhanDianDBUtil = new ZhanDianDBUtil(this.getContentResolver());
		List<ZhanDianDetail> allList = new ArrayList<ZhanDianDetail>();
		allList.addAll(zhanDianDBUtil.getZhanDians());
		// User type "1" sees every station except type 6, any other type sees only type 6;
		// reloadZhanDians applies the same filter, so both must be changed together.
		if (UserPrefs.getUserTypeCode().equals("1")) {
			for (int i = 0; i < allList.size(); i++) {
				if (allList.get(i).getType() != 6) {
					zhanDians.add(allList.get(i));
				}
			}
		} else {
			for (int i = 0; i < allList.size(); i++) {
				if (allList.get(i).getType() == 6) {
					zhanDians.add(allList.get(i));
				}
			}
		}

		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		gridView = (DragSortGridView) this.findViewById(R.id.gridView);
		// The adapter must be built after zhanDians is filled, because its constructor appends the
		// add slot.
		adapter = new ZhanDianGridAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnReorderingListener(reorderListener);
		if (this.getIntent() != null) {
			sourceType = this.getIntent().getIntExtra("type", 0);
		}
		if (sourceType == 0) {
			gridView.setOnItemClickListener(this);
		} else {
			gridView.setOnItemClickListener(null);
		}
		refreshButton = (ImageView) findViewById(R.id.ivRefresh);
		dividerLine = (ImageView) findViewById(R.id.dividerLine);
		editButton = (ImageView) findViewById(R.id.ivEdit);
		confirmButton = (ImageView) findViewById(R.id.ivConfirm);
		refreshProgress = (ProgressBar) findViewById(R.id.pbRefresh);
		ProgressUtil.applyIndeterminateDrawable(this, refreshProgress, R.drawable.frame_loading);
		refreshButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		refreshProgress.setOnClickListener(this);
		// Called only after all buttons are looked up, since it touches three of them.
		updateButtonsEnabled();
		try {
			firstInit = getIntent().getBooleanExtra("first_init", false);
			// With "first_init" set, the selection screen opens at once and leaving later requires
			// a stored station.
			if (firstInit) {
				openSelectZhanDian();// 打开选择站点
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A null entry is the add cell (view type 1); any other entry is a station cell (view type 0).
	 */
	final class ZhanDianGridAdapter extends BaseAdapter {
		final ManagerZhanDianActivity activity = ManagerZhanDianActivity.this;
		/**
		 * Position that shows the loading spinner instead of values; -1 means none.
		 */
		private int pressedPosition = -1;
		boolean editMode;// 编辑状态

		ZhanDianGridAdapter() {
			// Example: 8 stations become 9 items with the add slot, while 9 stations get no slot.
			if (zhanDians.size() < 9)
				zhanDians.add(null);
		}

		final void setPressedPosition(int pressedPosition) {
			this.pressedPosition = pressedPosition;
			notifyDataSetChanged();
		}

		@Override
		public final void notifyDataSetChanged() {
			// Clamped to 0 so an empty list does not index -1.
			int lastItemPosition = getCount() - 1 >= 0 ? getCount() - 1 : 0;
			if (editMode) {
				if (!zhanDians.isEmpty() && zhanDians.get(lastItemPosition) == null) {
					zhanDians.remove(lastItemPosition);
				}
			} else {
				// 非编辑状态下，末尾补一个添加位
				if (zhanDians.isEmpty() || (zhanDians.get(lastItemPosition) != null && getCount() < 9)) {
					zhanDians.add(null);
				}
			}
			super.notifyDataSetChanged();
		}

		@Override
		public final int getCount() {
			return zhanDians.size();
		}

		@Override
		public final Object getItem(int index) {
			return getZhanDian(index);
		}

		public final ZhanDianDetail getZhanDian(int index) {
			return zhanDians.get(index);
		}

		@Override
		public final long getItemId(int index) {
			return index;
		}

		@Override
		public final int getViewTypeCount() {
			return 2;
		}

		@Override
		public final int getItemViewType(int index) {
			if (getZhanDian(index) == null)
				return 1;
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			int itemViewType = this.getItemViewType(position);
			// Each view type stores its holder under its own tag key, so a recycled view is reused
			// only if it was inflated for the same type; otherwise a new layout is inflated.
			if (convertView != null && convertView.getTag(R.id.tag_layout_type + itemViewType) != null) {
				viewHolder = (ViewHolder) convertView.getTag(R.id.tag_layout_type + itemViewType);
			} else {
				switch (itemViewType) {
					case 0:
						convertView = LayoutInflater.from(ManagerZhanDianActivity.this).inflate(
								R.layout.manger_grid_item_normal, parent, false);
						break;
					case 1:
						convertView = LayoutInflater.from(ManagerZhanDianActivity.this).inflate(
								R.layout.manger_grid_item_add, parent, false);
						break;
				}
				// For the add layout only itemView is used below, so the other lookups are not
				// relied on there.
				viewHolder = new ViewHolder();
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.city_manager_name_tv);
				viewHolder.tempText = (TextView) convertView.findViewById(R.id.city_manager_temp_tv);
				viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.city_delete_btn);
				viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.city_manager_progressbar);

				viewHolder.valueLayout = (LinearLayout) convertView.findViewById(R.id.llValueLayout);
				viewHolder.valueText = (TextView) convertView.findViewById(R.id.tvValue);
				viewHolder.valueDesc = (TextView) convertView.findViewById(R.id.tvValueDes);
				viewHolder.valueBg = (RelativeLayout) convertView.findViewById(R.id.rlValueBg);
				viewHolder.itemView = convertView;
				convertView.setTag(R.id.tag_layout_type + itemViewType, viewHolder);
			}
			final ZhanDianDetail zhanDianDetail = zhanDians.get(position);
			switch (this.getItemViewType(position)) {
				case 1:
					viewHolder.itemView.setOnClickListener(new ZhanDianRefreshClickListener(this));
					break;
				case 0:
					// RefreshTask moves pressedPosition along the grid, so only the station being
					// fetched shows the spinner.
					if (pressedPosition == position) {
						viewHolder.progressBar.setVisibility(View.VISIBLE);
						viewHolder.valueLayout.setVisibility(View.GONE);
						viewHolder.tempText.setText("加载中...");
					} else {
						viewHolder.progressBar.setVisibility(View.GONE);
						viewHolder.valueLayout.setVisibility(View.VISIBLE);
						int value = R.drawable.city_you;
						if (zhanDianDetail != null && zhanDianDetail.getWuRanWu() != null) {
							int onLineState = zhanDianDetail.getOnLineState();// 0:离线 其他:在线
							// An offline station shows NA for every value; type 3 stations leave
							// the top text blank whether online or not.
							if (onLineState == 0) {
								if (zhanDianDetail.getType() == 3) {
									viewHolder.tempText.setText("");
								} else {
									viewHolder.tempText.setText("NA");
								}
								viewHolder.valueBg.setBackgroundResource(R.drawable.city_offline);
								viewHolder.valueText.setText("NA");
								viewHolder.valueDesc.setText("NA");
							} else {
								if (zhanDianDetail.getType() == 3) {
									viewHolder.tempText.setText("");
								} else {
									viewHolder.tempText.setText(zhanDianDetail.getWuRanWu().getFlFx());
								}
								// Levels "1" to "6" choose the background; any other value keeps
								// the city_you default set above.
								switch (zhanDianDetail.getWuRanWu().getAqiLevel()) {
									case "1":// 优
										value = R.drawable.city_you;
										break;
									case "2":// 良
										value = R.drawable.city_liang;
										break;
									case "3":// 轻度污染
										value = R.drawable.city_qing;
										break;
									case "4":// 中度污染
										value = R.drawable.city_zhongdu;
										break;
									case "5":// 重度污染
										value = R.drawable.city_zongdu;
										break;
									case "6":// 严重污染
										value = R.drawable.city_yanzhong;
										break;
								}
								viewHolder.valueBg.setBackgroundResource(value);
								viewHolder.valueText.setText(zhanDianDetail.getWuRanWu().getAqi());
								viewHolder.valueDesc.setText(zhanDianDetail.getWuRanWu().getAqiLevelDesc());
							}
						} else {
							// A station without pollutant data falls back to value "0", label "优"
							// and the default background.
							viewHolder.tempText.setText("");
							viewHolder.valueBg.setBackgroundResource(value);
							viewHolder.valueText.setText("0");
							viewHolder.valueDesc.setText("优");
						}
					}
					viewHolder.nameText.setText(zhanDianDetail.getNameStr());
					if (this.editMode) {
						// The station with code "1" never shows a delete button, so it cannot be
						// removed from this grid.
						if (ManagerZhanDianActivity.this.adapter.getZhanDian(position).getCode().equals("1")) {
							viewHolder.deleteButton.setVisibility(View.GONE);
						} else {
							viewHolder.deleteButton.setVisibility(View.VISIBLE);
						}
					} else {
						viewHolder.deleteButton.setVisibility(View.GONE);
					}
					// The listener captures this position; deleteZhanDian reads the adapter item
					// at that index.
					viewHolder.deleteButton.setOnClickListener(new ZhanDianItemClickListener(this, position));
					break;
			}
			return convertView;
		}

		final void toggleDeleteMode() {
			// notifyDataSetChanged then drops the add slot when entering edit mode and restores it
			// when leaving.
			editMode ^= true;
			notifyDataSetChanged();
		}

	}

	final void reloadZhanDians(boolean added) {
		if (added) {
			// Only additions mark the data as changed; deletions reload with false.
			dataChanged = true;
		}
		ZhanDianDBUtil zhanDianDBUtil = new ZhanDianDBUtil(this.getContentResolver());
		List<ZhanDianDetail> allList = new ArrayList<ZhanDianDetail>();
		allList.addAll(zhanDianDBUtil.getZhanDians());
		zhanDians.clear();
		if (UserPrefs.getUserTypeCode().equals("1")) {
			for (int i = 0; i < allList.size(); i++) {
				if (allList.get(i).getType() != 6) {
					zhanDians.add(allList.get(i));
				}
			}
		} else {
			for (int i = 0; i < allList.size(); i++) {
				if (allList.get(i).getType() == 6) {
					zhanDians.add(allList.get(i));
				}
			}
		}
		// Shown after an addition leaves nine or more stations, the grid limit.
		if (added && zhanDians.size() >= 9) {
			ToastUtils2.showToastText("最多可添加9个");
		}
		adapter.notifyDataSetChanged();
		updateButtonsEnabled();
	}

	// 删除站点，至少保留一个
	static void deleteZhanDian(ManagerZhanDianActivity activity, int position) {
		ZhanDianDBUtil zhanDianDBUtil = new ZhanDianDBUtil(activity.getContentResolver());
		// The check uses the stored count, not the grid list, which may also contain the add slot.
		if (zhanDianDBUtil.getCount() <= 1) {
			ToastUtils2.showToastText("请至少保留一个站点");
			return;
		}
		zhanDianDBUtil.delete(activity.adapter.getZhanDian(position).getCode());
		activity.reloadZhanDians(false);
		if (activity.zhanDians.isEmpty()) {
			// If the reload leaves nothing in the grid, edit mode is left.
			activity.toggleEditMode();
		}
	}

	private final class RefreshTask extends AsyncTask<Object, Object, Object> {
		private int currentIndex = -1;
		// Copied on the UI thread: zhanDians is reloaded and gains or loses its add slot while this
		// runs.
		private final List<ZhanDianDetail> stations = new ArrayList<ZhanDianDetail>(zhanDians);

		RefreshTask() {
			// Starting at 0 makes onPreExecute put the spinner on the first cell.
			currentIndex = 0;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			adapter.setPressedPosition(currentIndex);
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			for (ZhanDianDetail zhanDianDetail : stations) {
				// Incremented before publishing, so each published index is the cell after the one
				// just fetched. Example with [A, B, null]: spinner on 0, then 1 after A, 2 (the
				// add cell, which shows no spinner) after B, then 3.
				currentIndex++;
				if (zhanDianDetail != null) {
					ZhanDianDBUtil zhanDianDBUtil = new ZhanDianDBUtil(ManagerZhanDianActivity.this.getContentResolver());
					// One message is sent for each station whose detail fetch succeeds.
					if (zhanDianDBUtil.getDetail(zhanDianDetail.getCode())) {
						if (handler != null) {
							Message msg = new Message();
							msg.what = 10023;
							handler.sendMessage(msg);
						}
					}
				}
				this.publishProgress(new Integer[] { currentIndex });
			}
			return null;
		}

		@Override
		protected final void onProgressUpdate(Object[] values) {
			// The cast holds because doInBackground publishes an Integer array.
			Integer[] value = (Integer[]) values;
			super.onProgressUpdate(value);
			adapter.setPressedPosition(value[0].intValue());
		}

		@Override
		protected final void onPostExecute(Object result) {
			// The result is always null, so the cast cannot fail; setRefreshing(false) then also
			// cancels this already finished task.
			super.onPostExecute((ZhanDianDetail) result);
			currentIndex = -1;
			adapter.setPressedPosition(currentIndex);
			ManagerZhanDianActivity.this.setRefreshing(false);
		}

	}

	private void updateButtonsEnabled() {
		// The size includes the add slot: one station outside edit mode gives size 2 and enabled
		// buttons, but in edit mode size 1 disables them.
		editButton.setEnabled(zhanDians.size() > 1);
		refreshButton.setEnabled(zhanDians.size() > 1);
		refreshProgress.setEnabled(zhanDians.size() > 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the one used by openSelectZhanDian.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			this.reloadZhanDians(true);
		}
	}

	final void openSelectZhanDian() {
		startActivityForResult(new Intent(this, SelectZhanDianActivity.class), 0);
		overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null;
	}

	@Override
	public final void finishWithSlideOut() {
		// In edit mode, back only leaves edit mode instead of closing the screen.
		if (adapter != null && adapter.editMode) {
			toggleEditMode();
		} else {
			if (dataChanged) {
				if (GuanZhuActivity.instance != null && GuanZhuActivity.instance.getHandler() != null) {
					Message message = new Message();
					message.what = 10012;
					message.arg1 = 1;
					GuanZhuActivity.instance.getHandler().sendMessage(message);
				}
			}
			if (firstInit) {
				// On a first launch the screen cannot close until at least one station is stored.
				if (new ZhanDianDBUtil(this.getContentResolver()).getCount() <= 0) {
					ToastUtils2.showToastText("请至少选择一个站点");
					return;
				} else {
					returnToMain();
				}
			}
			finish();
			overridePendingTransition(R.anim.no_move, R.anim.right_out);
		}
	}

	@Override
	public void onBackPressed() {
		finishWithSlideOut();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any running refresh whenever the screen leaves the foreground.
		setRefreshing(false);
	}

	private void setRefreshing(boolean refreshing) {
		// With no network, a start request is refused with a toast and no state changes.
		if (refreshing && !AndroidUtil.isNetworkAvailable()) {
			ToastUtils2.showToastText(ManagerZhanDianActivity.this.getString(R.string.str_connectivity_failed));
			return;
		}
		ManagerZhanDianActivity.refreshing = refreshing;
		refreshProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
		refreshButton.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
		editButton.setEnabled(!refreshing && zhanDians.size() > 1);
		gridView.setEnabled(!refreshing);
		// Reordering is off while refreshing, so the spinner's position keeps matching the station
		// RefreshTask is fetching.
		gridView.setOnReorderingListener(refreshing ? null : reorderListener);
		if (refreshing) {
			// A refresh always counts as a change, so leaving afterwards notifies GuanZhuActivity.
			dataChanged = true;
			refreshTask = new RefreshTask();
			refreshTask.executeOnExecutor(RKApplication.executor);
		} else {
			adapter.setPressedPosition(-1);
			// cancel(true) may interrupt the background loop; the spinner is already cleared
			// above.
			if (refreshTask != null)
				refreshTask.cancel(true);
		}
	}

	final void toggleEditMode() {
		// The adapter flips its flag first, so the branch below reads the new mode.
		adapter.toggleDeleteMode();
		if (adapter.editMode) {
			confirmButton.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.INVISIBLE);
			dividerLine.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
		} else {
			confirmButton.setVisibility(View.INVISIBLE);
			// The refresh button stays hidden while the spinner is showing, so a running refresh
			// is not hidden behind it.
			if (refreshProgress.getVisibility() != View.VISIBLE) {
				refreshButton.setVisibility(View.VISIBLE);
			}
			dividerLine.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
			dataChanged = true;
		}
		updateButtonsEnabled();
	}

	private void returnToMain() {
		Intent intent = new Intent();
		intent.setClass(ManagerZhanDianActivity.this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and clears the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlBack:
				finishWithSlideOut();
				break;
			case R.id.ivRefresh:
				setRefreshing(true);
				break;
			case R.id.ivEdit:
			// The edit and confirm buttons share one toggle; tapping the spinner stops a refresh.
			case R.id.ivConfirm:
				toggleEditMode();
				break;
			case R.id.pbRefresh:
				setRefreshing(false);
				break;
		}
	}

	private static final class ViewHolder {
		private TextView nameText, tempText;
		private ProgressBar progressBar;
		private ImageView deleteButton;
		private View itemView;
		private LinearLayout valueLayout;
		private TextView valueText, valueDesc;
		private RelativeLayout valueBg;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter != null) {
			if (!adapter.editMode) {
				if (GuanZhuActivity.instance != null && GuanZhuActivity.instance.getHandler() != null) {
					// The tapped grid position is stored before notifying GuanZhuActivity.
					UserPrefs.setSelectZd(position);
					Message message = new Message();
					// When data changed, this path finishes directly with arg1 0 instead of
					// calling finishWithSlideOut, which would post 10012 again with arg1 1.
					if (dataChanged) {
						message.what = 10012;
						message.arg1 = 0;
						GuanZhuActivity.instance.getHandler().sendMessage(message);
						if (firstInit) {
							if (new ZhanDianDBUtil(this.getContentResolver()).getCount() <= 0) {
								ToastUtils2.showToastText("请至少选择一个站点");
								return;
							} else {
								returnToMain();
							}
						}
						finish();
						overridePendingTransition(R.anim.no_move, R.anim.right_out);
						return;
					} else {
						message.what = 10019;
						GuanZhuActivity.instance.getHandler().sendMessage(message);
					}
				}
				finishWithSlideOut();
			}
		}

	}

	/**
	 * Created in a field initializer and kept, so setRefreshing can detach and reattach this same
	 * instance.
	 */
	private DragSortGridView.OnReorderingListener reorderListener = new ZhanDianDragListener(this);

}
