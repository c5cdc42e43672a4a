/*
 * Static helpers that classify the current Wi-Fi by the prefix of the MAC string from
 * WifiUtil.tryGetMAC, and turn modem status strings (system mode, CGREG, CSQ) into text or a
 * signal level. isLansaTraWifiAndGetIP adds a gateway check on top of the MAC test, and
 * getHumanInfoForCGREG looks up each half of its input through findREGInfo.
 */
package com.lanrotor.lansatra.util;

import android.content.Context;

import com.ixvonia.sdk.common.mina.utils.WifiUtil;

public class DeviceUtil {	
		
	public static boolean isLansaTraWifi(Context context){
		String mac = WifiUtil.tryGetMAC(context);	
		// Prefix tests are case-sensitive, so a MAC string in upper case matches none of them; a
		// null MAC gives false.
		return mac != null && (mac.startsWith("9c:41:7c") 
				|| DeviceUtil.isG1POrG1S_Wifi(context)); 
	}		
	
	/**
	 * Fetches the MAC and delegates to the String overload, which holds the prefix list.
	 */
	public static boolean isG1POrG1S_Wifi(Context context){
		String mac = WifiUtil.tryGetMAC(context);	
		return isG1POrG1S_Wifi(mac);		
	}
	
	/**
	 * Any flag other than "0" to "8", including null, gives null.
	 */
	public static String getHumanInfoForSYSMOD(String flag){
		String retValue = null;
		if ("0".equals(flag)) {
			retValue = "没有可用网络";
		} else if ("1".equals(flag)) {
			retValue = "AMPS模式";
		} else if ("2".equals(flag)) {
			retValue = "CDMA模式";
		} else if ("3".equals(flag)) {
			retValue = "GSM模式";
		} else if ("4".equals(flag)) {
			retValue = "HDR模式";
		} else if ("5".equals(flag)) {
			retValue = "WCDMA模式";
		} else if ("6".equals(flag)) {
			retValue = "GPS模式";
		} else if ("7".equals(flag)) {
			retValue = "GW模式（GSM+WCDMA）";
		} else if ("8".equals(flag)) {
			retValue = "宽带模式";
		}
		return retValue;
	}
	
	public static boolean isG1POrG1S_Wifi(String mac){
		return mac != null 
				&& (mac.startsWith("e8:39:35") 
						|| mac.startsWith("30:89:d3") 
						|| mac.startsWith("c0:5e:35"));
	}
	
	public static boolean isLansaTraWifiAndGetIP(Context context){
		return context != null && isLansaTraWifi(context) && 
				!"0.0.0.0".equals(WifiUtil.getGateWay2(context));
	}
	public static String getHumanInfoForCGREG(String cgreg){
		if (cgreg != null) {
			try {
				// Expects at least two comma-separated fields, e.g. "1,5" gives "cs:1=…,ps:5=…"
				// with each side's findREGInfo text; with fewer fields strs[1] throws, the
				// exception is printed and null is returned.
				String[] strs = cgreg.split(",");
				String cs = strs[0];
				String ps = strs[1];
				return String.format("cs:%s=%s,ps:%s=%s",
						cs, findREGInfo(cs), ps, findREGInfo(ps));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return null;
	}
	
	public static int getSignalLength(String CSQ){
		int retValue = -1;
		try {
			// Maps the value to a level from 2 to 7: 0 or 99 give 2, 1–4 give 3, and e.g. 12 falls
			// in 10–16 and gives 5; negatives give 3, and a non-numeric or null string leaves -1.
			int flag = Integer.valueOf(CSQ);
			if (flag == 0||flag == 99) {
				retValue = 2;
			} else if(flag<=4){
				retValue = 3;
			} else if(flag<=9&&flag>4){
				retValue = 4;
			} else if(flag<=16&&flag>9){
				retValue = 5;
			} else if(flag<=23&&flag>16){
				retValue = 6;
			} else if(flag>23){
				retValue = 7;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
		
	/**
	 * Flags other than "0" to "5" give null, which the format call prints as "null".
	 */
	private static String findREGInfo(String flag) {
		String retValue = null;
		if ("0".equals(flag)) {
			retValue = "没注册，不搜索";
		} else if ("1".equals(flag)) {
			retValue = "注册了本地网络";
		} else if ("2".equals(flag)) {
			retValue = "没注册上网络，但正在搜索";
		} else if ("3".equals(flag)) {
			retValue = "注册被拒绝";
		} else if ("4".equals(flag)) {
			retValue = "未知状态";
		} else if ("5".equals(flag)) {
			retValue = "注册了漫游网络";
		}
		return retValue;
	}
	
	
}
