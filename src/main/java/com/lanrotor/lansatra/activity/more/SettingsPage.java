/*
 * Runs the settings screen, which shows the app version and current language and checks for,
 * downloads and installs updates. Each resume refreshes both labels; the language row opens
 * LanguageActivity and the version row starts doVersionCheck. An update runs through three steps
 * in order: the version request, then the description request with its confirm dialog, then the
 * FTP download task and the installer. The FTP host, directory and file name are saved in fields
 * during the first step and read by the download task. The download dialog and FTP manager are
 * fields shared by the background thread and the UI thread.
 */
package com.lanrotor.lansatra.activity.more;

import com.ixvonia.ui.main.settings.language.LanguageActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.dialog.DownloadDialog;
import com.lanrotor.lansatra.ftp.FTPCfg;
import com.lanrotor.lansatra.ftp.FTPManager;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.util.DialogUtil;
import com.ixvonia.ui.common.util.LanguageUtil;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.lansatra.util.Utils;
import com.ixvonia.sdk.utils.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;

public class SettingsPage extends BaseActivity implements View.OnClickListener {

	ViewGroup layout_language;
	TextView tv_language;
	ViewGroup layout_check_version;
	TextView tv_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_settings,
				R.string.home_feature_name_settings);
	}

	@Override
	protected void findViews() {
		layout_language = (ViewGroup) find(R.id.layout_language);
		layout_check_version = (ViewGroup) find(R.id.layout_check_version);

		tv_language = (TextView) find(R.id.tv_language);
		tv_version = (TextView) find(R.id.tv_version);
	}

	@Override
	protected void setListener() {
		layout_language.setOnClickListener(this);
		layout_check_version.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateViewsByData();
	}

	private void updateViewsByData() {
		// The label is the current_version string, then " V", then the version from Utils.
		tv_version.setText(new StringBuilder(getString(R.string.current_version))
				.append(" V").append(Utils.getCurVersion(this)).toString());

		// The user-chosen locale wins; the device default is used only when none is set.
		Locale locale = LanguageUtil.INSTANCE.getUserLocale();
		if (locale == null)
			locale = Locale.getDefault();
		String lang = locale.getCountry();
		String languange = "";
		// Only the country code is checked, so the language part is ignored: zh_CN shows
		// simplified Chinese, zh_TW traditional Chinese, and any other country, or none, shows
		// English.
		if ("CN".equalsIgnoreCase(lang)) {
			languange = "简体中文";
		} else if ("TW".equalsIgnoreCase(lang)) {
			languange = "繁体中文";
		} else {
			languange = "English";
		}
		tv_language.setText(languange);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_language:
			redirectActivity(LanguageActivity.class);
			break;
		case R.id.layout_check_version:
			doVersionCheck(true);
			break;
		}
	}

	/**
	 * 版本检测
	 */
	public void doVersionCheck(final boolean needTips) {
		String SID = "APP_FOR_ANDROID";
		String VER = Utils.getCurVersion(this);
		// CFG falls back to "0.1.00" when no value has been stored.
		String CFG = SharedPreferencesUtils.getString(this, "CFG", "0.1.00");
		String DID = "0";
		String REG = "0";
		String FLG = "0";
		String USR = "0";
		// USR stays "0" unless the user is logged in; a mobile login joins the country code and
		// number, so "86" plus "1234" gives "861234".
		if (SharedPreferencesUtils.getBoolean(this, "islogin")) {
			if (SharedPreferencesUtils.getBoolean(this, "is_login_from_moblie")) {
				USR = SharedPreferencesUtils.getString(this,
						"country_code_moblie", "")
						+ SharedPreferencesUtils.getString(this,
								"account_moblie", "0");
			} else {
				USR = SharedPreferencesUtils.getString(this, "account", "0");
			}
		}
		RequestHelper.checkVersion(SID, VER, CFG, DID, REG, FLG, USR,
				new HttpClientUtil.BaseTextHttpResponseHandler() {
					public void onStart() {
						super.onStart();
						// When needTips is false the check is silent: no loading dialog and no
						// toasts, only logging.
						if (needTips)
							showLoadingDialog();
					};

					public void doSuccessCallback(Header[] headers,
							String responseBody) {
						Log.d("doVersionCheck", responseBody);
						try {
							// The body is read as "key=value&key=value"; splitting with limit 2
							// keeps any '=' inside a value, and a pair with no '=' throws, which
							// is caught below.
							String[] args = responseBody.split("&");
							Map<String, String> map = new HashMap<String, String>();
							for (int index = 0; index < args.length; index++) {
								String[] temp = args[index].split("=", 2);
								map.put(temp[0], temp[1]);
							}
							// VER：发现新版本
							if (!"0".equals(map.get("VER"))) {
								//FTP
								String ftpStr = map.get("FTP");
								// For "host/dir/sub/app.apk" (20 chars): ftpUrl is "host", ftpFile
								// is "app.apk", and the directory is substring(5, 12), giving
								// "dir/sub".
								String[] strs = ftpStr.split("/");
								ftpUrl = strs[0];
								ftpFile = strs[strs.length-1];
								// With "host/app.apk" the end would be 4; Math.max raises it to 5,
								// so the directory becomes "" instead of substring throwing.
								ftpWorkingDir = ftpStr.substring(ftpUrl.length()+1, Math.max(ftpUrl.length()+1, ftpStr.length()-ftpFile.length()-1));
								Log.d("ftp参数", ftpUrl + "-----" + ftpWorkingDir + "--------" + ftpFile);
								// This is true whenever UDP is anything but "00", missing
								// included; "00" alone makes the update optional.
								boolean isNecessary = !"00".equals(map.get("UDP")) || "10".equals(map.get("UDP")) ? true
										: false;
								doVersionDescribe(isNecessary);
							} else {
								if (needTips)
									ToastUtil
											.showSuccessTips(
													SettingsPage.this,
													getString(R.string.latest_version));
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (needTips)
								ToastUtil.showFailureTips(SettingsPage.this,
										getString(R.string.connection_failed));
						}
						// Runs after both the success path and the caught exception, so the
						// loading dialog is always hidden when tips are on.
						if (needTips)
							hideLoadingDialog();
					};

					public void doFailureCallback(int statusCode,
							Header[] headers, String responseBody,
							Throwable error) {
						error.printStackTrace();
						if (needTips) {
							ToastUtil.showFailureTips(SettingsPage.this,
									getString(R.string.connection_failed));
							hideLoadingDialog();
						}
					};
				});
	}
	
	private String verDescribeMsg;

	/**
	 * 版本说明
	 */
	private void doVersionDescribe(final boolean isNecessary) {
		Locale locale = LanguageUtil.INSTANCE.getUserLocale();
		if (locale == null)
			locale = Locale.getDefault();
		String SID = "APP_FOR_ANDROID";
		// VER here is the stored CFG value, not the app version that the check request sends.
		String VER = SharedPreferencesUtils.getString(this, "CFG", "0.1.00");
		String DID = "0";
		// REG is the full locale string in lower case, for example zh_CN becomes "zh_cn".
		String REG = locale.toString().toLowerCase(locale);
		String FLG = "0";
		String USR = "0";
		if (SharedPreferencesUtils.getBoolean(this, "islogin")) {
			if (SharedPreferencesUtils.getBoolean(this, "is_login_from_moblie")) {
				USR = SharedPreferencesUtils.getString(this,
						"country_code_moblie", "")
						+ SharedPreferencesUtils.getString(this,
								"account_moblie", "0");
			} else {
				USR = SharedPreferencesUtils.getString(this, "account", "0");
			}
		}
		RequestHelper.getVersionDesc(SID, VER, DID, REG, FLG, USR,
				new HttpClientUtil.BaseTextHttpResponseHandler() {
					public void doSuccessCallback(Header[] headers,
							String responseBody) {
						try {
							String[] args = responseBody.split("&");
							Map<String, String> mapDescribe = new HashMap<String, String>();
							for (int index = 0; index < args.length; index++) {
								String[] temp = args[index].split("=", 2);
								mapDescribe.put(temp[0], temp[1]);
							}
							// 新版本说明
							verDescribeMsg = mapDescribe.get("DESC");
							// Both branches open the same dialog and differ only in the title;
							// confirming either one starts the download.
							if (isNecessary) {
								DialogUtil.createTextQADialog(SettingsPage.this,
										R.string.update_necessary,
										verDescribeMsg, null,
										new DialogUtil.OnClickYesListener() {
											@Override
											public void onClickYes() {
												startDowloadService();
											}
										});
							} else {
								DialogUtil.createTextQADialog(SettingsPage.this,
										R.string.update_optional,
										verDescribeMsg, null,
										new DialogUtil.OnClickYesListener() {
											@Override
											public void onClickYes() {
												startDowloadService();
											}
										});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					};

					public void doFailureCallback(int statusCode,
							Header[] headers, String responseBody,
							Throwable error) {
						super.doFailureCallback(statusCode, headers,
								responseBody, error);
					};
				});

	}

	private DownloadDialog downloadDialog;
	private FTPManager ftpManager;
	/**
	 * Set by the version-check callback; startDowloadService passes them on in the order host,
	 * directory, file.
	 */
	private String ftpUrl, ftpWorkingDir,ftpFile;

	private void startDowloadService() {
		new DownloadFileAsync().execute(ftpUrl,ftpWorkingDir,ftpFile);
	}

	class DownloadFileAsync extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// A fresh dialog is made for each download. It ignores back presses, so its button is
			// the only way to close it.
			downloadDialog = new DownloadDialog(SettingsPage.this);
			downloadDialog.setCancelable(false);
			downloadDialog.setListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ftpManager is null until doInBackground has built it, so an early press only
					// closes the dialog.
					if (ftpManager != null) {
						ftpManager.setStopDownload(true);
					}
					downloadDialog.dismiss();
				}
			});
			downloadDialog.setProgress(0);
			downloadDialog.show();
		}

		@Override
		protected String doInBackground(final String... params) {
			FTPCfg cfg = new FTPCfg(params[0]);
			ftpManager = new FTPManager(cfg);
			ftpManager.setListener(new FTPManager.IRetrieveListener() {
				@Override
				public void onTrack(int maxOffset, int nowOffset) {
					// The 100L product is computed as a long before dividing, so large offsets do
					// not overflow int; 512 of 2048 gives 25.
					publishProgress((int) (nowOffset * 100L / maxOffset));
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onError() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// On error the dialog stays open and shows the failure message until
							// the user closes it.
							downloadDialog.setMessage(getString(R.string.download_failed));
						}
					});
				}

				@Override
				public void onDone() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							downloadDialog.setProgress(100);
							downloadDialog.dismiss();

							// This path matches where openFileOutput wrote the file, which is the
							// app's private files directory.
							File apk = new File(getFilesDir().getPath()+"/"+params[2]);
							// The file is installed only if its package name and signatures match
							// this app; otherwise a failure toast is shown.
							if (!isOwnPackage(apk)) {
								ToastUtil.showFailureTips(SettingsPage.this, getString(R.string.download_failed));
								return;
							}
							Intent intentInstall = new Intent(
									Intent.ACTION_VIEW);
							intentInstall
									.setDataAndType(
											UriUtils.file2Uri(apk),
											"application/vnd.android.package-archive");
							// NEW_TASK and the read grant let the installer open the private file
							// through the content Uri.
							intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intentInstall);
							// The settings screen closes once the installer has been launched.
							SettingsPage.this.finish();
						}
					});
				}

				@Override
				public void onCancel() {
				}
			});
			try {
				// kept private: the package installer reads it through the content Uri it is granted
				FileOutputStream ous = SettingsPage.this.openFileOutput(params[2], MODE_PRIVATE);
				// params holds the host, working directory and file name, in that order; the name
				// is used both on the server and locally.
				ftpManager.download(params[1], params[2], ous);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The result is not used; completion is reported through the listener's onDone and
			// onError.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			downloadDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/** Whether the file is a package of this app, signed with the certificates of the installed app. */
	private boolean isOwnPackage(File apk) {
		PackageManager pm = getPackageManager();
		// Returns null when the file cannot be read as a package, which the null check below turns
		// into false.
		PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		try {
			// Arrays.equals compares the signature arrays element by element, so both the count
			// and the order must match.
			return info != null && getPackageName().equals(info.packageName) && Arrays.equals(info.signatures,
					pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
