/*
 * Tops up the account with a card number that is typed in or filled in from a scan. init shows the
 * balance carried in the PayOrderItem extra. processScanResult copies a "result" string extra into
 * the input, both when the page is created and when an existing instance receives a new intent.
 * The recharge button checks the number, posts it with RequestHelper.topupWithCard, and maps the
 * plain-text response to a toast or, on success, a dialog leading to the home screen.
 */
package com.lanrotor.lansatra.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.JSONHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.PayOrderItem;
import com.lanrotor.lansatra.util.DialogUtil;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.zbar.lib.CaptureActivity;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 充值卡充值
 * 
 */
public class RechargeCardPage extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code passed to startActivityForResult when the scanner is opened.
	 */
	public final static int REQUEST_CODE_SCANE = 1;

	public final static String EXTRA_PAY_ITEM = "EXTRA_PAY_ITEM";

	private EditText et_recharge_card;
	private TextView tv_account_balance;
	private ImageView iv_scan;
	private Button btn_immediately_recharge;

	private PayOrderItem mPayOrderItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseSetContentViewAndTitle(R.layout.activity_recharge_card,
				R.string.recharge_card);

		init();

		processScanResult();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces the stored intent so that processScanResult, which reads getIntent,
		// sees the new "result" extra instead of the one the page was created with.
		setIntent(intent);

		processScanResult();
	}

	@Override
	protected void findViews() {
		et_recharge_card = (EditText) find(R.id.et_recharge_card);
		tv_account_balance = (TextView) find(R.id.tv_account_balance);
		iv_scan = (ImageView) find(R.id.iv_scan);
		btn_immediately_recharge = (Button) find(R.id.btn_immediately_recharge);
	}

	@Override
	protected void setListener() {
		iv_scan.setOnClickListener(this);
		btn_immediately_recharge.setOnClickListener(this);
	}

	protected void init() {
		mPayOrderItem = (PayOrderItem) getIntent().getSerializableExtra(
				EXTRA_PAY_ITEM);
		// Without the extra the balance line keeps its layout text; with it, the balance goes
		// through StringUtils.processAmountFormat before being placed into the euro string.
		if (mPayOrderItem != null) {
			tv_account_balance.setText(getString(R.string.account_balance)
					+ " "
					+ getString(R.string.eur_symbol,
							StringUtils.processAmountFormat(mPayOrderItem
									.getBalance())));
		}
	}

	/**
	 * Fetches the account and rewrites the balance line from the "amount" field. optDouble yields
	 * NaN when that field is missing or not numeric; in that case, or when the body is not a JSON
	 * object, the line is left unchanged.
	 */
	private void doLoadUserBalance() {
		RequestHelper.getMyAccount(new HttpClientUtil.BaseTextHttpResponseHandler() {
			@Override
			public void doFailureCallback(int statusCode, Header[] headers,
					String responseBody, Throwable e) {
				super.doFailureCallback(statusCode, headers, responseBody, e);
			}

			@Override
			public void doSuccessCallback(Header[] headers, String responseBody) {
				JSONObject json = JSONHelper.toObject(responseBody);
				if (json != null) {
					double balance = json.optDouble("amount");
					if (!Double.isNaN(balance)) {
						tv_account_balance
								.setText(getString(R.string.account_balance)
										+ " "
										+ getString(
												R.string.eur_symbol,
												StringUtils
														.processAmountFormat(balance)));
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_scan:
			Intent cameraIntent = new Intent(this, CaptureActivity.class);
			cameraIntent.putExtra("extra_type_from", "type_from_voucher");
			startActivityForResult(cameraIntent, REQUEST_CODE_SCANE);
			break;

		case R.id.btn_immediately_recharge:
			doRechargeCard();
			break;

		default:
			break;
		}
	}

	protected void processScanResult() {
		// A null extra leaves whatever is already in the field, so a new intent without a scan
		// does not clear typed input.
		String result = getIntent().getStringExtra("result");
		if (result != null) {
			et_recharge_card.setText(result);
		}
	}

	private void doRechargeCard() {
		// The number is trimmed first, so input made only of spaces counts as empty and shows the
		// tip without sending any request.
		String rechargeCard = et_recharge_card.getText().toString().trim();
		if (TextUtils.isEmpty(rechargeCard)) {
			ToastUtil.showFailureTips(RechargeCardPage.this,
					getString(R.string.card_number_can_not_be_empty));
			return;
		}

		RequestHelper.topupWithCard(rechargeCard,
				new HttpClientUtil.BaseTextHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// The loading dialog opens when the request starts and is hidden again in
						// onFinish.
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
						// When UApplication.isNoLoginStatus returns true for the body, none of the
						// result codes below are checked and no message is shown here.
						if (!UApplication.isNoLoginStatus(getApplication(),
								responseBody, true)) {
							try {
								// The body is compared as plain text: "1" gives the
								// card-already-used tip, "2" the card-not-found tip, "3" the
								// success dialog, "h_failure" the top-up-failure tip, and any
								// other text the unknown-content tip.
								if ("1".equals(responseBody)) {
									ToastUtil
											.showFailureTips(
													RechargeCardPage.this,
													getString(R.string.card_number_has_been_used));
								} else if ("2".equals(responseBody)) {
									ToastUtil
											.showFailureTips(
													RechargeCardPage.this,
													getString(R.string.card_number_not_found));
								} else if ("3".equals(responseBody)) {
									// Only code "3" shows a confirm dialog; pressing OK opens the
									// home screen with is_topup set to 1, and this page is not
									// finished here.
									DialogUtil
											.createTextOKDialog(
													RechargeCardPage.this,
													R.string.top_up_success,
													new DialogUtil.OnClickYesListener() {
														@Override
														public void onClickYes() {
															Intent _intent = new Intent(RechargeCardPage.this, LansatraNewHomeActivity.class);
															//表示是充值卡充值成功后返回首页的
															_intent.putExtra("is_topup", 1);
															startActivity(_intent);
														}
													});
								} else if ("h_failure".equals(responseBody)) {
									ToastUtil
											.showFailureTips(
													RechargeCardPage.this,
													getString(R.string.top_up_failure));
								} else {
									ToastUtil
											.showFailureTips(
													RechargeCardPage.this,
													getString(R.string.return_content_unknown));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void doFailureCallback(int statusCode,
							Header[] headers, String responseString,
							Throwable throwable) {
						super.doFailureCallback(statusCode, headers,
								responseString, throwable);
						// After the base failure handling a connection-failed tip is shown,
						// separate from the text codes handled on success.
						ToastUtil.showFailureTips(RechargeCardPage.this,
								getString(R.string.connection_failed));
					}
				});
	}
}
