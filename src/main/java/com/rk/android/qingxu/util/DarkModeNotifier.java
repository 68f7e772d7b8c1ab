package com.rk.android.qingxu.util;

import com.rk.android.library.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 外观切换后的统一通知：写入标记并发布全局事件。
 */
public class DarkModeNotifier {

    /**
     * 写入标记并通过 {@link org.greenrobot.eventbus.EventBus} 发布 code 为 8020 的事件。
     *
     * @param darkMode 写入的标记值
     */
    public static void notifyDarkModeChanged(boolean darkMode) {
        // The flag is stored before posting, so subscribers handling event 8020 already see the
        // new value.
        UserPrefs.setOnlineState(darkMode);
        MessageEvent<Boolean> messageEvent = new MessageEvent<>(8020);
        EventBus.getDefault().post(messageEvent);
    }
}
