/*
 * Lets the user pay for a data package or sales product, or top up an account balance, by choosing
 * one of five payment channels, and shows the amount in euros or converted to RMB depending on the
 * channel. onCreate reads the order type and init fills the screen: package types load order info
 * from the server right away, while recharge types take their order and recharge item from the
 * launching intent. Tapping submit runs doGetTopupLimits, which leads to doPay either directly for
 * packages or, for recharge, after doRequestOrderInfo returns. doPay dispatches on payMehtod to
 * balance, web, SDK or service flows, and each success ends in processPaySuccess. The methods
 * share mPayOrderItem, mPrice, mBalance, mCurrency and payMehtod, so an amount shown or sent is
 * only as current as the last refresh of those fields.
 */
package com.lanrotor.lansatra.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.JSONHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.ixvonia.ui.main.common_web.CommonWebActivity;
import com.lanrotor.lansatra.activity.common.CountryListPage;
import com.lanrotor.lansatra.activity.pay.alipay.AlipayHelper;
import com.lanrotor.lansatra.activity.pay.alipay.Result;
import com.lanrotor.lansatra.activity.pay.unionpay.UnionPayHelper;
import com.lanrotor.lansatra.activity.pay.weixin.WeiXinPayHelper;
import com.lanrotor.lansatra.activity.splash.PerfectInfomationPage;
import com.lanrotor.lansatra.dialog.SelectDataDialog;
import com.lanrotor.lansatra.dialog.TipsDialog;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.PackageItem;
import com.lanrotor.lansatra.model.PayOrderItem;
import com.lanrotor.lansatra.model.RechargeItem;
import com.lanrotor.lansatra.util.DialogUtil;
import com.ixvonia.sdk.common.mina.utils.JsonHelper;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 付款方式选择面板
 */
public class PayMethodPage extends BaseActivity implements View.OnClickListener,
		SelectDataDialog.OnButtonCallBack {
	public static final String TAG = PayMethodPage.class.getSimpleName();

	/**
	 * Intent extra keys. EXTRA_TYPE normally carries one of the TYPE_ strings, and that string is
	 * forwarded to the web and success pages, but the CountryListPage launches in onClick put an
	 * int under the same key.
	 */
	public static final String EXTRA_TYPE = "EXTRA_TYPE";
	public static final String EXTRA_PACKAGE = "EXTRA_PACKAGE";
	public static final String EXTRA_RECHARGE_ITEM = "EXTRA_RECHARGE_ITEM";
	public static final String EXTRA_RECHARGE_PAY_ORDER_ITEM = "EXTRA_RECHARGE_PAY_ORDER_ITEM";
	public static final String EXTRA_ITEM = "EXTRA_ITEM";

	/**
	 * Values compared against mType: package and salesproduct share one path through init, onClick
	 * and the pay helpers, and recharge takes the other.
	 */
	public static final String TYPE_PACKAGE = "package";
	public static final String TYPE_PRODUCT = "product";
	public static final String TYPE_RECHARGE = "recharge";
	public static final String TYPE_SALES_PRODUCT = "salesproduct";

	/**
	 * Set only in onCreate. onNewIntent swaps the intent, but mType keeps its first value while
	 * init reads its other extras from whichever intent is current.
	 */
	private String mType;
	/**
	 * Package id for package types, or the selected recharge item id for recharge. It is sent to
	 * getOrderInfo, buyPackageByBalance and the web payment URL.
	 */
	private int mItemId;

	/**
	 * REQUEST_CODE_SELECT_RECHARGE is matched in onConfirm; the other two are matched against
	 * requestCode in onActivityResult.
	 */
	private static final int REQUEST_CODE_SELECT_RECHARGE = 1;
	private static final int REQUEST_CODE_PAYPAL = 2;
	private static final int REQUEST_CODE_ALIPAY = 3;

	/**
	 * 余额支付
	 */
	public static final int PAY_BALANCE = 1;
	/**
	 * 支付宝支付
	 */
	public static final int PAY_ALIPAY = 2;
	/**
	 * paypal支付
	 */
	public static final int PAY_PAYPAL = 3;
	/**
	 * 银联支付
	 */
	public static final int PAY_UNIONPAY = 4;
	/**
	 * 微信支付
	 */
	public static final int PAY_WEIXIN = 5;

	private ViewGroup layout_pay_money;
	private TextView tv_pay_money;

	private ViewGroup layout_agreement;
	private TextView tv_agreement;
	private CheckBox cbox_agreement;

	private ViewGroup layout_package;
	private TextView tv_package_desc, tv_package_name, tv_package_price,
			tv_package_countries;
	private ImageView iv_package_arrow;
	/**
	 * Flipped by each tap on iv_package_arrow; true shows the full country list, false shows one
	 * line.
	 */
	private boolean countryDetail = false; // 查看国家明细

	private ViewGroup layout_recharge;
	private ViewGroup layout_recharge_sel;
	private TextView tv_account_balance, tv_recharge, tv_recharge_note1,
			tv_recharge_note2;

	private ViewGroup layout_balance;
	private TextView tv_balance;
	/**
	 * Its checked state decides in getPayPrice whether the balance is subtracted from the price,
	 * and it is passed to the web payment URL.
	 */
	private CheckBox cb_balance;  //选择是否要余额支付
	private ViewGroup layout_pay_balance;
	private TextView tv_pay_balance1;
	private RadioButton rb_pay_balance;  //余额支付RadioButton
	private ViewGroup layout_alipay;
	private RadioButton rb_alipay;    //支付宝RadioButton
	private ViewGroup layout_paypal;
	private RadioButton rb_paypal;    //Pay Pal支付RadioButton
	private ViewGroup layout_unionpay;
	private RadioButton rb_unionpay;   //银联支付RadioButton
	private ViewGroup layout_weixin;
	private RadioButton rb_weixin;  //微信支付RadioButton

	private Button btn_ok; // 确定按钮
	private Button btn_recharge_submit; // 充值提交按钮

	/**
	 * Set only for package types in init; the WeiXin and Alipay flows read its name as the order
	 * subject for those types.
	 */
	private PackageItem mPackageItem;
	/**
	 * Built by doRequestOrderInfo or doRequestRecharges, or taken from the intent for recharge.
	 * doPay does nothing for any channel while it is null.
	 */
	private PayOrderItem mPayOrderItem;
	/**
	 * Multiplier from euros to the RMB amount used by the RMB channels, e.g. a price of 10.00 with
	 * currency 7.5 is shown and charged as 75.00.
	 */
	private double mCurrency; //结算币种[USD欧元=1]
	/**
	 * mPrice, mBalance and mCurrency are copied from mPayOrderItem in updateBalanceView;
	 * updateRechargeItemViews also rewrites mPrice when a recharge item changes.
	 */
	private double mPrice;  //费用[欧元]
	private double mBalance;  //欧元余额
	/**
	 * Starts at 0, which matches no PAY_ constant, so doPay takes no branch until a channel is
	 * selected or updatePayMethodView sets one.
	 */
	private int payMehtod;
	
	/**
	 * Picks the title by order type, then builds the screen through init. For package types the
	 * order-info request is already in flight when WeiXinPayHelper.init runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mType = getIntent().getStringExtra(EXTRA_TYPE);
		if (TYPE_PACKAGE.equals(mType) || TYPE_SALES_PRODUCT.equals(mType)) {
			baseSetContentViewAndTitle(R.layout.activity_pay,
					R.string.title_pay_package);
		} else if (TYPE_RECHARGE.equals(mType)) {
			baseSetContentViewAndTitle(R.layout.activity_pay,
					R.string.pay_method);
		}
		init();
		WeiXinPayHelper.init(this);  //初始化微信支付
	}

	/**
	 * setIntent makes later getIntent calls, such as init via onRefresh, read this intent's extras
	 * instead of the launching one.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		Log.d(TAG, "onNewIntent");
	}

	@Override
	protected void findViews() {
		layout_pay_money = (ViewGroup) find(R.id.layout_pay_money); // 立即付款
		layout_agreement = (ViewGroup) find(R.id.layout_agreement); // 我同意
		tv_agreement = (TextView) find(R.id.tv_agreement); // 购买协议
		cbox_agreement = (CheckBox) find(R.id.cbox_agreement); // 选择

		layout_package = (ViewGroup) find(R.id.layout_package); // 流量包
		tv_package_desc = (TextView) find(R.id.tv_package_desc);
		tv_package_name = (TextView) find(R.id.tv_package_name);
		tv_package_price = (TextView) find(R.id.tv_package_price);
		tv_package_countries = (TextView) find(R.id.tv_package_countries);
		iv_package_arrow = (ImageView) find(R.id.iv_package_arrow);

		layout_recharge = (ViewGroup) find(R.id.layout_recharge); // 充值
		layout_recharge_sel = (ViewGroup) find(R.id.layout_recharge_sel); // 充值
		tv_account_balance = (TextView) find(R.id.tv_account_balance); // 账户余额
		tv_recharge = (TextView) find(R.id.tv_recharge);
		tv_recharge_note1 = (TextView) find(R.id.tv_recharge_note1);
		tv_recharge_note2 = (TextView) find(R.id.tv_recharge_note2);

		layout_balance = (ViewGroup) find(R.id.layout_balance); // 余额
		tv_balance = (TextView) find(R.id.tv_balance); // 余额
		cb_balance = (CheckBox) find(R.id.cb_balance); // 是否使用余额

		layout_pay_balance = (ViewGroup) find(R.id.layout_pay_balance); // 余额支付
		tv_pay_balance1 = (TextView) find(R.id.tv_pay_balance1);
		rb_pay_balance = (RadioButton) find(R.id.rb_pay_balance); // 余额支付
		layout_alipay = (ViewGroup) find(R.id.layout_alipay); // 支付宝支付
		rb_alipay = (RadioButton) find(R.id.rb_alipay); // 支付宝支付
		layout_paypal = (ViewGroup) find(R.id.layout_paypal); // paypal
		rb_paypal = (RadioButton) find(R.id.rb_paypal); // paypal
		layout_unionpay = (ViewGroup) find(R.id.layout_unionpay); // 银联支付
		rb_unionpay = (RadioButton) find(R.id.rb_unionpay); // 银联支付
		layout_weixin = (ViewGroup) find(R.id.layout_weixin); // 微信支付
		rb_weixin = (RadioButton) find(R.id.rb_weixin); // 微信支付
		
		tv_pay_money = (TextView) find(R.id.tv_pay_money); // 马上付款
		btn_ok = (Button) find(R.id.btn_ok);
		btn_recharge_submit = (Button) find(R.id.btn_recharge_submit);
	}

	@Override
	protected void setListener() {
		tv_agreement.setOnClickListener(this); // 购买协议
		iv_package_arrow.setOnClickListener(this); // 展开所有国家

		layout_recharge_sel.setOnClickListener(this); // 充值档次选择
		cb_balance.setOnClickListener(this);

		layout_pay_balance.setOnClickListener(this); // 点击整个layout使用余额支付
		layout_alipay.setOnClickListener(this); // 点击整个layout使用支付宝支付
		layout_paypal.setOnClickListener(this); // 点击整个layout使用paypal
		layout_unionpay.setOnClickListener(this); // 点击整个layout使用银联
		layout_weixin.setOnClickListener(this); // 点击整个layout使用微信
		
		rb_pay_balance.setOnClickListener(this); // 余额支付
		rb_alipay.setOnClickListener(this); // 支付宝支付
		rb_paypal.setOnClickListener(this); // paypal
		rb_unionpay.setOnClickListener(this); // 银联支付
		rb_weixin.setOnClickListener(this); // 微信支付
		
		btn_ok.setOnClickListener(this); // 马上付款
		btn_recharge_submit.setOnClickListener(this);
	}

	/**
	 * Splits on mType. Package types show the agreement and package summary and then load order
	 * info from the server; recharge shows the top-up notes and uses the order and recharge item
	 * passed in the intent.
	 */
	protected void init() {
		if (!TextUtils.isEmpty(mType)
				&& (mType.equals(TYPE_PACKAGE) || TYPE_SALES_PRODUCT
								.equals(mType))) {
			layout_agreement.setVisibility(View.VISIBLE);
			layout_package.setVisibility(View.VISIBLE);
			mPackageItem = (PackageItem)getIntent().getSerializableExtra(EXTRA_PACKAGE);
			mItemId = mPackageItem.getPakId();
			tv_package_name.setText(mPackageItem.getPakName());

			// Description is the package_vp text, a space, the day count and an optional remark
			// after a comma, e.g. "<package_vp> 30,5GB".
			String packageDesc = getString(R.string.package_vp) + " "
					+ mPackageItem.getPakDays();
			if (!TextUtils.isEmpty(mPackageItem.getRemark())) {
				packageDesc += "," + mPackageItem.getRemark();
			}
			tv_package_desc.setText(packageDesc);

			tv_package_price.setText(getString(R.string.eur_symbol,  StringUtils.processAmountFormat(mPackageItem.getPakPriceNum())));
			// Country codes come comma separated and are shown separated by four spaces, e.g.
			// "FR,DE" becomes "FR    DE".
			tv_package_countries.setText(mPackageItem.getPakUS().replace(",", "    "));
			// This only checks the radio button; payMehtod is set later by updatePayMethodView
			// once order info arrives.
			rb_pay_balance.setChecked(true);

			String url = mPackageItem.getCountryIconUrl();
			// The expand arrow stays visible only when the icon URL contains "global" or
			// "multi_nation"; a null URL also leaves it visible.
			if (url != null) {
				if (!url.contains("global") && !url.contains("multi_nation")) {
					iv_package_arrow.setVisibility(View.GONE);
				}
			}
			
			btn_recharge_submit.setVisibility(View.GONE);
			layout_pay_money.setVisibility(View.VISIBLE);
			// Asynchronous; for these types its success handler calls refreshViews, which picks
			// the default channel.
			doRequestOrderInfo(); // 订单信息
		} else if (!TextUtils.isEmpty(mType) && mType.equals(TYPE_RECHARGE)) {
			layout_agreement.setVisibility(View.GONE);
			layout_recharge.setVisibility(View.VISIBLE);
			tv_recharge_note1.setText(Html.fromHtml(getString(R.string.recharge_instruction_content)));
			tv_recharge_note2.setText(Html.fromHtml(getString(R.string.recharge_buy_note2)));
			
			btn_recharge_submit.setVisibility(View.VISIBLE);
			layout_pay_money.setVisibility(View.GONE);

			// The order item from the intent is kept only when a recharge item is also present,
			// and updateRechargeItemViews writes the item's price and gift into that order item.
			PayOrderItem item = (PayOrderItem)getIntent().getSerializableExtra(EXTRA_RECHARGE_PAY_ORDER_ITEM);
			RechargeItem rechargeItem = (RechargeItem)getIntent().getSerializableExtra(EXTRA_RECHARGE_ITEM);
			if(rechargeItem != null) {
				mPayOrderItem = item;
				updateRechargeItemViews(rechargeItem);
				if(mPayOrderItem != null) {
					refreshViews();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
		case R.id.btn_recharge_submit:
			// Both submit buttons share this path. Package types must have the agreement ticked
			// before anything is sent.
			if ((TYPE_PACKAGE.equals(mType) || TYPE_SALES_PRODUCT.equals(mType))
					&& (!cbox_agreement.isChecked())) {
				ToastUtil
						.showFailureTips(
								this,
								getString(R.string.please_read_and_agree_to_purchase_agreement));
				return;
			}
			if (TYPE_SALES_PRODUCT.equals(mType)) {
				// buyFlag comes from the order-info response; false blocks a second purchase of a
				// sales product.
				if (!mPayOrderItem.isBuyFlag()) {
					ToastUtil.showFailureTips( // 只允许购买一次，不可重复购买!
							this,
							getString(R.string.sale_product_repeat_buy));
					return;
				}
			}
			// Payment only starts from the success callback of the limits check, never directly
			// from this click.
			doGetTopupLimits(); // 余额充值限制
			break;
		// Each channel case clears the other four radio buttons itself, so the five buttons act as
		// one group; a new channel needs a matching setChecked(false) in every case.
		case R.id.rb_pay_balance: // 以下代码是余额支付时间监听
		case R.id.layout_pay_balance:
			payMehtod = PAY_BALANCE;
			rb_pay_balance.setChecked(true);
			rb_alipay.setChecked(false);
			rb_paypal.setChecked(false);
			rb_unionpay.setChecked(false);
			rb_weixin.setChecked(false);
			// Balance and web payments are shown in euros as getPayPrice returns it, unconverted.
			tv_pay_money.setText(getString(R.string.eur_symbol, StringUtils.processAmountFormat(getPayPrice())));
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.eur_symbol,	StringUtils.processAmountFormat(getPayPrice())));
			}
			break;
		case R.id.rb_alipay: // 以下代码是支付宝支付时间监听
		case R.id.layout_alipay:
			payMehtod = PAY_ALIPAY;
			rb_pay_balance.setChecked(false);
			rb_alipay.setChecked(true);
			rb_paypal.setChecked(false);
			rb_unionpay.setChecked(false);
			rb_weixin.setChecked(false);
			// The RMB channels show getPayPrice times mCurrency, e.g. 12.00 euros at currency 7.5
			// shows 90.00.
			tv_pay_money.setText(getString(R.string.rmb_symbol, StringUtils.processAmountFormat(getPayPrice() * mCurrency))); //支付宝支付是人民币
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.rmb_symbol,
						StringUtils.processAmountFormat(getPayPrice() * mCurrency)));
			}
			break;
		case R.id.rb_paypal: // 以下代码是Pay Pal支付时间监听
		case R.id.layout_paypal:
			payMehtod = PAY_PAYPAL;
			rb_pay_balance.setChecked(false);
			rb_alipay.setChecked(false);
			rb_paypal.setChecked(true);
			rb_unionpay.setChecked(false);
			rb_weixin.setChecked(false);
			tv_pay_money.setText(getString(R.string.eur_symbol, StringUtils.processAmountFormat(getPayPrice()))); //Pay Pal支付是欧元
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.eur_symbol, StringUtils.processAmountFormat(getPayPrice())));
			}
			break;
		case R.id.rb_unionpay: // 以下代码是银联支付时间监听
		case R.id.layout_unionpay:
			payMehtod = PAY_UNIONPAY;
			rb_pay_balance.setChecked(false);
			rb_alipay.setChecked(false);
			rb_unionpay.setChecked(true);
			rb_paypal.setChecked(false);
			rb_weixin.setChecked(false);
			tv_pay_money.setText(getString(R.string.rmb_symbol, StringUtils.processAmountFormat(getPayPrice() * mCurrency))); //银联支付付是人民币
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.rmb_symbol, StringUtils.processAmountFormat(getPayPrice() * mCurrency)));
			}
			break;			
		case R.id.rb_weixin: // 以下代码是微信支付支付时间监听
		case R.id.layout_weixin:
			payMehtod = PAY_WEIXIN;
			rb_pay_balance.setChecked(false);
			rb_alipay.setChecked(false);
			rb_unionpay.setChecked(false);
			rb_paypal.setChecked(false);
			rb_weixin.setChecked(true);
			tv_pay_money.setText(getString(R.string.rmb_symbol, StringUtils.processAmountFormat(getPayPrice() * mCurrency))); //微信支付付是人民币
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.rmb_symbol, StringUtils.processAmountFormat(getPayPrice() * mCurrency)));
			}
			break;			
		// Re-renders the amount after the balance checkbox changes, in RMB or euros according to
		// payMehtod. With PAY_BALANCE or no channel selected the shown amount is left as it was.
		case R.id.cb_balance:
			if (payMehtod == PAY_ALIPAY || payMehtod == PAY_UNIONPAY ||payMehtod == PAY_WEIXIN) { // 支付宝支付或者银联支付或者微信支付
				tv_pay_money.setText(getString(R.string.rmb_symbol,
						StringUtils.processAmountFormat(getPayPrice() * mCurrency)));
				if (TYPE_RECHARGE.equals(mType)) {
					tv_recharge.setText(getString(R.string.rmb_symbol,
							StringUtils.processAmountFormat(getPayPrice() * mCurrency)));
				}
			} else if (payMehtod == PAY_PAYPAL) { // paypal支付
				tv_pay_money.setText(getString(R.string.eur_symbol,
						StringUtils.processAmountFormat(getPayPrice())));
				if (TYPE_RECHARGE.equals(mType)) {
					tv_recharge.setText(getString(R.string.eur_symbol,
							StringUtils.processAmountFormat(getPayPrice())));
				}
			}
			break;
		case R.id.iv_package_arrow:
			countryDetail = !countryDetail;
			if (countryDetail) {
				iv_package_arrow.setImageResource(R.drawable.icon_arrow_down);
				tv_package_countries.setMaxLines(100);
			} else {
				iv_package_arrow.setImageResource(R.drawable.icon_arrow_right);
				tv_package_countries.setMaxLines(1);
			}
			break;
		// Both note links open CountryListPage and differ only in the int passed under EXTRA_TYPE,
		// 2 or 3.
		case R.id.tv_recharge_note1:
			Intent i = new Intent(PayMethodPage.this, CountryListPage.class);
			i.putExtra(EXTRA_TYPE, 2);
			startActivity(i);
			break;
		case R.id.tv_recharge_note2:
			i = new Intent(PayMethodPage.this, CountryListPage.class);
			i.putExtra(EXTRA_TYPE, 3);
			startActivity(i);
			break;
		case R.id.tv_agreement:
			TipsDialog dialog = new TipsDialog(PayMethodPage.this);
			dialog.setTitle(getString(R.string.purchase_agreement));
			dialog.setContent(Html
					.fromHtml(getString(R.string.purchase_agreement_content)));
			dialog.show();
			break;
		}
	}

	/**
	 * Fetches order details for mItemId and mType. The success handler replaces mPayOrderItem,
	 * then shows the page for package types or goes straight to doPay for recharge, because
	 * recharge reaches this method only after the submit checks have passed.
	 */
	private void doRequestOrderInfo() {
		RequestHelper.getOrderInfo(String.valueOf(mItemId), mType,
				new HttpClientUtil.BaseTextHttpResponseHandler() {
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
						// When the response reports a logged-out state, the page closes instead of
						// filling in the order.
						if (UApplication.isNoLoginStatus(PayMethodPage.this,
								responseBody, true)) {// if login out
							finish();
							return;
						}

						JSONObject object = JSONHelper.toObject(responseBody);
						if (object != null) {
							// The new order item would lose the recharge balance, because
							// "amountStr" is read only for package types, so the old balance is
							// saved first and copied over.
							double oldBalance = 0.0;
							if (TYPE_RECHARGE.equals(mType)) {
								if (mPayOrderItem != null) {
									oldBalance = mPayOrderItem.getBalance(); // 保留原来的余额
								}
							}
							mPayOrderItem = new PayOrderItem();
							mPayOrderItem.setBuyFlag(object.optBoolean("buyFlag"));
							mPayOrderItem.setPayPlatformUrlPrefix(object.optString("payment_address"));   //支付请求地址
							mPayOrderItem.setUuid(object.optString("uuid"));   //此订单转成UUID
							mPayOrderItem.setInvoice(object.optString("invoice"));  //订单发票
							// optDouble gives NaN for a missing key, and that NaN would then flow
							// into every amount multiplied by mCurrency.
							mPayOrderItem.setCurrency(object.optDouble("currency"));  //[结算币种 USD欧元=1]
							if ((TYPE_PACKAGE.equals(mType) || TYPE_SALES_PRODUCT
									.equals(mType)) && mPackageItem != null) {
								double balance = object.optDouble("amountStr");  //用户余额
								// A missing or non-numeric "amountStr" gives NaN, and then the new
								// item's balance is simply not set.
								if (!Double.isNaN(balance)) {
									mPayOrderItem.setBalance(balance);
								}
								mPayOrderItem.setDays(mPackageItem.getPakDays());  //天数
								mPayOrderItem.setTraffic(mPackageItem.getPakFlew());   //套餐流量
							} else if (TYPE_RECHARGE.equals(mType)) {
								mPayOrderItem.setBalance(oldBalance); // 设置余额
							}

							// Price and gift are set only when their sub-objects are present in
							// the response.
							JSONObject rechargeDTO = object.optJSONObject("rechargeDTO");
							if (rechargeDTO != null) {
								mPayOrderItem.setPrice(rechargeDTO.optDouble("amount"));  //充值的欧元
							}

							JSONObject rechargecfgDTO = object.optJSONObject("rechargecfgDTO");
							if (rechargecfgDTO != null) {
								mPayOrderItem.setGift(rechargecfgDTO.optDouble("handselmoney"));   //赠送欧元
							}

						}
						// If parsing failed, mPayOrderItem keeps any earlier value; only when
						// there was none does the page show the network error.
						if (mPayOrderItem != null) {
							if (TYPE_RECHARGE.equals(mType)) {
								doPay();
							} else {
								refreshViews();
							}
						} else {
							ToastUtil.showFailureTips(PayMethodPage.this,
									getString(R.string.connection_failed));
							showNetError(true);
						}
					}

					@Override
					public void doFailureCallback(int statusCode,
							Header[] headers, String responseBody,
							Throwable error) {
						super.doFailureCallback(statusCode, headers,
								responseBody, error);
						ToastUtil.showFailureTips(PayMethodPage.this,
								getString(R.string.connection_failed));
						showNetError(true);
					}
				});
	}

	/**
	 * Loads the balance, the currency and the list of recharge tiers. The first tier becomes the
	 * selection and fills mItemId, price and gift, and prices collects a euro label for each tier
	 * at the same index as recharges.
	 */
	private void doRequestRecharges() {
		RequestHelper
		.getPreTopup(new HttpClientUtil.BaseTextHttpResponseHandler() {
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
			if (UApplication.isNoLoginStatus(PayMethodPage.this,
			responseBody, true)) {// if login out
			finish();
			return;
			}

			JSONObject object = JSONHelper.toObject(responseBody);
			if (object != null) {
			mPayOrderItem = new PayOrderItem();
			mPayOrderItem.setBalance(object.optDouble("balance"));  //用户余额
			mPayOrderItem.setCurrency(object.optDouble("currency"));  //[结算币种 USD欧元=1]  
			JSONArray arr = object.optJSONArray("rechargecfg");  //充值面额列表
			// A missing "rechargecfg" array gives zero tiers, so no item is selected and price and
			// gift stay unset.
			int len = arr != null ? arr.length() : 0;
			for (int i = 0; i < len; i++) {
			JSONObject obj = arr.optJSONObject(i);
			RechargeItem item = new RechargeItem();
			item.setItemid(obj.optInt("itemid"));
			item.setRechargeamount(obj.optDouble("rechargeamount"));
			item.setHandselmoney(obj.optDouble("handselmoney"));
			
			recharges.add(item);
			if (i == 0) {
			curSelected = 0;
			mItemId = item.getItemid();  //充值项Id
			mPayOrderItem.setPrice(item.getRechargeamount());  //充值的欧元
			mPayOrderItem.setGift(item.getHandselmoney());   //赠送欧元
			}
			prices.add(getString(R.string.eur_symbol,  StringUtils.processAmountFormat(item.getRechargeamount())));
			}
			}
			if (mPayOrderItem != null) {
				refreshViews();
			} else {
				ToastUtil.showFailureTips(PayMethodPage.this,
						getString(R.string.connection_failed));
				showNetError(true);
			}
			}

			@Override
			public void doFailureCallback(int statusCode,
			Header[] headers, String responseBody,
			Throwable error) {
			super.doFailureCallback(statusCode, headers,
			responseBody, error);
			ToastUtil.showFailureTips(PayMethodPage.this,
			getString(R.string.connection_failed));
			showNetError(true);
			}
			});
	}

	private void refreshViews() {
		updateBalanceView();
	}

	// 余额视图
	private void updateBalanceView() {
		if (mPayOrderItem != null) {
			mBalance = mPayOrderItem.getBalance();
			mPrice = mPayOrderItem.getPrice();
			mCurrency = mPayOrderItem.getCurrency();
			
			tv_pay_balance1.setText(getString(R.string.balance_pay,
					getString(R.string.eur_symbol, StringUtils.processAmountFormat(mBalance))));
			tv_balance.setText(getString(R.string.eur_symbol,	StringUtils.processAmountFormat(mBalance)));
			boolean isShowBalance = false;
			if (TYPE_PACKAGE.equals(mType) || TYPE_SALES_PRODUCT.equals(mType)) {
				if (mBalance != 0 || mBalance != 0) {
					if (mBalance >= mPrice) {
						layout_balance.setVisibility(View.VISIBLE);
						cb_balance.setVisibility(View.GONE);  //不显示余额支付选择按钮
						isShowBalance = true;
					} else {
						layout_balance.setVisibility(View.VISIBLE);
					}
				} else {
					layout_balance.setVisibility(View.GONE);
				}
				//屏蔽余额显示,余额不显示
				layout_balance.setVisibility(View.GONE);
			} else if (TYPE_RECHARGE.equals(mType)) {   //余额充值
				layout_balance.setVisibility(View.GONE);
				// Recharge shows the current account balance and the full tier price in euros.
				tv_account_balance.setText(getString(R.string.account_balance) + " "
						+ getString(R.string.eur_symbol, StringUtils.processAmountFormat(mBalance)));   //用户账户余额
				tv_recharge.setText(getString(R.string.eur_symbol,	StringUtils.processAmountFormat(mPrice)));
			}
			updatePayMethodView(isShowBalance);
		}
	}

	// 付款方式视图
	private void updatePayMethodView(boolean isShowBalance) {
		if (!isShowBalance) { // 不显示余额支付显示支付宝支付
			tv_pay_money.setText(getString(R.string.eur_symbol, StringUtils.processAmountFormat(getPayPrice())));
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.eur_symbol,	StringUtils.processAmountFormat(getPayPrice())));
			}
			payMehtod = PAY_ALIPAY;
			layout_pay_balance.setVisibility(View.GONE);
			rb_alipay.performClick();
		} else { // 显示余额支付
			payMehtod = PAY_BALANCE;
			layout_pay_balance.setVisibility(View.VISIBLE);
			tv_pay_money.setText(getString(R.string.eur_symbol, StringUtils.processAmountFormat(mPrice)));
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.eur_symbol,
						StringUtils.processAmountFormat(mPrice)));
			}
		}
	}

	/**
	 * 计算真实支付金额
	 * 
	 * @return
	 */
	private double getPayPrice() {
		double val = mBalance;   //欧元余额
		if (!cb_balance.isChecked()) {
			val = 0.0;
		}
		System.out.println("pay_price:"+mPrice+",balance:"+mBalance+",mPrice - val="+StringUtils.processAmountFormat(mPrice - val)+",mCurrency="+mCurrency);
		return (val == 0.0) ? mPrice : Double.valueOf(StringUtils
				.processAmountFormat(mPrice - val));
	}

	// 余额充值或套餐订单限制
	private void doGetTopupLimits() {
		RequestHelper
				.getTopupLimits(new HttpClientUtil.BaseTextHttpResponseHandler() {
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
						// Unlike doRequestOrderInfo, a logged-out response here leaves the page
						// open and simply does nothing.
						if (!UApplication.isNoLoginStatus(PayMethodPage.this
								.getApplication(), responseBody, true)) {
							if ("001".equals(responseBody)) {
								DialogUtil.createTextQADialog(
										PayMethodPage.this,
										R.string.information_not_complete, null, null, new DialogUtil.OnClickYesListener() {
											@Override
											public void onClickYes() {
												Intent i = new Intent(PayMethodPage.this, 
														PerfectInfomationPage.class);  //完善信息
												// Tells PerfectInfomationPage that it was opened
												// from this limit check.
												i.putExtra("ISFROMTOPUPLIMIT", true);
												startActivity(i);
											}
										});
							} else if ("002".equals(responseBody)) { // 可以余额充值
								if (TYPE_PACKAGE.equals(mType)
										|| TYPE_SALES_PRODUCT.equals(mType)) {
									doPay();
								} else if (TYPE_RECHARGE.equals(mType)) {
									doRequestOrderInfo();
								}
							} else if ("003".equals(responseBody)) {
								if (TYPE_PACKAGE.equals(mType)
										|| TYPE_SALES_PRODUCT.equals(mType)) {
									doPay();
								} else {
									ToastUtil
											.showFailureTips(
													PayMethodPage.this,
													getString(R.string.your_account_is_over_charged));
								}
							} else {
								ToastUtil.showFailureTips(PayMethodPage.this,
										getString(R.string.return_content_unknown));
							}
						}
					}

					@Override
					public void doFailureCallback(int statusCode,
							Header[] headers, String responseBody,
							Throwable error) {
						super.doFailureCallback(statusCode, headers,
								responseBody, error);
						ToastUtil.showFailureTips(PayMethodPage.this,
								getString(R.string.connection_failed));
					}
				});
	}

	/**
	 * Dispatches on payMehtod. The balance channel asks for confirmation first. Alipay checks the
	 * SDK before paying, and its result is handled as case 2 of mAlipayHandler. Each branch
	 * requires mPayOrderItem.
	 */
	private void doPay() {  //马上支付
		if (payMehtod == PAY_BALANCE) {
			if (mPayOrderItem != null) {
				DialogUtil.createTextQADialog(this, R.string.buy_now, null, null, 
						new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								doBuyPackageByBalance(); // 余额支付通知服务器调用接口
							}
						});
			}
		} else if (payMehtod == PAY_ALIPAY) {  //支付宝支付
			if (mPayOrderItem != null) {
				showLoadingDialog();
				AlipayHelper.check(this, mAlipayHandler);
			}
		} else if (payMehtod == PAY_PAYPAL) {
			if (mPayOrderItem != null) {
				// The payment URL carries the invoice, the uuid and whether the balance is used.
				// The web page is started without a result request and this page finishes, so the
				// web flow does not return here.
				String url = RequestHelper.getPayUrlByPaypal(mType,
						String.valueOf(mItemId), mPayOrderItem.getInvoice(),
						mPayOrderItem.getUuid(), cb_balance.isChecked());
				Intent it = new Intent(this, CommonWebActivity.class);
				it.putExtra("full_url", url);
				it.putExtra(EXTRA_TYPE, mType);
				it.putExtra(EXTRA_ITEM, mPayOrderItem);
				startActivity(it);
				finish();
			}
		} else if (payMehtod == PAY_UNIONPAY) {   //银联支付
			if (mPayOrderItem != null) {
				startUnionPayService();
			}
		} else if (payMehtod == PAY_WEIXIN) {   //微信支付
			if (mPayOrderItem != null) {
				startWeiXinPayService();
			}
		}
	}

	/**
	 * Asks the server to pay for the item from the balance; only a "status" of "success" opens the
	 * success page.
	 */
	private void doBuyPackageByBalance() { // 余额支付
		RequestHelper.buyPackageByBalance(String.valueOf(mItemId), mType,
				new HttpClientUtil.BaseTextHttpResponseHandler() {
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
						if (!UApplication.isNoLoginStatus(PayMethodPage.this,
								responseBody, true)) {
							JSONObject object = JSONHelper
									.toObject(responseBody);
							if (object != null) {
								String status = object.optString("status");
								if ("success".equals(status)) {
									processPaySuccess();
								} else {
									ToastUtil.showFailureTips(
											PayMethodPage.this,
											getString(R.string.pay_failure));
								}
							} else {
								ToastUtil.showFailureTips(PayMethodPage.this,
										getString(R.string.return_content_unknown));
							}
						}
					}

					@Override
					public void doFailureCallback(int statusCode,
							Header[] headers, String responseBody,
							Throwable error) {
						super.doFailureCallback(statusCode, headers,
								responseBody, error);
						ToastUtil.showFailureTips(PayMethodPage.this,
								getString(R.string.connection_failed));
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK == resultCode
				&& (REQUEST_CODE_PAYPAL == requestCode || REQUEST_CODE_ALIPAY == requestCode)) {
			processPaySuccess();
		}

		if (UnionPayHelper.isSuccess(data)) {
			processPaySuccess();
		} else {
			ToastUtil.showFailureTips(PayMethodPage.this,
					getString(R.string.pay_failure));
			finish();
		}
	}

	/**
	 * Needs WeiXin pay support on the device. It sends the converted fen amount, the order uuid
	 * and a subject to the server at the order's payment address, then passes the returned "data"
	 * object to WeiXinPayHelper.pay when "resultCode" is "0000".
	 */
	private void startWeiXinPayService() {  //开启微信支付服务
		if (!WeiXinPayHelper
				.isPaySupported()) {
			ToastUtil.showFailureTips(PayMethodPage.this,
					getString(R.string.weixin_pay_no_supported));
		} else {
			double price = getPayPrice();
			// The euro amount is converted to RMB with mCurrency and goes out as whole fen in an
			// int, e.g. 12.50 becomes 1250. The amount is rounded to the nearest fen.
			int priceIntType = (int)Math.round(price*mCurrency*100);  //金额以int类型的分传递，如1元=100
			String orderno = mPayOrderItem.getUuid();
			String subject; 
			String body;
			if (TYPE_PACKAGE.equals(mType) || TYPE_SALES_PRODUCT.equals(mType)) {
				subject = mPackageItem.getPakName();  //套餐流量	
				body = subject;  
			} else {
				// The recharge subject uses the full tier price converted to RMB, not the possibly
				// balance-reduced amount that is charged.
				subject = getString(R.string.order_topup_card,
						getString(R.string.rmb_symbol,  StringUtils.processAmountFormat(mPayOrderItem.getPrice() * mCurrency)));
				body = subject;  
			}
			
			RequestHelper.getWeiXinPayInfo(mPayOrderItem.getPayPlatformUrlPrefix(), mType, body, orderno, priceIntType,	
			new HttpClientUtil.BaseTextHttpResponseHandler() {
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
					com.alibaba.fastjson.JSONObject signInfo = JsonHelper.parseObject(responseBody);
					if (signInfo != null) {
						String resultCode = signInfo.getString("resultCode");
						com.alibaba.fastjson.JSONObject data = signInfo.getJSONObject("data");
						if (signInfo != null && "0000".equals(resultCode) && data != null) {
							boolean reqResult = WeiXinPayHelper.pay(data);
							// The return value of pay is only printed; this class takes no further
							// action on it.
							System.out.println("WeiXinPayHelper.pay---result:"+reqResult);
						} else {
							ToastUtil.showFailureTips(PayMethodPage.this,
									getString(R.string.return_content_unknown));
						}
					} else {
						ToastUtil.showFailureTips(PayMethodPage.this,
								getString(R.string.return_content_unknown));
					}
				}
				
				@Override
				public void doFailureCallback(int statusCode, Header[] headers,
						String responseBody, Throwable error) {
					super.doFailureCallback(statusCode, headers, responseBody,
							error);
					ToastUtil.showFailureTips(PayMethodPage.this,
							getString(R.string.connection_failed));
				}
			});			
		}
		
	}

	/**
	 * Requests a UnionPay order number and passes the raw response body to UnionPayHelper.pay;
	 * onActivityResult later judges the returned data with UnionPayHelper.isSuccess.
	 */
	private void startUnionPayService() {  //开启银联支付
		RequestHelper.getUnionPayOrderNo(new HttpClientUtil.BaseTextHttpResponseHandler() {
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
				UnionPayHelper.pay(PayMethodPage.this, responseBody, true);
			}

			@Override
			public void doFailureCallback(int statusCode,
					Header[] headers, String responseBody,
					Throwable error) {
				super.doFailureCallback(statusCode, headers,
				responseBody, error);
				ToastUtil.showFailureTips(PayMethodPage.this,
				getString(R.string.connection_failed));
			}
			});
	}
	
	/**
	 * When the balance checkbox is ticked, the server must first accept the partial balance
	 * payment, and the SDK payment starts only after that succeeds; otherwise the SDK payment
	 * starts at once.
	 */
	private void startAlipayService(boolean isExist) {  //开启支付宝支付服务
		double price = getPayPrice();
		if (cb_balance.isChecked()) {
			doNotifyPackageBalancePay();  //余额支付通知服务器
		} else {
			startAlipaySDKPay();  //支付宝支付
		}
	}

	/**
	 * 如果套餐订单采用余额部分支付，就调用该方法。
	 */
	private void doNotifyPackageBalancePay() {
		String orderno = mPayOrderItem.getUuid();
		RequestHelper.notifyPackagePartBalancePay(orderno,
				new HttpClientUtil.BaseTextHttpResponseHandler() {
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
						if (!UApplication.isNoLoginStatus(PayMethodPage.this
								.getApplication(), responseBody, true)) {
							JSONObject object = JSONHelper
									.toObject(responseBody);
							if (object != null) {
								String status = object.optString("status");
								if ("success".equals(status)) {
									startAlipaySDKPay();  //支付宝支付
								} else {
									ToastUtil.showFailureTips(
											PayMethodPage.this,
											getString(R.string.return_content_unknown));
								}
							} else {
								ToastUtil
										.showFailureTips(
												PayMethodPage.this,
												getString(R.string.return_content_unknown));
							}
						}
					}

					@Override
					public void doFailureCallback(int statusCode,
							Header[] headers, String responseBody,
							Throwable error) {
						super.doFailureCallback(statusCode, headers,
								responseBody, error);
						ToastUtil.showFailureTips(PayMethodPage.this,
								getString(R.string.connection_failed));
					}
				});
	}

	/**
	 * 开启支付宝SDK，进行支付
	 */
	private void startAlipaySDKPay() {
		double price = getPayPrice();
		String orderno = mPayOrderItem.getUuid();
		String notifyUrl = RequestHelper.getAlipayNotifyUrl(mType);
		String subject;
		String body;
		if (TYPE_PACKAGE.equals(mType) || TYPE_SALES_PRODUCT.equals(mType)) {
			subject = mPackageItem.getPakName();  //套餐流量
			body = subject;
		} else {
			subject = getString(R.string.order_topup_card,
					getString(R.string.eur_symbol,  StringUtils.processAmountFormat(mPayOrderItem.getPrice())));  //充值订单，这里如果是人民币，用RmbSymbol
			body = subject;
		}
		String totalFee = StringUtils.processAmountFormat(price*mCurrency); //price*currency转成人民币支付
		AlipayHelper
				.pay(PayMethodPage.this, mAlipayHandler, notifyUrl, orderno, subject, body, totalFee);
	}

	/**
	 * Every successful channel ends here: it passes the type and order item on to PaySuccessPage
	 * and closes this page.
	 */
	private void processPaySuccess() {
		Intent it = new Intent(this, PaySuccessPage.class);
		it.putExtra(EXTRA_TYPE, mType);
		it.putExtra(EXTRA_ITEM, mPayOrderItem);
		startActivity(it);
		finish();
	}

	/**
	 * Index into recharges of the chosen tier: 0 after doRequestRecharges, or the position
	 * reported by onConfirm.
	 */
	private int curSelected;
	/**
	 * 充值的数据
	 */
	private ArrayList<RechargeItem> recharges = new ArrayList<RechargeItem>();

	/**
	 * Display labels at the same indexes as recharges.
	 */
	private ArrayList<String> prices = new ArrayList<String>();

	@Override
	public void onConfirm(int reqCode, int pos) {
		if (reqCode == REQUEST_CODE_SELECT_RECHARGE) {
			curSelected = pos;
			RechargeItem item = recharges.get(pos);
			updateRechargeItemViews(item);
		} 
	}
	
	/**
	 * Requires mPayOrderItem to be non-null, since it writes the tier's price and gift into it.
	 * Only the Alipay and PayPal channels get their shown amount refreshed; other channels keep
	 * the previous text until a later click.
	 */
	private void updateRechargeItemViews(RechargeItem item) {
		mItemId = item.getItemid();
		mPayOrderItem.setPrice(item.getRechargeamount());
		mPayOrderItem.setGift(item.getHandselmoney());
		mPrice = mPayOrderItem.getPrice();
		if (payMehtod == PAY_ALIPAY) {   //支付宝支付
			tv_pay_money.setText(getString(R.string.rmb_symbol, StringUtils.processAmountFormat(getPayPrice()*mCurrency)));
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.rmb_symbol, StringUtils.processAmountFormat(getPayPrice()*mCurrency)));
			}
		} else if (payMehtod == PAY_PAYPAL) {    //Pay Pal支付
			tv_pay_money.setText(getString(R.string.eur_symbol,	StringUtils.processAmountFormat(getPayPrice())));
			if (TYPE_RECHARGE.equals(mType)) {
				tv_recharge.setText(getString(R.string.eur_symbol,	StringUtils.processAmountFormat(getPayPrice())));
			}
		} 
	}
	
	@Override
	protected void onRefresh() {
		super.onRefresh();
		init();
	}

	/**
	 * Created while the activity is constructed, so it is bound to the main looper and may update
	 * views. Case 2 continues the Alipay flow after the SDK check, and case 1 handles the payment
	 * result.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mAlipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2: // 支付宝检查结果
				// Any obj that is not a Boolean true counts as false.
				boolean isExist = msg.obj != null && msg.obj instanceof Boolean && (Boolean) msg.obj;
				hideLoadingDialog();
				startAlipayService(isExist);
				break;

			case 1: // 支付宝支付结果
				// "9000" opens the success page, "8000" shows the confirming tip, "6001" shows
				// nothing, and any other status shows the failure tip.
				Result resultObj = new Result((String) msg.obj);
				if (resultObj != null) {
					String resultStatus = resultObj.getResultStatus();
					if (TextUtils.equals(resultStatus, "9000")) {  //成功
						processPaySuccess();
					} else {
						if (TextUtils.equals(resultStatus, "8000")) {
							ToastUtil
									.showFailureTips(
											PayMethodPage.this,
											PayMethodPage.this.getString(R.string.pay_result_confirming));
						} else if (TextUtils.equals(resultStatus, "6001")) {
						} else {
							ToastUtil.showFailureTips(
									PayMethodPage.this,
									PayMethodPage.this
											.getString(R.string.pay_failure));
						}
					}
				}
				break;
			}
		};
	};

}
