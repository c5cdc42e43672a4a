/*
 * Shows a searchable list of countries that the user can filter by continent and keyword and jump
 * through with a letter side bar. The list comes from one of three sources, chosen by EXTRA_TYPE:
 * a bundled raw JSON file, the coverage-country request, or the rate request. Each source parses
 * its JSON into CountryRateItem objects, sorts them by index letter and reloads the shared list
 * into listAdapter. Tapping a row either returns the chosen country to the caller as a result,
 * opens PackagePage, or does nothing in rates mode.
 */
package com.lanrotor.lansatra.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.activity.packages.PackagePage;
import com.lanrotor.lansatra.adapter.ContinentListAdapter;
import com.lanrotor.lansatra.adapter.CountryListAdapter;
import com.lanrotor.lansatra.adapter.HotLocationListAdapter;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.ContinentItem;
import com.lanrotor.lansatra.model.CountryRateItem;
import com.lanrotor.lansatra.util.CountryUtils;
import com.lanrotor.lansatra.util.DialogUtil;
import com.ixvonia.ui.common.util.PinyinUtils;
import com.ixvonia.ui.common.util.LanguageUtil;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.lansatra.view.RightSideLetterBar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家列表
 * 
 */
public class CountryListPage extends BaseActivity {

	public static final String EXTRA_COUNTRY_NAME = "EXTRA_COUNTRY_NAME";
	public static final String EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE";
	public static final String EXTRA_COUNTRY_ISO2 = "EXTRA_COUNTRY_ISO2";
	
	/**
	 * Selects the data source and the tap behaviour; when the extra is missing, onCreate falls
	 * back to TYPE_ALL_COUNTRY.
	 */
	public static final String EXTRA_TYPE = "EXTRA_TYPE";

	public static final int TYPE_ALL_COUNTRY = 1;
	public static final int TYPE_COVER_COUNTRY = 2;
	public static final int TYPE_ALL_RATES = 3;
	public static final int TYPE_PACKAGE = 4;
	
	/**
	 * Shown in each request's onStart and hidden in onFinish. It is dismissed and nulled in
	 * onDestroy, which is why every callback checks it for null first.
	 */
	private Dialog mLoadingDialog;
	
	// UI
	ListView mListView;
	ListView mListViewContinent;
	TextView dialog;
	RightSideLetterBar mRightSideLetterBar;
	EditText et_keyword;
	ViewGroup layout_search,layout_hot_countrys;
	GridView gridview_hot;
	
    HotLocationListAdapter hotLocationAdapter;
	/**
	 * Filled only by setCountryData, with the items whose iso2 matches a fixed set of codes.
	 */
	ArrayList<CountryRateItem> hotLocationList = new ArrayList<CountryRateItem>();
	
	// Adapter
	private CountryListAdapter listAdapter;
	private ContinentListAdapter mContinentAdapter;
	
	/**
	 * Cleared and refilled by each loader, then handed to listAdapter again.
	 */
	private ArrayList<CountryRateItem> list = new ArrayList<CountryRateItem>();
	
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ALL_COUNTRY);
		if(type == TYPE_ALL_RATES) {
			baseSetContentViewAndTitle(R.layout.activity_country_code,
					R.string.home_feature_name_rate);
		} else {
			baseSetContentViewAndTitle(R.layout.activity_country_code,
					R.string.country_region);
		}

        // The view fields are assigned only in findViews, so that method must have run before this
        // point.
        hotLocationAdapter = new HotLocationListAdapter();
        gridview_hot.setAdapter(hotLocationAdapter);

		listAdapter = new CountryListAdapter();
		listAdapter.setType(type);
		listAdapter.add(list, false);
		mListView.setAdapter(listAdapter);
		
		// The source list must be non-empty, or remove(0) throws. For [A, B, C], the first entry
		// moves to the end, giving [B, C, A], and then "Glocal" is put in front, giving [Glocal,
		// B, C, A].
		ArrayList<ContinentItem> data=CountryUtils.getContinentList(getApplication());
		ContinentItem dataItem=data.remove(0);
		data.add(dataItem);
		data.add(0, new ContinentItem("Glocal"));
		mContinentAdapter = new ContinentListAdapter();
		mContinentAdapter.add(data, false);
		mListViewContinent.setAdapter(mContinentAdapter);

		mRightSideLetterBar = (RightSideLetterBar) findViewById(R.id.sidrbar_countries);
		dialog = (TextView) findViewById(R.id.dialog_countries);
		mRightSideLetterBar.setTextView(dialog);
		mRightSideLetterBar
				.setOnTouchingLetterChangedListener(new RightSideLetterBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						if (s != null && s.length() > 0) {
							// 该字母首次出现的位置
							int position = listAdapter.getPositionForSection((s)
									.charAt(0));
							if (position != -1) {
								mListView.setSelection(position);
							}
						}
					}
				});
		
		mLoadingDialog = DialogUtil.createLoadingViewDialog(this);
		
		// The rates and coverage modes hide the hot-country grid. Package mode keeps the grid but
		// loads the coverage list, and only doAllCountry fills the grid.
		if(type == TYPE_ALL_RATES) {
			layout_hot_countrys.setVisibility(View.GONE);
			doGetRate(null);
		} else if(type == TYPE_COVER_COUNTRY) {
			layout_hot_countrys.setVisibility(View.GONE);
			doCoverCountry();
		} else if(type == TYPE_PACKAGE) {
			doCoverCountry();
			mRightSideLetterBar.setType(2);
		} else {
			doAllCountry();
		}
	}

	/**
	 * Builds "continent:keyword" for the adapter filter. The continent part is left empty when
	 * nothing is selected or "Glocal" is. For example, continent Asia with keyword "ja" gives
	 * "Asia:ja", and "Glocal" with no keyword gives ":".
	 */
	private String buildFilterConstraint() {
		StringBuilder sb = new StringBuilder();
		ContinentItem continentItem=mContinentAdapter.getSelectedItem();
		if (continentItem != null && !"Glocal".equals(continentItem.getName())) {
			sb.append(continentItem.getName());
		}
		sb.append(":");
		String term = et_keyword.getText()
				.toString();
		if (!TextUtils.isEmpty(term)) {
			sb.append(term);
		}
		
		return sb.toString();
	}
	
	@Override
	protected void findViews() {
		gridview_hot = (GridView) find(R.id.gridview_hot);
		mListViewContinent = (ListView) find(R.id.listView_continent);
		mListView = (ListView) find(R.id.listView_countries);
		mRightSideLetterBar = (RightSideLetterBar) find(R.id.sidrbar_countries);
		dialog = (TextView) find(R.id.dialog_countries);
		et_keyword=(EditText) find(R.id.et_keyword);
		layout_search=(ViewGroup) find(R.id.layout_search);
		layout_hot_countrys=(ViewGroup) find(R.id.layout_hot_countrys);
	}

	@Override
	protected void setListener() {
		gridview_hot.setOnItemClickListener(mOnItemClickListener);
		// Choosing a continent and typing in the keyword box both rebuild the whole constraint, so
		// each filter run sees both values together.
		mListViewContinent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ContinentItem item = (ContinentItem) parent
						.getItemAtPosition(position);
				if (item != null) {
					mContinentAdapter.setSelectedPos(position);
					listAdapter.getFilter().filter(
							buildFilterConstraint());
				}
			}
		});
		mListView.setOnItemClickListener(mOnItemClickListener);
		et_keyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				listAdapter.getFilter().filter(buildFilterConstraint());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * Shared by the hot grid and the main list; both hold CountryRateItem rows.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 当前TYPE_ALL_RATES状态不向外界返回数据
			if(type == TYPE_ALL_RATES) return;
			
			CountryRateItem item = (CountryRateItem) parent
					.getItemAtPosition(position);
			if (item != null) {
				// Package mode opens PackagePage with the same three extras and leaves this page
				// open. The other modes return the extras as RESULT_OK and close the page, which
				// is how DataInputPage gets the dialling code.
				if(type == TYPE_PACKAGE){
					//直接打开流量包
					Intent intent = new Intent(CountryListPage.this,PackagePage.class);
					intent.putExtra(EXTRA_COUNTRY_NAME, item.getCountries());
					intent.putExtra(EXTRA_COUNTRY_CODE, item.getCodeRates());
					intent.putExtra(EXTRA_COUNTRY_ISO2, item.getIso2());
					startActivity(intent);
				} else {
					Intent data = new Intent();
					data.putExtra(EXTRA_COUNTRY_NAME, item.getCountries());
					data.putExtra(EXTRA_COUNTRY_CODE, item.getCodeRates());
					data.putExtra(EXTRA_COUNTRY_ISO2, item.getIso2());
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
	};

	/**
	 * Orders items by their index letter only. Collections.sort is stable, so items with the same
	 * letter keep the order they had in the JSON.
	 */
	class CountriesBeanPinyinComparator implements Comparator<CountryRateItem> {

		@Override
		public int compare(CountryRateItem o1, CountryRateItem o2) {
			return o1.getLetter().compareTo(o2.getLetter());
		}

	}

	/**
	 * An empty iso2 is sent as null, so "" and null make the same request; both callers here pass
	 * null.
	 */
	private void doGetRate(String iso2) {
		
		RequestHelper.getRateForLocation("".equals(iso2)?null:iso2,
				new HttpClientUtil.BaseTextHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						if (null != mLoadingDialog) {
							mLoadingDialog.show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (null != mLoadingDialog) {
							mLoadingDialog.hide();
						}
					}

					@Override
					public void doSuccessCallback(Header[] headers, String responseBody) {
						// The rate response uses the keys name, code and price. The price goes
						// into the codeRates field.
						list.clear();
						JSONArray jsonArr = null;
						try {
							jsonArr = new JSONArray(responseBody);
							
							Locale locale=LanguageUtil.INSTANCE.getUserLocale();
							if(locale==null){
								locale=Locale.getDefault();
							}

							for (int i = 0, len = jsonArr.length(); i < len; i++) {
								CountryRateItem item = new CountryRateItem();
								JSONObject jsonObj = jsonArr.getJSONObject(i);
								
								item.setCountries(jsonObj.optString("name"));
								item.setIso2(jsonObj.optString("code"));
								item.setCodeRates(jsonObj.optString("price"));
								item.setiContinent(jsonObj.optInt("continent", 0));
								item.setContinent(CountryRateItem.mLocaleMap
										.get(item.getiContinent()));
								
								// Locale.equals needs an exact match, so only zh_CN and zh_TW get
								// pinyin indexing. A plain "zh" locale falls to the else branch
								// and uses the first character uppercased, so "japan" gets the
								// letter "J".
								if (locale.equals(Locale.CHINA)
										|| locale.equals(Locale.TAIWAN)) {
									item.setLetter(PinyinUtils.getPinyinFirstLetter(item.getCountries()));
									item.setPinyinIndex(PinyinUtils.ccs2Pinyin(item.getCountries()));
								} else {
									item.setLetter(item.getCountries().substring(0, 1).toUpperCase(locale));
									item.setPinyinIndex(item.getCountries().toLowerCase(locale));
								}
								list.add(item);
							}
							Collections.sort(list, new CountriesBeanPinyinComparator());
							listAdapter.recyle();
							listAdapter.add(list, true);
							listAdapter.notifyDataSetChanged();
							
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtil.showFailureTips(CountryListPage.this,
									getString(R.string.connection_failed));
							// A response that is not a JSON array is handled like a network
							// failure: a toast plus the error view.
							showNetError(true);
						}
					}

					@Override
					public void doFailureCallback(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						super.doFailureCallback(statusCode, headers, responseBody,
								error);
						ToastUtil.showFailureTips(CountryListPage.this,
								getString(R.string.connection_failed));
						showNetError(true);
					}
				});
	}
	
	/**
	 * Reads a raw resource whole as UTF-8. On any exception it logs the error and returns "",
	 * which makes JSONArray parsing fail in the caller.
	 */
	private final String rawRead(int rawId) {
		String ret = "";

		try {
			InputStream is = getResources().openRawResource(rawId);
			int len = is.available();
			byte[] buffer = new byte[len];
			is.read(buffer);
			ret = EncodingUtils.getString(buffer, "utf-8");
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	/**
	 * The offline source, with no request and no loading dialog. It is used for TYPE_ALL_COUNTRY
	 * and for any unknown type.
	 */
	private void doAllCountry() {
		String countryBody = rawRead(R.raw.countrys);
		setCountryData(countryBody);
	}
	
	/**
	 * The bundled file uses the keys country, telprex and iso2. telprex fills codeRates, the value
	 * returned as EXTRA_COUNTRY_CODE. A parse error only logs, so the list stays empty.
	 */
	private void setCountryData(String responseBody) {
		list.clear();
		hotLocationList.clear();
		JSONArray jsonArr = null;
		try {
			jsonArr = new JSONArray(responseBody);
			
			Locale locale=LanguageUtil.INSTANCE.getUserLocale();
			if(locale==null){
				locale=Locale.getDefault();
			}
			
			for (int i = 0, len = jsonArr.length(); i < len; i++) {
				CountryRateItem item = new CountryRateItem();
				JSONObject jsonObj = jsonArr.getJSONObject(i);
				item.setCountries(jsonObj.optString("country"));
				item.setCodeRates(jsonObj.optString("telprex"));
				item.setIso2(jsonObj.optString("iso2"));
				item.setiContinent(jsonObj.optInt("continent", 0));
				item.setContinent(CountryRateItem.mLocaleMap
						.get(item.getiContinent()));
				
				if (locale.equals(Locale.CHINA)
						|| locale.equals(Locale.TAIWAN)) {
					item.setLetter(PinyinUtils.getPinyinFirstLetter(item.getCountries()));
					item.setPinyinIndex(PinyinUtils.ccs2Pinyin(item.getCountries()));
				} else {
					item.setLetter(item.getCountries().substring(0, 1).toUpperCase(locale));
					item.setPinyinIndex(item.getCountries().toLowerCase(locale));
				}
				list.add(item);
				
				final String[] hotLocaitons = {"US", "UK", "HK", "JP", "THA", "KR", "ID"};
				for(String str : hotLocaitons) {
					// An item is added at most once, because each item's iso2 can match only one
					// code.
					if(str.equals(item.getIso2())) {
						 hotLocationList.add(item);
					}
				}
				hotLocationAdapter.recyle();
				hotLocationAdapter.add(hotLocationList, true);
			}
			Collections.sort(list, new CountriesBeanPinyinComparator());
			listAdapter.recyle();
			listAdapter.add(list, true);
			listAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void doCoverCountry() {
		// The coverage response carries country and iso2 but no dialling code, so codeRates stays
		// unset on these items.
		RequestHelper.getCoverCountryList(
				new HttpClientUtil.BaseTextHttpResponseHandler() {

					@Override
					public void onStart() 	{
						super.onStart();
						if (null != mLoadingDialog) {
							mLoadingDialog.show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (null != mLoadingDialog) {
							mLoadingDialog.hide();
						}
					}

					@Override
					public void doSuccessCallback(Header[] headers, String responseBody) {
						list.clear();
						JSONArray jsonArr = null;
						try {
							jsonArr = new JSONArray(responseBody);
							
							Locale locale=LanguageUtil.INSTANCE.getUserLocale();
							if(locale==null){
								locale=Locale.getDefault();
							}

							for (int i = 0, len = jsonArr.length(); i < len; i++) {
								CountryRateItem item = new CountryRateItem();
								JSONObject jsonObj = jsonArr.getJSONObject(i);
								
								item.setCountries(jsonObj.optString("country"));
								item.setIso2(jsonObj.optString("iso2"));
								item.setiContinent(jsonObj.optInt("continent", 0));
								item.setContinent(CountryRateItem.mLocaleMap
										.get(item.getiContinent()));
								if (locale.equals(Locale.CHINA)
										|| locale.equals(Locale.TAIWAN)) {
									item.setLetter(PinyinUtils.getPinyinFirstLetter(item.getCountries()));
									item.setPinyinIndex(PinyinUtils.ccs2Pinyin(item.getCountries()));
								} else {
									item.setLetter(item.getCountries().substring(0, 1).toUpperCase(locale));
									item.setPinyinIndex(item.getCountries().toLowerCase(locale));
								}
								
								list.add(item);
							}
							
							Collections.sort(list, new CountriesBeanPinyinComparator());
							// The two synthetic package entries are added after sorting, so the
							// sort cannot move them. Each is inserted at index 0, so "global" ends
							// up above "countries", and both sit ahead of every real country under
							// the "#" letter.
							if(CountryListPage.this.type == TYPE_PACKAGE){
								CountryRateItem item = new CountryRateItem();
								item.setCountries(getString(R.string.countries_packages));
								item.setIso2("countries");
								item.setLetter("#");
								
								if (locale.equals(Locale.CHINA)
										|| locale.equals(Locale.TAIWAN)) {
									item.setPinyinIndex(PinyinUtils.ccs2Pinyin(item.getCountries()));
								} else {
									item.setPinyinIndex(item.getCountries().toLowerCase(locale));
								}
								
								list.add(0,item);
								
								item = new CountryRateItem();
								item.setCountries(getString(R.string.global_packages));
								item.setIso2("global");
								item.setLetter("#");
								
								if (locale.equals(Locale.CHINA)
										|| locale.equals(Locale.TAIWAN)) {
									item.setPinyinIndex(PinyinUtils.ccs2Pinyin(item.getCountries()));
								} else {
									item.setPinyinIndex(item.getCountries().toLowerCase(locale));
								}
								
								list.add(0,item);
							}
							
							listAdapter.recyle();
							listAdapter.add(list, true);
							listAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void doFailureCallback(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						super.doFailureCallback(statusCode, headers, responseBody,
								error);
						ToastUtil.showFailureTips(CountryListPage.this,
								getString(R.string.connection_failed));
						showNetError(true);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Nulling the field makes any callback that arrives later skip the dialog.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
	
	@Override
	protected void onRefresh() {
		super.onRefresh();
		
		if (type == TYPE_ALL_RATES) {
			doGetRate(null);
		} else if (type == TYPE_COVER_COUNTRY) {
			doCoverCountry();
		} else if (type == TYPE_PACKAGE) {
			doCoverCountry();
			mRightSideLetterBar.setType(2);
		} else {
			doAllCountry();
		}
	}
}
