/*
 * Shows the data packages for one country, or for the "global" or "countries" category, loaded
 * from the server and filtered on the client. init reads the ISO2 extra and sends the first
 * request. Each successful response rebuilds the packages list and then the adapter from that
 * list, so a tapped row's position can index packages in buy(). A country picked through
 * CountryListPage, or a refresh, reruns the same request with the stored ISO2. Each request shows
 * and hides one shared loading dialog, and onDestroy dismisses it.
 */
package com.lanrotor.lansatra.activity.packages;

import com.lanrotor.lansatra.activity.more.UserGuidePage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.activity.common.CountryListPage;
import com.lanrotor.lansatra.activity.pay.PayMethodPage;
import com.lanrotor.lansatra.adapter.PackageListAdapter;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.PackageItem;
import com.lanrotor.lansatra.util.DialogUtil;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.lansatra.util.image.AsyncImageLoader;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * type:<br>
 * iso2 == global ---> 周游流量包<br>
 * iso2 == countries ---> 多国流量包<br>
 * iso2 == 具体国家的ISO2 ---> 单国流量包<br>
 */
public class PackagePage extends BaseActivity implements View.OnClickListener, PackageListAdapter.ItemEvent {

	/**
	 * Request code that onActivityResult checks to recognise the country picker's reply.
	 */
	private static final int REQUEST_CODE_COUNTRY = 1;
	private ListView lvPackage;
	private PackageListAdapter mAdapter;
	/**
	 * Current selection: "global", "countries", a country ISO2 code, or null when the starting
	 * intent has no extra; every reload reads it.
	 */
	private String iso2;
	private AsyncImageLoader asyncImageLoader;
	private ArrayList<PackageItem> packages;
	private Dialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_package, R.string.title_package);
		init();
	}

	@Override
	protected void findViews() {
		lvPackage = ((ListView) find(R.id.lv_package));
	}

	@Override
	protected void setListener() {
		showImgRight(R.drawable.btn_help, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(PackagePage.this, UserGuidePage.class));
			}
		});
	}

	/**
	 * Calls setAdapter on lvPackage, so it has to run after findViews has assigned that field;
	 * otherwise it throws a NullPointerException.
	 */
	protected void init() {
		mLoadingDialog = DialogUtil.createLoadingViewDialog(this);
		packages = new ArrayList<PackageItem>();
		mAdapter = new PackageListAdapter();
		lvPackage.setAdapter(mAdapter);
		mAdapter.setEvent(this);
		asyncImageLoader = new AsyncImageLoader(this, "6");
		mAdapter.setAsyncImageLoader(asyncImageLoader);
		
		// A missing extra leaves iso2 null: the request then sends null, and the client filter
		// keeps every returned package.
		iso2 = getIntent().getStringExtra("EXTRA_COUNTRY_ISO2");
		reqPackageList(iso2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the country list in mode 2; the reply comes back through onActivityResult under
		// REQUEST_CODE_COUNTRY.
		case R.id.et_keyword:
			Intent i = new Intent(this, CountryListPage.class);
			i.putExtra("EXTRA_TYPE", 2);
			startActivityForResult(i, REQUEST_CODE_COUNTRY);
			break;

		default:
			break;
		}
	}

	/**
	 * dismiss removes the dialog window with the activity. Setting the field to null makes late
	 * onStart and onFinish callbacks skip the dialog.
	 */
	public void onDestroy() {
		super.onDestroy();
		if(mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}

	private void reqPackageList(final String iso2) {
		// The two category keywords are not ISO2 codes, so for them the server gets null and the
		// category is applied in doSuccessCallback; a real code is passed on as the server filter.
		String iso2Str = null;
		if(!"global".equals(iso2) && !"countries".equals(iso2)) {
			iso2Str = iso2;
		}
		RequestHelper.getAllPackageList(iso2Str, new HttpClientUtil.BaseTextHttpResponseHandler() {
			
			public void onStart() {
				super.onStart();
				if(mLoadingDialog != null) {
					mLoadingDialog.show();
				}
			}
			
			public void onFinish() {
				super.onFinish();
				if(mLoadingDialog != null) {
					// hide, unlike dismiss in onDestroy, keeps the dialog so the next request can
					// show it again.
					mLoadingDialog.hide();
				}
			}
			
			@Override
			public void doSuccessCallback(Header[] headers, String responseBody) {
				// Parsed into a separate list and copied over only after every entry succeeds, so
				// each response replaces the previous list. buy() indexes into this list, so it
				// has to stay in the same order as the adapter.
				ArrayList<PackageItem> parsed = new ArrayList<PackageItem>();
				try {
					JSONArray jsonArr = new JSONArray(responseBody);
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						PackageItem item = new PackageItem();
						item.setPakName(jsonObj.getString("name"));
						item.setPakDays(jsonObj.getString("periodofvalidity") + getString(R.string.days));
						// Whole megabytes by integer division: 1572864 bytes / 1024 / 1024 = 1, so
						// "1MB". The remainder is dropped, so any value under 1048576 shows "0MB".
						item.setPakFlew(String.valueOf(Long.valueOf(jsonObj.getString("flowbytes"))/1024/1024) + "MB");

						JSONArray jaCountrys = jsonObj.getJSONArray("countryList");
						StringBuffer sb = new StringBuffer();
						// Joins the trimmed names with commas and no trailing separator: ["
						// France", "Spain "] gives "France,Spain".
						for (int j = 0, size = jaCountrys.length(); j < size; j++) {
							sb.append(jaCountrys.getString(j).trim());
							if(j != size - 1) {
								sb.append(",");
							}
						}
						item.setPakUS(sb.toString());
						
						item.setPakPriceNum(jsonObj.getDouble("price"));
						item.setPakId(jsonObj.getInt("packageid"));

						item.setFullPrice(jsonObj.getDouble("fullprice"));
						
						
						// optInt gives 0 when the key is absent, so such a package can only be
						// single-country or multi-country.
						int type = jsonObj.optInt("countryselecttype");
						JSONArray iso2Arr = jsonObj.getJSONArray("iso2List");
						int stype = 0; // 单国包
						// One ISO2 code means a single-country package with its own flag. More
						// than one code with select type 3 means global (stype 1). Anything else,
						// including an empty list, is multi-country (stype 2).
						if(iso2Arr.length() == 1) {
							String code = iso2Arr.getString(0).trim();
							item.setCountryIconUrl("/resources/en/nationalflagImg/50/" + code + ".png");
							// "/resources/en/nationalflagImg/50/US.png"
						}else if(iso2Arr.length() > 1 && type == 3) {
							// lansatra 办的全球包
							stype = 1;
							item.setCountryIconUrl("/resources/en/nationalflagImg/50/global_50_50.png");
						}else {
							// 多国包
							stype = 2;
							item.setCountryIconUrl("/resources/en/nationalflagImg/50/multi_nation_50_50.png");
						}
						
						// 地区筛选：在客户端做一次筛选处理
						if("global".equals(iso2) && stype == 1) {
							parsed.add(item);
						}else if("countries".equals(iso2) && stype == 2) {
							parsed.add(item);
						}else if(!"countries".equals(iso2) && !"global".equals(iso2)) {
							parsed.add(item);
						}
					}
					packages.clear();
					packages.addAll(parsed);
					mAdapter.recyle();
					mAdapter.add(packages, true);
				} catch (Exception e) {
					// A parse failure, such as a missing required key or a non-numeric flowbytes
					// that makes Long.valueOf throw, shows a toast and leaves packages and the
					// adapter unchanged.
					ToastUtil.showFailureTips(PackagePage.this, getString(R.string.connection_failed));
					e.printStackTrace();
				}
			}
			
			@Override
			public void doFailureCallback(int statusCode, Header[] headers, String responseBody, Throwable e) {
				super.doFailureCallback(statusCode, headers, responseBody, e);
				ToastUtil.showFailureTips(PackagePage.this, getString(R.string.connection_failed));
				showNetError(true);
			}
		});
	}
	
	// 数据回传处理
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick is ignored and the current list stays.
		if(RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_CODE_COUNTRY:
				// Stored in the field so onRefresh reloads this selection.
				iso2 = data.getStringExtra("EXTRA_COUNTRY_ISO2");
				String name = data.getStringExtra("EXTRA_COUNTRY_NAME");
				if(TextUtils.isEmpty(iso2)) {
					// 全球流量包
					new StringBuilder().append(name).append(getString(R.string.title_package)).toString();// 拼接出Title
				}
				reqPackageList(iso2);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void buy(int position) {
		Intent intent = new Intent(this, PayMethodPage.class);
		intent.putExtra("EXTRA_TYPE", "package");
		// The PackageItem itself is the extra, so it must be Parcelable or Serializable for
		// putExtra to accept it.
		intent.putExtra("EXTRA_PACKAGE", packages.get(position));
		startActivity(intent);
	}
	
	@Override
	protected void onRefresh() {
		super.onRefresh();
		// Reuses the stored iso2, so a refresh repeats the last selection, including one made in
		// the country picker.
		reqPackageList(iso2);
	}
}
