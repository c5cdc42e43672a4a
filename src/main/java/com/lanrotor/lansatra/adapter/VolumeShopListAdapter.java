/*
 * Binds a flat list of VolumeShopItem entries into the recharge item layout, copying name, price,
 * validity and volume text straight into each row. The row's views are cached in a holder stored
 * as the row's tag.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.VolumeShopItem;

public class VolumeShopListAdapter extends BaseListAdapter<VolumeShopItem> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Context context = parent.getContext();

		ViewHolder vh;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.volume_shop_list_recharge_item, null, false);
			vh = new ViewHolder();
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			vh.tv_validity = (TextView) convertView
					.findViewById(R.id.tv_validity);
			vh.tv_volume = (TextView) convertView.findViewById(R.id.tv_volume);
			vh.btn_buy = (Button) convertView.findViewById(R.id.btn_buy);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		VolumeShopItem data = getItem(position);
		vh.tv_name.setText(data.getName());
		vh.tv_price.setText(data.getPrice());
		vh.tv_validity.setText(data.getValidity());
		vh.tv_volume.setText(data.getVolume());
		// Every buy button shares one listener and carries its item as the tag, so the listener
		// can tell which row was tapped.
		vh.btn_buy.setOnClickListener(onClickListener);
		vh.btn_buy.setTag(data);

		return convertView;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * Holds the row views cached once per inflated row, so recycled rows skip findViewById.
	 */
	private static class ViewHolder {

		TextView tv_name, tv_price, tv_validity, tv_volume;
		Button btn_buy;

	}

}
