/*
 * Takes the push text saved in SettingsStore when the activity starts and passes it to
 * handlePushMessage, which subclasses override.
 */
package com.rk.android.library.ui;

import android.os.Bundle;

import com.rk.android.library.setting.SettingsStore;

/**
 * 有些对外开放的Activity，外部会传进来PUSH消息，这里统一处理
 *
 */
public class BaseOpenPushActivity extends RKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String pushMessage = SettingsStore.getPushContent();
        // Cleared before handling, so a later onCreate does not handle the same message again.
        SettingsStore.setPushContent(null);
        handlePushMessage(pushMessage);
    }

    public void handlePushMessage(String pushContent) {

    }

}
