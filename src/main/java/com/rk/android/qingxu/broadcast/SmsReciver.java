/*
 * Handles incoming SMS broadcasts. It turns each raw PDU in the intent into an SmsMessage, logs
 * the sender addresses and timestamp, then looks for a fixed marker in the body and cuts out the
 * six characters after it.
 */
package com.rk.android.qingxu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * 接收短信的广播接收器
 * 
 */
public class SmsReciver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		/* 判断action是否为接收短信 */
		String action = intent.getAction();
		if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {

			Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");

			byte[][] p;
			p = new byte[pdus.length][];
			for (int j = 0; j < pdus.length; j++) {
				p[j] = (byte[]) pdus[j];
			}

			SmsMessage[] messages = new SmsMessage[p.length];

			for (int i = 0; i < p.length; i++) {
				p[i] = p[i];
				messages[i] = SmsMessage.createFromPdu(p[i]);
			}

			for (SmsMessage message : messages) {

				Log.i("receiver", message.getOriginatingAddress() + " : "
						+ message.getDisplayOriginatingAddress() + " : "
						+ message.getTimestampMillis());
				String txt = message.getDisplayMessageBody();
				String regx = "验证码为";
				int loc = txt.indexOf(regx);
				// The slice starts five characters past the marker's start. The bound check keeps
				// substring in range: a marker at index 10 in a 20-character body needs length 21,
				// so that body is skipped.
				if (loc >= 0 && loc + 5 + 6 <= txt.length()) {
					String date = txt.substring(loc + 5, loc + 5 + 6);
				}
			}
		}
	}
}
