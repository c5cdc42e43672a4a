/*
 * Shows the details of one purchased package passed in through EXTRA_ITEM and lets the user cancel
 * it when that is allowed. initViews picks the labels, validity text, volume text and status by
 * the item's status code (1 to 4) and product type. For codes 1 and 3 it also loads the first page
 * of usage history into the list adapter. Cancelling goes through a confirm dialog, then a server
 * request, and on success the activity returns RESULT_OK and finishes.
 */
package com.lanrotor.lansatra.activity.packages;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.adapter.FlowHistoryAdapter;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.FlowHistoryItem;
import com.lanrotor.lansatra.model.MyPackageItem;
import com.lanrotor.lansatra.util.DialogUtil;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.lansatra.util.Utils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPackageDetailNewPage extends BaseActivity {

	public static final String EXTRA_ITEM = "EXTRA_ITEM";
	private MyPackageItem item;

	private TextView tv_name;
	private TextView tv_volume;
	private TextView tv_validity;
	private TextView tv_countrys;
	private TextView tv_buy_date;
	private TextView tv_status;
	private TextView tv_volume_lbl;
	private Button btn_cancel;

	/**
	 * Collects every history row parsed so far, and the whole list is handed to the adapter after
	 * each page.
	 */
	private ArrayList<FlowHistoryItem> flowHistories = new ArrayList<FlowHistoryItem>();
	private FlowHistoryAdapter mAdapter = new FlowHistoryAdapter();
	private int totalPage;
	private int currPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The item is read before the content view is set, because init and the cancel listener
		// both depend on it.
		item = (MyPackageItem) getIntent().getSerializableExtra(EXTRA_ITEM);
		baseSetContentViewAndTitle(R.layout.activity_mypackage_detail2,
				R.string.package_detail);
		init();
	}

	@Override
	protected void findViews() {
		btn_cancel = (Button) find(R.id.btn_cancel);
		tv_name = (TextView) find(R.id.tv_name);
		tv_volume = (TextView) find(R.id.tv_volume);
		tv_validity = (TextView) find(R.id.tv_validity);
		tv_countrys = (TextView) find(R.id.tv_countrys);
		tv_buy_date = (TextView) find(R.id.tv_buy_date);
		tv_status = (TextView) find(R.id.tv_status);
		tv_volume_lbl = (TextView) find(R.id.tv_volume_lbl);
	}

	@Override
	protected void setListener() {
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.createTextQADialog(MyPackageDetailNewPage.this,
						R.string.are_you_sure_you_want_to_cancel_this_package,
						null, null, new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								doCancelPackage(item.getId());
							}
						});
			}
		});
	}

	protected void init() {
		((ListView) find(R.id.lv_history)).setAdapter(mAdapter);
		initViews();
	}

	/**
	 * Fills every field from the item. Any throw, such as from a null item or a date that cannot
	 * be converted, is caught here, so the fields after the failing step keep their layout
	 * defaults.
	 */
	private void initViews() {
		try {
			String productType = item.getProductType();
			int status = item.getStatus();
			tv_name.setText(item.getName());
			tv_countrys.setText(item.getCountries());
			String buytime = item.getInitDateTime();
			// The purchase date falls back to the activation time when the init date is empty or
			// the literal string "null".
			if (TextUtils.isEmpty(buytime) || "null".equals(buytime)) {
				buytime = item.getActivationTime();
			}
			buytime = StringUtils.convertToGMT8DateTime(buytime);
			tv_buy_date.setText(buytime);
			long trafficflowbyte;
			String volume;
			// Status 1 is shown as activated: a date range from activation to expiry, plus the
			// history request for page 1.
			if (status == 1) {
				currPage = 1;
				getPackageHistory(item.getId());
				tv_validity.setText(getString(R.string.date_to_date,
						StringUtils.convertToGMT8DateTime(item
								.getActivationTime()), StringUtils
								.convertToGMT8DateTime(item.getExpireTime())));
				// "type_package" items show their total traffic per month. Other types show the
				// remaining bytes under the remaining-flow label.
				if ("type_package".equals(productType)) {
					trafficflowbyte = item.getTotalTraffic();
					volume = Utils.byte2HurmanUnit(trafficflowbyte);
					tv_volume.setText(volume + "/"
							+ getString(R.string.percent_month));
					tv_volume_lbl.setText(getString(R.string.volume).replaceAll(
							":", ""));
				} else {
					long surplusflowbyte = item.getSurplusflowbyte();
					volume = Utils.byte2HurmanUnit(surplusflowbyte);
					tv_volume.setText(volume);
					tv_volume_lbl.setText(R.string.remaining_flow_lbl);
				}
				tv_status.setText(R.string.activated);
				tv_status.setTextColor(getResources().getColor(R.color.green_bg));
			} else if (status == 2) {
				if ("type_package".equals(productType)) {
					String validateStr = StringUtils
							.appendSNumGreaterThenZero(
									String.valueOf(item.getValidityPeriod()),
									getString(R.string.month));
					tv_validity.setText(validateStr);
				} else {
					String validateStr = StringUtils
							.appendSNumGreaterThenZero(
									String.valueOf(item.getValidityPeriod()),
									getString(R.string.days));
					tv_validity.setText(validateStr);
				}

				tv_status.setText(R.string.subscribed);
				tv_status.setTextColor(Color.parseColor("#ff9900"));

				trafficflowbyte = item.getTotalTraffic();
				volume = Utils.byte2HurmanUnit(trafficflowbyte);
				tv_volume_lbl.setText(getString(R.string.volume).replaceAll(":",
						""));

				if ("type_package".equals(productType)) {
					tv_volume.setText(volume + "/"
							+ getString(R.string.percent_month));
				} else {
					tv_volume.setText(volume);
				}

				if (item.isCancelAble()) {
					btn_cancel.setVisibility(View.VISIBLE);
				} else {
					btn_cancel.setVisibility(View.GONE);
				}

			} else if (status == 3) {
				tv_validity.setText(getString(R.string.date_to_date,
						StringUtils.convertToGMT8DateTime(item
								.getActivationTime()), StringUtils
								.convertToGMT8DateTime(item.getExpireTime())));
				tv_status.setText(R.string.expired);
				currPage = 1;
				getPackageHistory(item.getId());
				if ("type_package".equals(productType)) {
					trafficflowbyte = item.getTotalTraffic();
					volume = Utils.byte2HurmanUnit(trafficflowbyte);
					tv_volume_lbl.setText(getString(R.string.volume).replaceAll(
							":", ""));
					tv_volume.setText(volume + "/"
							+ getString(R.string.percent_month));
				} else {
					long surplusflowbyte = item.getSurplusflowbyte();
					volume = Utils.byte2HurmanUnit(surplusflowbyte);
					tv_volume.setText(volume);
					tv_volume_lbl.setText(getString(R.string.unused_traffic, "")
							.replaceAll(":", ""));
				}

			} else if (status == 4) {
				if ("type_package".equals(productType)) {
					String validateStr = StringUtils
							.appendSNumGreaterThenZero(
									String.valueOf(item.getValidityPeriod()),
									getString(R.string.month));
					tv_validity.setText(validateStr);
				} else {
					String validateStr = StringUtils
							.appendSNumGreaterThenZero(
									String.valueOf(item.getValidityPeriod()),
									getString(R.string.days));
					tv_validity.setText(validateStr);
				}

				tv_status.setText(R.string.canceled);

				trafficflowbyte = item.getTotalTraffic();
				volume = Utils.byte2HurmanUnit(trafficflowbyte);
				tv_volume_lbl.setText(getString(R.string.volume).replaceAll(":",
						""));

				if ("type_package".equals(productType)) {
					tv_volume.setText(volume + "/"
							+ getString(R.string.percent_month));
				} else {
					tv_volume.setText(volume);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// package history
	private void getPackageHistory(int upid) {
		RequestHelper.getPackageHistory(String.valueOf(upid),
				String.valueOf(currPage), new HttpClientUtil.BaseTextHttpResponseHandler() {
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
					public void doSuccessCallback(Header[] headers,
							String responseBody) {
						// A body that is empty or the literal "null" is skipped, so no rows are
						// added.
						if (!"null".equals(responseBody)
								&& !TextUtils.isEmpty(responseBody)) {
							try {
								JSONObject jsonObj = new JSONObject(
										responseBody);
								// Defaults to 1 when the response has no "totalpages" field.
								totalPage = jsonObj.optInt("totalpages", 1);
								JSONArray jsonArr = jsonObj
										.getJSONArray("result");
								int size = jsonArr.length();
								for (int i = 0; i < size; i++) {
									JSONObject obj = jsonArr.getJSONObject(i);
									FlowHistoryItem flowItem = new FlowHistoryItem();
									// opt getters fill absent fields with defaults: an empty
									// string for the times, 0 for size and online, and NaN for
									// money.
									flowItem.setStime(obj
											.optString("logindatetime"));
									flowItem.setEtime(obj
											.optString("logoutdatetime"));
									flowItem.setFlowSize(obj.optLong("flowSize"));
									flowItem.setOnline(obj.optInt("online"));
									flowItem.setMoney(obj.optDouble("money"));
									flowHistories.add(flowItem);
								}
								mAdapter.add(flowHistories, true);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						flowHistories.isEmpty();
					}

					@Override
					public void doFailureCallback(int statusCode,
							Header[] headers, String responseBody,
							Throwable error) {
						super.doFailureCallback(statusCode, headers,
								responseBody, error);
						ToastUtil.showFailureTips(MyPackageDetailNewPage.this,
								getString(R.string.connection_failed));
					}
				});
	}

	/**
	 * Sends the cancel request for package upid. A "status" of "SUCCESS", compared
	 * case-insensitively, leads to an OK dialog whose confirmation sets RESULT_OK and finishes;
	 * any other status shows the failure dialog and keeps the page open.
	 */
	private void doCancelPackage(int upid) {
		RequestHelper.cancelPackage(upid, new HttpClientUtil.BaseTextHttpResponseHandler() {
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
				boolean isNologin = UApplication.isNoLoginStatus(
						getApplication(), responseBody, true);
				if (!isNologin) {
					try {
						JSONObject jo = new JSONObject(responseBody);
						if (jo.getString("status")
								.equalsIgnoreCase("SUCCESS")) {
							DialogUtil
									.createTextOKDialog(
											MyPackageDetailNewPage.this,
											R.string.package_canceled_successfully,
											new DialogUtil.OnClickYesListener() {
												@Override
												public void onClickYes() {
													setResult(RESULT_OK);
													finish();
												}
											});
						} else {
							DialogUtil
									.createTextOKDialog(
											MyPackageDetailNewPage.this,
											R.string.package_canceled_failed,
											null);
						}
					} catch (JSONException e) {
						ToastUtil.showFailureTips(MyPackageDetailNewPage.this,
								getString(R.string.connection_failed));
						e.printStackTrace();
					}
				}
			}

			@Override
			public void doFailureCallback(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
				super.doFailureCallback(statusCode, headers, responseBody, error);
				ToastUtil.showFailureTips(MyPackageDetailNewPage.this,
						getString(R.string.connection_failed));
			}
		});
	}

}
