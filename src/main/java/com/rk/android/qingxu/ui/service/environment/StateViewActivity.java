/*
 * Shows the status items of the devices at one station. It reads a ZhanDianDetail passed under
 * "entity_key" and asks DeviceStateRequest for the states of that station's code, handing it the
 * activity's handler. The static onLoadFailed, onStateListLoaded and onStateSelected update the
 * title, the list and the popup. stateList holds the loaded devices and currentTitle the device on
 * show. Tapping the title opens a StateDeviceview popup over stateList, built with the same
 * handler, and onStateSelected closes it and swaps the listed items.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.StateAdapter;
import com.rk.android.qingxu.entity.ecological.StateList;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.DeviceStateRequest;
import com.rk.android.qingxu.ui.view.StateDeviceview;

import java.util.ArrayList;
import java.util.List;

public class StateViewActivity extends RKBaseActivity  implements View.OnClickListener {
    private LinearLayout titleLayout;
    private TextView titleText;
    ProgressBar titleProgress;
    ImageView downArrow;
    ListView stateListView;
    private Handler handler;
    /**
     * Devices from the last non-empty load, kept apart from the adapter, which only holds the
     * items of the one device on show.
     */
    List<StateList> stateList;
    StateAdapter adapter;
    private ZhanDianDetail entity;
    /**
     * Name of the device whose items are listed, or null before a load or after a failure; it is
     * also passed to the popup.
     */
    String currentTitle;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.state);
        setupGestures();
        handler = new StateViewHandler(this);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tvTitle);
        downArrow = (ImageView) findViewById(R.id.ivDown);
        titleProgress = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, titleProgress, R.drawable.frame_loading);
        titleLayout = (LinearLayout) findViewById(R.id.llTitle);
        titleLayout.setOnClickListener(this);
        stateListView = (ListView) findViewById(R.id.state_listview);
        // Without the station there is no code to request, so the screen shows an error toast and
        // closes before the list or adapter is set up.
        entity = (ZhanDianDetail) getIntent().getSerializableExtra("entity_key");
        if (entity == null) {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        stateList = new ArrayList<>();
        currentTitle = null;
        adapter = new StateAdapter(this, new ArrayList<>());
        stateListView.setAdapter(adapter);

        // Loading state: the arrow is hidden and a spinner and loading text fill the title until
        // one of the static callbacks changes them.
        downArrow.setVisibility(View.GONE);
        titleProgress.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.str_loading_data));
        // With no network no request is made; a message with what 6002 is sent to the handler
        // instead.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }
        DeviceStateRequest deviceStateRequest = new DeviceStateRequest(this, handler, entity.getCode());
        deviceStateRequest.requestDeviceState();
    }

    /**
     * 标题
     */
    private void updateTitle(String title) {
        // Null or empty titles fall back to the generic status string, so a device with an empty
        // name still shows a readable title.
        currentTitle = title;
        titleText.setText(TextUtils.isEmpty(currentTitle) ? getString(R.string.str_zhuang_tai) : currentTitle);
    }

    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void finishWithSlideOut() {
        // The transition override comes right after finish so it applies to this exit.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.llTitle:
                // The title toggles the popup: a second tap closes it, and nothing opens while no
                // device list has loaded.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPopup();
                } else {
                    if (stateList != null && stateList.size() != 0) {
                        StateDeviceview holder = new StateDeviceview(StateViewActivity.this, handler, stateList, currentTitle);
                        popupWindow = new PopupWindow(holder, ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, false);
                        // The background, focus and outside touch together let touches outside the
                        // popup and the back key dismiss it.
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.setFocusable(true);
                        popupWindow.setOutsideTouchable(true);

                        popupWindow.showAsDropDown(titleLayout);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        this.finishWithSlideOut();
    }

    /**
     * Restores the arrow, hides the spinner and resets the title to the default string.
     */
    static void onLoadFailed(StateViewActivity activity) {
        activity.downArrow.setVisibility(View.VISIBLE);
        activity.titleProgress.setVisibility(View.GONE);
        activity.currentTitle = null;
        activity.updateTitle(null);
    }

    static void onStateListLoaded(StateViewActivity activity, List<StateList> list) {
        // Null or empty results are ignored and the screen stays as it was. For three devices, for
        // example, all three are copied into stateList, the first one's items are listed with a
        // fade-in, and its name becomes the title.
        if (list != null && list.size() != 0) {
            if (activity.stateList == null) {
                activity.stateList = new ArrayList<>();
            }
            activity.stateList.clear();
            activity.stateList.addAll(list);
            activity.stateListView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            if (activity.adapter != null) {
                activity.adapter.setStates(activity.stateList.get(0).getItems());
                activity.adapter.notifyDataSetChanged();
            }
            activity.updateTitle(activity.stateList.get(0).getDeviceName());
        }
    }

    /**
     * The popup is closed first. A non-null device then sets the title and the listed items, while
     * a null choice only closes the popup.
     */
    static void onStateSelected(StateViewActivity activity, StateList state) {
        activity.dismissPopup();
        if (state != null) {
            activity.updateTitle(state.getDeviceName());
            if (activity.adapter != null) {
                activity.adapter.setStates(state.getItems());
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
