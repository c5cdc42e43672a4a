/*
 * Lists the top-up amounts offered for the account and starts payment for the one tapped.
 * doRequestRecharges fetches a JSON object. Its "balance" and "currency" fill a PayOrderItem, and
 * its "rechargecfg" array becomes RechargeItem rows in the grid adapter. That PayOrderItem is
 * shared state: the card link hands it to RechargeCardPage, and a grid tap stores the chosen
 * amount and bonus in it before passing it, with the item, to PayMethodPage.
 */
package com.lanrotor.lansatra.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.JSONHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.PayOrderItem;
import com.lanrotor.lansatra.model.RechargeItem;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户充值页面
 * 
 */
public class RechargePage extends BaseActivity implements AdapterView.OnItemClickListener {
	private GridView gridview;
	private TextView tv_account_balance, tv_recharge_card;

	private RechargePriceListAdapter mPriceListAdapter;

	/**
	 * Stays null until a response parses as a JSON object, so the card page receives null if it is
	 * opened before loading succeeds.
	 */
	protected PayOrderItem mPayOrderItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_recharge,
				R.string.btn_top_up);

		doRequestRecharges();
	}

	@Override
	protected void findViews() {
		gridview = (GridView) find(R.id.gridview);

		tv_account_balance = (TextView) find(R.id.tv_account_balance);
		tv_recharge_card = (TextView) find(R.id.tv_recharge_card);

		// The adapter is created and attached here, and doRequestRecharges later adds the parsed
		// rows to it.
		mPriceListAdapter = new RechargePriceListAdapter();

		gridview.setAdapter(mPriceListAdapter);
		gridview.setOnItemClickListener(this);
	}

	@Override
	protected void setListener() {
		tv_recharge_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RechargePage.this,
						RechargeCardPage.class);
				intent.putExtra(RechargeCardPage.EXTRA_PAY_ITEM, mPayOrderItem);
				startActivity(intent);
			}
		});
	}

	private void doRequestRecharges() {
		RequestHelper.getPreTopup(new HttpClientUtil.BaseTextHttpResponseHandler() {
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
				if (UApplication.isNoLoginStatus(RechargePage.this,
						responseBody, true)) {
					// If the login check reports a no-login response, the page closes instead of
					// showing options.
					finish();
				} else {
					ArrayList<RechargeItem> recharges = new ArrayList<RechargeItem>();
					JSONObject jo = JSONHelper.toObject(responseBody);
					if (jo != null) { 
						mPayOrderItem = new PayOrderItem();
						mPayOrderItem.setBalance(jo.optDouble("balance"));
						mPayOrderItem.setCurrency(jo.optDouble("currency"));
						//set account balance
						double balance = jo.optDouble("balance");
						if (!Double.isNaN(balance)) {
							tv_account_balance
									.setText(getString(R.string.account_balance)
											+ " "
											+ getString(
													R.string.eur_symbol,
													StringUtils
															.processAmountFormat(balance)));
						}
						JSONArray jsonArr = jo.optJSONArray("rechargecfg");
						// A missing "rechargecfg" array gives length 0, so the grid gets an empty
						// list while the balance still shows.
						int length = jsonArr != null ? jsonArr.length() : 0;
						for (int i = 0; i < length; i++) {
							JSONObject json = jsonArr.optJSONObject(i);
							RechargeItem item = new RechargeItem();
							item.setItemid(json.optInt("itemid"));
							item.setRechargeamount(json
									.optDouble("rechargeamount"));
							item.setHandselmoney(json.optDouble("handselmoney"));
							recharges.add(item);
						}
					}
					// mPayOrderItem is null here when the body did not parse as a JSON object, and
					// that case is treated like a network failure.
					if (mPayOrderItem != null) {
						mPriceListAdapter.add(recharges, true);
					} else {
						ToastUtil.showFailureTips(RechargePage.this,
								getString(R.string.connection_failed));
						showNetError(true);
					}
				}
			}

			@Override
			public void doFailureCallback(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.doFailureCallback(statusCode, headers, responseString,
						throwable);
				ToastUtil.showFailureTips(RechargePage.this,
						getString(R.string.connection_failed));
				showNetError(true);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RechargeItem item = (RechargeItem) parent.getItemAtPosition(position);
		if (item != null) {
			// Rows only reach the grid in the branch where mPayOrderItem is non-null, so it is set
			// by the time a row is tapped. For a row of 20 with 5 handsel money, price becomes 20
			// and gift 5.
			mPayOrderItem.setPrice(item.getRechargeamount());
			mPayOrderItem.setGift(item.getHandselmoney());

			Intent intent = new Intent(RechargePage.this, PayMethodPage.class);
			intent.putExtra("EXTRA_RECHARGE_ITEM", item);
			intent.putExtra("EXTRA_RECHARGE_PAY_ORDER_ITEM",
					mPayOrderItem);
			// The "recharge" type is the same string PaySuccessPage branches on for its top-up
			// layout.
			intent.putExtra("EXTRA_TYPE", "recharge");
			startActivity(intent);
		}
	}

}
