// Stand-in for the Huawei HMSAgent get-token call GetTokenApi (HMS Core can't be had): sends this
// process's push token to the app's push receiver (PushReceiver.ACTION_TOKEN) and reports 0.
package com.huawei.android.hms.agent.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class GetTokenApi {

    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    public void getToken(GetTokenHandler callback) {
        Context context = HMSAgent.getContext();
        context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(context.getPackageName())
                .putExtra("token", TOKEN));
        callback.onResult(0);
    }
}
