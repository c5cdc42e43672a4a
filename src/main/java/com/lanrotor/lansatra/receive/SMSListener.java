package com.lanrotor.lansatra.receive;

/**
 * Gets the verification code SMSReceiverSelf found in an incoming SMS (null when none was found).
 */
public interface SMSListener {
	void getSMSText(String str);
}
