/*
 * Builds a three-section expandable shop: a pay-as-you-go row that shows the domestic per-MB rate,
 * telecom sale products, and traffic packs. findViews seeds fixed sections, and responses later
 * fill them by index (0 rate row, 1 telecom, 2 traffic packs), so the seed order must not change.
 * The telecom request starts only after a traffic-pack response parses. Rates are cached in static
 * Constants fields and fetched while still 0.0. Tapping a product opens PayMethodPage with a type
 * extra taken from the row's product type.
 */
package com.lanrotor.lansatra.activity.packages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.JSONHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.activity.common.CountryListPage;
import com.lanrotor.lansatra.activity.pay.PayMethodPage;
import com.lanrotor.lansatra.adapter.PackageNewListAdapter;
import com.lanrotor.lansatra.constant.Constants;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.PackageGroupItem;
import com.lanrotor.lansatra.model.PackageItem;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.lansatra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class VolumeShopPage extends BaseActivity implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {

	/**
	 * Request code used when opening the country picker; onActivityResult does not compare it and
	 * reacts to any OK result that carries a country name.
	 */
	private static final int REQUEST_GET_COUNTRY_CODE = 1;
	private ExpandableListView listview;
	private PackageNewListAdapter mListAdapter;
	/**
	 * Country filter for the traffic-pack request. It is null until a country is picked, so the
	 * first load asks for the unfiltered list.
	 */
	private String iso2Str;
	private TextView tv_current_country;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_packages_new, R.string.volume_shop);

		// Both requests go out together, and the rate row and the lists each update as their own
		// response arrives.
		reqDomesticForeignRates();
		reqPackageList(iso2Str);
	}

	private void reqDomesticForeignRates() {
		// 0.0 marks a rate not yet fetched, so a cached rate is reused by later screens. A
		// response with no price stores NaN, which is not 0.0, so it is not requested again.
		if (Constants.RATE_CHINA == 0.0) {
			doGetLoactionRate("CN");
		} else {
			// With a cached rate, the row is filled at once without a request.
			updateRateViews();
		}
		if (Constants.RATE_NOT_CHINA == 0.0) {
			doGetLoactionRate("!CN");
		} else {
			updateRateViews();
		}
	}

	@Override
	protected void findViews() {
		tv_current_country = (TextView) find(R.id.tv_current_country);
		listview = (ExpandableListView) find(R.id.expand_list);
		// The seeded sections give the responses fixed slots to fill by index.
		mListAdapter = new PackageNewListAdapter();
		listview.setAdapter(mListAdapter);
		mListAdapter.add(makeTestData(), false);
		// Every section starts expanded, and the group-click listener in setListener keeps them
		// open.
		for (int i = 0, size = mListAdapter.getGroupCount(); i < size; i++) {
			listview.expandGroup(i, true);
		}
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// Reloads both lists with the current country, then rechecks the rates; a rate still at
		// 0.0 is fetched again.
		reqPackageList(iso2Str);
		reqDomesticForeignRates();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only a result carrying a country name changes the label and the filter; iso2Str
			// becomes null if that result has no ISO2 extra.
			if (data.getStringExtra("EXTRA_COUNTRY_NAME") != null) {
				tv_current_country.setText(data.getStringExtra("EXTRA_COUNTRY_NAME"));
				iso2Str = data.getStringExtra("EXTRA_COUNTRY_ISO2");
				reqPackageList(iso2Str); // 获取所选国家的套餐列表
			}
			data.getStringExtra("EXTRA_COUNTRY_CODE");
		}
	}

	@Override
	protected void setListener() {
		tv_current_country.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(v.getContext(), CountryListPage.class);
				it.putExtra("EXTRA_TYPE", 2);
				startActivityForResult(it, REQUEST_GET_COUNTRY_CODE);
			}
		});

		listview.setOnChildClickListener(this);

		// Returning true marks the click as handled, so ExpandableListView skips its own collapse
		// and the sections stay open.
		listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Builds the three sections in the order the index-based updates expect. Only section 0 gets a
	 * child: a type_recharge row with no name whose flow text shows the loading string until
	 * updateRateViews replaces it.
	 */
	private List<PackageGroupItem> makeTestData() {
		ArrayList<PackageGroupItem> data = new ArrayList<PackageGroupItem>();

		PackageGroupItem item = new PackageGroupItem();
		item.setName(getString(R.string.pay_as_you_go));
		List<PackageItem> children = new ArrayList<PackageItem>();
		PackageItem packageItem = new PackageItem();
		packageItem.setPakName(null);
		packageItem.setPakFlew(getString(R.string.loading));
		packageItem.setProductType("type_recharge");
		children.add(packageItem);
		item.setChildren(children);
		data.add(item);

		PackageGroupItem item1 = new PackageGroupItem();
		item1.setName(getString(R.string.enjoy_global_package));
		List<PackageItem> children1 = new ArrayList<PackageItem>();
		item1.setChildren(children1);
		data.add(item1);

		PackageGroupItem item2 = new PackageGroupItem();
		item2.setName(getString(R.string.traffic_pack));
		List<PackageItem> children2 = new ArrayList<PackageItem>();
		item2.setChildren(children2);
		data.add(item2);
		return data;
	}

	private void updateRateViews() {
		// Acts only when the adapter holds more than one section and section 0 has a row;
		// otherwise it does nothing.
		if (mListAdapter.getGroupCount() > 1) {
			List<PackageItem> groupItem = mListAdapter.getGroup(0).getChildren();
			if (groupItem != null && groupItem.size() > 0) {
				PackageItem item = groupItem.get(0);

				String chinaRate = "";
				// NaN and 0.0 both mean there is no usable rate, and the row then gets the
				// domestic_standard_rates text with an empty rate.
				if (!Double.isNaN(Constants.RATE_CHINA) && Constants.RATE_CHINA != 0.0) {
					chinaRate = getString(R.string.eur_symbol, StringUtils.processAmountFormat(Constants.RATE_CHINA) + "/" + "MB");
				}

				if (!Double.isNaN(Constants.RATE_NOT_CHINA) && Constants.RATE_NOT_CHINA != 0.0) {
					getString(R.string.eur_symbol, StringUtils.processAmountFormat(Constants.RATE_NOT_CHINA) + "/" + "MB");
				}
				item.setPakFlew(getString(R.string.domestic_standard_rates, chinaRate));

				// The row object is changed in place, so the list has to be told to redraw.
				mListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 获取国内|国际的费率
	 * 
	 * @param iso2
	 *            CN; !CN
	 */
	private void doGetLoactionRate(final String iso2) {
		// "CN" asks for the domestic rate and "!CN" for the rest; the price of any other non-empty
		// key is not stored, though the views are still refreshed.
		if (!TextUtils.isEmpty(iso2)) {
			RequestHelper.getRateForLocation(iso2, new HttpClientUtil.BaseTextHttpResponseHandler() {

				@Override
				public void doSuccessCallback(Header[] headers, String responseBody) {
					JSONObject mLocationRate = JSONHelper.toObject(responseBody);
					// When toObject returns null the cache is left unchanged, so a 0.0 entry is
					// requested again on the next refresh.
					if (mLocationRate != null) {
						if ("CN".equals(iso2)) {
							Constants.RATE_CHINA = mLocationRate.optDouble("price");
						} else if ("!CN".equals(iso2)) {
							Constants.RATE_NOT_CHINA = mLocationRate.optDouble("price");
						}
						// 更新费率显示
						updateRateViews();
					}
				}

				@Override
				public void doFailureCallback(int statusCode, Header[] headers, String responseBody, Throwable e) {
					// Only the base handling runs, so the cached rate stays as it was and a 0.0
					// value is retried on refresh.
					super.doFailureCallback(statusCode, headers, responseBody, e);
				}

			});
		}
	}

	private void reqTelecomPackageList() {
		RequestHelper.getTelecomPackageList(new HttpClientUtil.BaseTextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				showLoadingDialog();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideLoadingDialog();
			}

			@Override
			public void doSuccessCallback(Header[] headers, String responseBody) {
				ArrayList<PackageItem> packages = new ArrayList<PackageItem>();
				try {
					JSONObject jo = new JSONObject(responseBody);
					// Unlike the traffic-pack response, this body is an object whose products sit
					// in its "data" array.
					JSONArray jsonArr = jo.getJSONArray("data");
					for (int i = 0, size = jsonArr.length(); i < size; i++) {
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						PackageItem item = new PackageItem();
						item.setPakName(jsonObj.optString("salename"));
						String month = jsonObj.optString("validate") + getString(R.string.month);
						String validateStr = StringUtils.appendSNumGreaterThenZero(jsonObj.optString("validate"),
								getString(R.string.month));
						item.setPakDays(validateStr);
						item.setDiscounttype(jsonObj.optInt("discounttype"));
						// limitflowlist holds comma-separated byte counts, and only the first is
						// shown: "1048576,2097152" passes 1048576 to byte2HurmanUnit. A
						// non-numeric first entry throws, and the whole response is dropped.
						item.setPakFlew(Utils.byte2HurmanUnit(Long.valueOf(jsonObj.getString("limitflowlist").split(",")[0])));
						// Select type "1" wraps countryStr in the outside_of_country text.
						// Otherwise countryStr is shown as is, and an empty countryStr with
						// country "ALL", in any letter case, becomes the global label.
						if ("1".equals(jsonObj.optString("countryselecttype"))) {
							item.setPakUS(getString(R.string.outside_of_country, jsonObj.optString("countryStr")));
						} else {
							String country = jsonObj.optString("country");
							String countryStr = jsonObj.optString("countryStr");
							item.setPakUS(jsonObj.optString("countryStr"));
							if ("".equals(countryStr) && country != null) {
								if ("ALL".equals(country.toUpperCase())) {
									item.setPakUS(getString(R.string.global));
								}
							}
						}
						item.setRemark(jsonObj.optString("remark"));
						item.setPakPriceNum(jsonObj.getDouble("price"));
						// These products carry one price, which fills both the sale price and the
						// full price.
						item.setFullPrice(jsonObj.getDouble("price"));
						item.setPakId(jsonObj.getInt("itemid"));
						// onChildClick maps type_package to payment type "salesproduct".
						item.setProductType("type_package");
						packages.add(item);
					}
					// Section 1 is replaced only after every item has parsed; on an exception it
					// keeps its previous rows.
					mListAdapter.getGroup(1).setChildren(packages);
					mListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					ToastUtil.showFailureTips(VolumeShopPage.this, getString(R.string.connection_failed));
					e.printStackTrace();
				}
			}

			@Override
			public void doFailureCallback(int statusCode, Header[] headers, String responseBody, Throwable e) {
				super.doFailureCallback(statusCode, headers, responseBody, e);
				ToastUtil.showFailureTips(VolumeShopPage.this, getString(R.string.connection_failed));
			}
		});
	}

	private void reqPackageList(String iso2Str) {
		RequestHelper.getAllPackageList(iso2Str, new HttpClientUtil.BaseTextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showLoadingDialog();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideLoadingDialog();
			}

			@Override
			public void doSuccessCallback(Header[] headers, String responseBody) {
				ArrayList<PackageItem> packages = new ArrayList<PackageItem>();
				try {
					JSONArray jsonArr = new JSONArray(responseBody);
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						PackageItem item = new PackageItem();
						item.setPakName(jsonObj.getString("name"));
						item.setPakDays(jsonObj.getString("periodofvalidity") + getString(R.string.days));
						// Unlike PackagePage's whole-MB figure, the size is formatted by
						// byte2HurmanUnit.
						item.setPakFlew(Utils.byte2HurmanUnit(Long.valueOf(jsonObj.getString("flowbytes"))));

						JSONArray jaCountrys = jsonObj.getJSONArray("countryList");
						StringBuffer sb = new StringBuffer();
						// Joins the trimmed country names with commas and no trailing separator.
						for (int j = 0, size = jaCountrys.length(); j < size; j++) {
							sb.append(jaCountrys.getString(j).trim());
							if (j != size - 1) {
								sb.append(",");
							}
						}
						// Marks the row so that onChildClick sends payment type "package".
						item.setProductType("type_volume_bag");
						item.setPakUS(sb.toString());
						item.setPakPriceNum(jsonObj.getDouble("price"));
						item.setPakId(jsonObj.getInt("packageid"));
						item.setFullPrice(jsonObj.getDouble("fullprice"));
						int type = jsonObj.optInt("countryselecttype");
						JSONArray iso2Arr = jsonObj.getJSONArray("iso2List");
						// Same icon rule as PackagePage: one code gives its flag, several codes
						// with type 3 give the global icon, and anything else gives the
						// multi-nation icon.
						if (iso2Arr.length() == 1) {
							item.setCountryIconUrl("/resources/en/nationalflagImg/50/" + iso2Arr.getString(0).trim()
									+ ".png");
							// "/resources/en/nationalflagImg/50/US.png"
						} else if (iso2Arr.length() > 1 && type == 3) {
							// lansatra 办的全球包
							item.setCountryIconUrl("/resources/en/nationalflagImg/50/global_50_50.png");
						} else {
							// 多国包
							item.setCountryIconUrl("/resources/en/nationalflagImg/50/multi_nation_50_50.png");
						}

						packages.add(item);

					}

					// Section 2 is replaced as a whole, with no client-side category filter.
					mListAdapter.getGroup(2).setChildren(packages);
					// The telecom request starts only from here, so it follows each traffic-pack
					// response that parses; a parse error or HTTP failure leaves section 1 as it
					// was.
					mListAdapter.notifyDataSetChanged();

					// 电信套餐
					reqTelecomPackageList();
				} catch (Exception e) {
					ToastUtil.showFailureTips(VolumeShopPage.this, getString(R.string.connection_failed));
					e.printStackTrace();
				}
			}

			@Override
			public void doFailureCallback(int statusCode, Header[] headers, String responseBody, Throwable e) {
				super.doFailureCallback(statusCode, headers, responseBody, e);
				ToastUtil.showFailureTips(VolumeShopPage.this, getString(R.string.connection_failed));
				// Also switches the base activity to its network-error display.
				showNetError(true);
			}
		});
	}

	/**
	 * GroupChildren
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		PackageItem item = (PackageItem) mListAdapter.getChild(groupPosition, childPosition);
		if (null != item) {
			Context context = v.getContext();
			Intent intent = new Intent(context, PayMethodPage.class);

			String productType = item.getProductType();
			// Recharge rows only display the rate and open nothing.
			if (!"type_recharge".equals(productType)) {
				if ("type_package".equals(productType)) {
					intent.putExtra("EXTRA_TYPE", "salesproduct");
				} else if ("type_volume_bag".equals(productType)) {
					intent.putExtra("EXTRA_TYPE", "package");
				}
				intent.putExtra("EXTRA_PACKAGE", item);
				context.startActivity(intent);
			}

		}
		// Returns true for every child click, including recharge rows, so the click counts as
		// handled.
		return true;
	}

	/** GroupParent */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}
}
