package com.lanrotor.lansatra.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.lanrotor.lansatra.constant.KeyContants;
import com.lanrotor.zbar.lib.CaptureActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the app: traffic sizes as text, the current time and version, the storage
 * root and the saved login account.
 */
public class Utils {

	private static final double KB = 1024d;
	private static final double MB = KB * 1024;
	private static final double GB = MB * 1024;
	private static final double TB = GB * 1024;

	private static String format(double value) {
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	/**
	 * A byte count as text with the unit glued on: below 1 GB in MB, below 1 TB in GB, otherwise
	 * in TB, with at most two decimals. For example 1610612736 gives "1.5GB".
	 */
	public static String byte2HurmanUnit(double bytes) {
		if (bytes < GB) {
			return format(bytes / MB) + "MB";
		} else if (bytes < TB) {
			return format(bytes / GB) + "GB";
		}
		return format(bytes / TB) + "TB";
	}

	/**
	 * A traffic amount given in MB as text: below 1024 MB in MB, otherwise in GB, at most two
	 * decimals. For example 1536 gives "1.5GB".
	 */
	public static String flowUnitConversion(double mb) {
		if (mb < 1024) {
			return format(mb) + "MB";
		}
		return format(mb / 1024) + "GB";
	}

	/** As above for a number in text; text that is not a number throws NumberFormatException. */
	public static String flowUnitConversion(String mb) {
		return flowUnitConversion(Double.parseDouble(mb.trim()));
	}

	/** The current local date and time as "yyyy-MM-dd HH:mm:ss". */
	public static String getCurDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}

	/** The app's versionName, or "" when the package cannot be read. */
	public static String getCurVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** Absolute path of the primary external storage. */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The saved login account from the settings (KEY_ACCOUNT), or null when none is saved. When a
	 * mobile number is saved too (KEY_ACCOUNT_MOBLIE), it and its country code
	 * (KEY_COUNTRY_CODE_MOBLIE) fill account2 and countryCode.
	 */
	public static CaptureActivity.LoginData getCurrentAccount(Context context) {
		String account = SharedPreferencesUtils.getString(context, KeyContants.KEY_ACCOUNT);
		if (TextUtils.isEmpty(account)) {
			return null;
		}
		CaptureActivity.LoginData data = new CaptureActivity.LoginData();
		data.account = account;
		String phone = SharedPreferencesUtils.getString(context, KeyContants.KEY_ACCOUNT_MOBLIE);
		if (!TextUtils.isEmpty(phone)) {
			data.account2 = phone;
			data.countryCode = SharedPreferencesUtils.getString(context, KeyContants.KEY_COUNTRY_CODE_MOBLIE);
		}
		return data;
	}
}
