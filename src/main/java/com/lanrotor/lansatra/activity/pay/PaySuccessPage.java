/*
 * Shows the result screen after a payment, driven by the EXTRA_TYPE string and an optional
 * PayOrderItem from the launching intent. A type of "recharge" shows the top-up amount with the
 * current date and a single completion action that opens the home screen. The types "package" and
 * "salesproduct" show the purchase message. Every type other than "recharge" gets two buttons: one
 * opens the data packet screen and one simply closes this page.
 */
package com.lanrotor.lansatra.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.ixvonia.ui.personal.packet.PacketActivity;
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity;
import com.lanrotor.lansatra.model.PayOrderItem;
import com.lanrotor.lansatra.util.Utils;

public class PaySuccessPage extends BaseActivity {
	public static final String EXTRA_TYPE = "EXTRA_TYPE";
	public static final String EXTRA_ITEM = "EXTRA_ITEM";

	private TextView tvContent;
	private TextView tvDesc;

	private ViewGroup layout_btn;
	private Button btn_my_volume, btn_continue;

	private String type;

	private PayOrderItem mPayOrderItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both extras are read before the layout is set up so that init can branch on them; a
		// missing type leaves null, which matches none of the compared strings.
		type = getIntent().getStringExtra(EXTRA_TYPE);
		mPayOrderItem = (PayOrderItem) getIntent().getSerializableExtra(PaySuccessPage.EXTRA_ITEM);

		baseSetContentViewAndTitle(R.layout.activity_pay_success,
				R.string.title_pay_success);

		init();
	}

	@Override
	protected void findViews() {
		tvContent = (TextView) find(R.id.tv_content);
		tvDesc = (TextView) find(R.id.tv_desc);

		layout_btn = (ViewGroup) find(R.id.layout_btn);
		btn_my_volume = (Button) find(R.id.btn_my_volume);
		btn_continue = (Button) find(R.id.btn_continue);
	}

	@Override
	protected void setListener() {
		// A null or unknown type falls to the else branch, so the two buttons show even when init
		// leaves the texts at their layout defaults.
		if ("recharge".equals(type)) {
			// 充值时候的支付或者卡券购买
			layout_btn.setVisibility(View.GONE);
			showTextRight(R.string.btn_complete, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goHome();
					finish();
				}
			});
		} else {
			// 申请购买产品成功
			layout_btn.setVisibility(View.VISIBLE);
			btn_my_volume.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//查看我的流量
					Context context = v.getContext();
					Intent intent = new Intent(context, PacketActivity.class);
					// The packet screen is told backToHome is true, and this page finishes so that
					// going back does not return to the success message.
					intent.putExtra("backToHome", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
					startActivity(intent);

					finish();
				}
			});
			btn_continue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 继续购买
					finish();
				}
			});
		}
	}

	public void goHome() {
		Intent intent = new Intent(this, LansatraNewHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		startActivity(intent);
	}


	private void init() {
		if ("package".equals(type) || "salesproduct".equals(type)) {
			tvContent.setText(R.string.buy_package_successfully);
			tvDesc.setText(R.string.buy_package_success_list_title);
		} else if ("recharge".equals(type)) {
			// Without a PayOrderItem the price stays 0, so the euro string is formatted with 0.0
			// after the top-up message.
			double price = 0d;
			if (mPayOrderItem != null) {
				price = mPayOrderItem.getPrice();
			}

			tvContent.setText(getString(R.string.top_up_success) + " " + getString(R.string.eur_symbol, price));
			tvDesc.setText(Utils.getCurDateTime());
		}

	}
}
