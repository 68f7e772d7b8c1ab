package com.rk.android.qingxu.util;

import com.rk.android.library.setting.SettingsStore;

public final class UserUtils extends SettingsStore {

    /**
     * Keeps the source of the task being opened ("2" environment, "1" other).
     */
    public static void setTaskType(String taskType) {
        putString("task_type", taskType);
    }
}
