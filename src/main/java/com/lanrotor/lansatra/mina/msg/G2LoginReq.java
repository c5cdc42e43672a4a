/*
 * Builds a G2Req with code 5 and the given token, carrying the account name, password and country
 * code as data fields.
 */
package com.lanrotor.lansatra.mina.msg;

import com.ixvonia.sdk.common.mina.msg.G2Req;

public class G2LoginReq extends G2Req {
	public G2LoginReq(String username, String password,String countryCode, String token) {
		super(5, token);
		putDataField("accountName", username);
		putDataField("password", password);
		putDataField("countryCode", countryCode);
	}
}
