/*
 * Drop-down popup offering two choices, each of which reports a boolean to DarkModeNotifier and
 * closes the popup. The first choice reports true, and the second reports false and then posts a
 * MessageEvent with code 8021 on the default EventBus. Tapping the popup's root layout closes it
 * through toggleDropDown(null). Callers open it by passing an anchor view to toggleDropDown.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.DarkModeNotifier;

import org.greenrobot.eventbus.EventBus;

public class StatePopup extends PopupWindow {
    
    public StatePopup(Activity activity) {
        super();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the popup's size comes from the explicit
        // wrap-content width and height set below.
        View contentView = inflater.inflate(R.layout.popupwindow_state, null);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置点击窗体外边可以消失
        this.setOutsideTouchable(true);

        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // 在线点击监听
        ((LinearLayout) contentView.findViewById(R.id.llOnline)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DarkModeNotifier.notifyDarkModeChanged(true);
                dismiss();
             
            }
        });
        // 离线监听
        ((LinearLayout) contentView.findViewById(R.id.llOffline)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DarkModeNotifier.notifyDarkModeChanged(false);
                dismiss();
                // The event is posted after dismiss, so subscribers see it with the popup already
                // closing.
                EventBus.getDefault().post(new MessageEvent<Object>(8021));
            }
        });
        ((RelativeLayout) contentView.findViewById(R.id.rlPop)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null anchor always takes the dismiss branch.
                toggleDropDown(null);
            }
        });
    }

    // 切换下拉菜单
    public void toggleDropDown(View anchor) {
        // 先判断是否显示
        if (!isShowing() && anchor != null) {
            showAsDropDown(anchor, 0, 0);
        } else {
            dismiss();
        }
    }
}
