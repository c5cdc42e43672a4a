/*
 * Receives the in-app rebroadcast text, takes the first run of six digits from it and passes that,
 * or null, to the listener given at construction; register it using getIntentFilter().
 */
package com.lanrotor.lansatra.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiverSelf extends BroadcastReceiver {
	private SMSListener l;
	public SMSReceiverSelf(SMSListener l) {
		this.l = l;
	}

	public void onReceive(Context context, Intent intent) {
		String content = intent.getStringExtra("SMS_CONTEXT");
		l.getSMSText(getVerifyCodeFromSMS(content));
	}

	
	public IntentFilter getIntentFilter(){
		return new IntentFilter("com.lanrotor.lansatra.sms_reciver");
	}
	
    private String getVerifyCodeFromSMS(String content){
        if(content != null){
            // find() takes the first six consecutive digits anywhere in the text, so "code
            // 1234567" yields "123456", and a text with no such run yields null.
            Pattern p = Pattern.compile("[0-9]{6}");
            Matcher m = p.matcher(content);
            if (m.find()) return m.group(0);
        }
        return null;
    }
	
}
