/*
 * Renders each RechargeItem in the top-up grid as its recharge amount, formatted by
 * StringUtils.processAmountFormat and placed into the euro string resource.
 */
package com.lanrotor.lansatra.activity.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.RechargeItem;
import com.ixvonia.sdk.common.mina.utils.StringUtils;

/**
 * 充值金额列表
 * 
 */
public class RechargePriceListAdapter extends BaseListAdapter<RechargeItem> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		ViewHolder vh = null;
		// A recycled convertView already carries a ViewHolder in its tag, so the text view lookup
		// runs only when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recharge_list_item, null);
			vh = new ViewHolder();

			convertView.setTag(vh);

			vh.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		RechargeItem data = getItem(position);
		vh.tv_amount.setText(context.getString(R.string.eur_symbol,
				StringUtils.processAmountFormat(data.getRechargeamount())));
		return convertView;
	}
	
	private class ViewHolder {
		TextView tv_amount;
	}

}
