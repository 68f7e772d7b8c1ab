/*
 * Describes one push message by type, title, short tip and content, and turns it into a system
 * notification through handlerMsg. handlerMsg needs a non-null Context and stores it on the
 * instance. It acts only for types 1, 2, 3, 5, 6 and 7, and only when both title and tip are
 * non-empty. For those it builds a NotificationCompat notification whose broadcast PendingIntent
 * targets NotificationReceiver with a copy of the message under "entity_key". The type also serves
 * as the notification id and, on Android O and later, as the channel id.
 */
package com.rk.android.qingxu.entity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.receiver.NotificationReceiver;

import java.io.Serializable;

public class PushMsg implements Serializable {

    private static final long serialVersionUID = 2307944327600454287L;

    private String content;

    /**
     * Set by handlerMsg or setContext. The copy sent in the intent is built from type and texts
     * only, so its context stays null.
     */
    private Context context;

    private String title;

    private String tipMsg;

    private int type;

    /**
     * Private, so instances come only from this class itself or from deserialization; handlerMsg
     * uses it to build the copy sent with the notification.
     */
    private PushMsg(int type, String title, String tipMsg, String content) {
        super();
        this.type = type;
        this.title = title;
        this.tipMsg = tipMsg;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null reads as "", so the notification builder never receives a null title, tip or content.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTipMsg() {
        return tipMsg == null ? "" : tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 处理消息
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    public void handlerMsg(Context context) {
        // Without a Context nothing can be shown, so the method returns before storing anything.
        if (context == null) {
            return;
        }
        this.context = context;
        // Any other type, for example 4 or 0, matches no case and the method ends without a
        // notification.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                // This copy is what the receiver gets through the Intent.
                PushMsg pushMsg = new PushMsg(type, title, tipMsg, content);
                // A missing title or tip skips the notification entirely, while empty content does
                // not.
                if (context != null && !TextUtils.isEmpty(pushMsg.getTitle()) && !TextUtils.isEmpty(pushMsg.getTipMsg())) {
                    try {
                        NotificationCompat.Builder builder = null;
                        NotificationManager notifiManager = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // Channels exist only from API 26. The channel id is the type as text, so
                        // type 3 uses channel "3". Creating a channel that already exists does not
                        // add a second one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel notificationChannel = new NotificationChannel(
                                    String.valueOf(pushMsg.getType()), context.getString(R.string.app_name),
                                    NotificationManager.IMPORTANCE_HIGH);
                            notifiManager.createNotificationChannel(notificationChannel);
                            builder = new NotificationCompat.Builder(context, String.valueOf(pushMsg.getType()));
                        } else {
                            // Builds without a channel id, which older Android versions do not
                            // need.
                            builder = new NotificationCompat.Builder(context);
                        }

                        // Auto-cancel removes the notification once tapped, and DEFAULT_ALL turns
                        // on the default sound, vibration and lights.
                        builder.setAutoCancel(true);
                        builder.setDefaults(Notification.DEFAULT_ALL);
                        builder.setWhen(System.currentTimeMillis());
                        builder.setColor(context.getResources().getColor(R.color.color_icon));
                        builder.setSmallIcon(R.drawable.ico_push);
                        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
                        builder.setContentTitle(pushMsg.getTitle());
                        builder.setContentText(pushMsg.getTipMsg());
                        Intent intent = new Intent(context, NotificationReceiver.class);
                        // PushMsg is Serializable, so putExtra stores it as a Serializable extra.
                        intent.putExtra("entity_key", pushMsg);
                        // The request code is the type, as the notification id is, so each shown
                        // notification keeps its own PendingIntent and message.
                        PendingIntent pintent = PendingIntent.getBroadcast(context, pushMsg.getType(), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pintent);
                        Notification notification = builder.build();
                        // Posting under the type means a second message of the same type replaces
                        // the first instead of adding another.
                        notifiManager.notify(pushMsg.getType(), notification);
                    } catch (Exception e) {
                        // Any failure while building or posting is only logged, so the caller gets
                        // no sign that nothing was shown.
                        ThrowableExtension.printStackTrace(e);
                    }
                } else {
                    return;
                }
                break;
        }

    }

}
