/*
 * Joins the bodies of all PDUs in an incoming SMS broadcast into one string and rebroadcasts it,
 * limited to this app's package, under the action that SMSReceiverSelf filters for.
 */
package com.lanrotor.lansatra.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SMSBroadcastReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		SmsMessage msg = null;
		if (null != bundle) {
			Object[] smsObj = (Object[]) bundle.get("pdus");
			String msg_text = "";
			// A long SMS arrives as several PDUs, and appending them in array order rebuilds the
			// full text.
			for (Object object : smsObj) {
				msg = SmsMessage.createFromPdu((byte[]) object);
				msg_text += msg.getMessageBody();
			}
			Intent broadcast = new Intent("com.lanrotor.lansatra.sms_reciver");
			broadcast.setPackage(context.getPackageName());
			broadcast.putExtra("SMS_CONTEXT", msg_text);
			context.sendBroadcast(broadcast);
		}
	}

}
