// Stand-in for the Huawei HMS push receiver (needs HMS Core, a push service that can't be had):
// a broadcast receiver that hands the stand-in agent's broadcasts to the app's subclass: a token
// (ACTION_TOKEN, extra "token") and a pass-through message (ACTION_MESSAGE, extra "data" as bytes).
// The app's manifest registers the subclass for these actions.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.hms.support.api.push.TOKEN";
    public static final String ACTION_MESSAGE = "com.huawei.hms.support.api.push.MESSAGE";

    public enum Event { }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (ACTION_TOKEN.equals(intent.getAction()))
            onToken(context, intent.getStringExtra("token"), extras);
        else if (ACTION_MESSAGE.equals(intent.getAction()))
            onPushMsg(context, intent.getByteArrayExtra("data"), extras);
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] data, Bundle extras) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
