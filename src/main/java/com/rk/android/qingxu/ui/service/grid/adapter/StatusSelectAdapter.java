/*
 * Shows EventStatus items as a selectable list and highlights the single selected status.
 * setSelectedStatus stores the choice and rebinds every row, so convert repaints the old and new
 * selections.
 */
package com.rk.android.qingxu.ui.service.grid.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.grid.EventStatus;

public class StatusSelectAdapter extends BaseQuickAdapter<EventStatus, BaseViewHolder> {

  private Activity activity;
  private EventStatus selectedStatus;

  public StatusSelectAdapter(Activity activity) {
    super(R.layout.item_event_status);
    this.activity = activity;
  }

  public EventStatus getSelectedStatus() {
    return selectedStatus;
  }

  @Override
  protected void convert(BaseViewHolder helper, EventStatus item) {
    TextView tvName = helper.getView(R.id.tvName);
    tvName.setText(item.getName());

    // The match is by reference, so an equal but distinct EventStatus instance is not highlighted.
    // A null selection highlights no row.
    if (item == selectedStatus) {
      tvName.setBackgroundColor(Utils.getApp().getResources().getColor(R.color.white));
      tvName.setSelected(true);
    } else {
      tvName.setBackgroundColor(Utils.getApp().getResources().getColor(R.color.color_f7f8fa));
      tvName.setSelected(false);
    }
  }

  public void setSelectedStatus(EventStatus status) {
    selectedStatus = status;
    notifyDataSetChanged();
  }
}
