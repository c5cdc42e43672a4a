/*
 * Binds PackageItem offers into rows with a flag, name, description, current price and a
 * struck-through full price. Purchase taps are reported through the ItemEvent callback. Both the
 * price view and the whole row call buy with the row position, and nothing happens if no event is
 * set. Every row loads its flag through the AsyncImageLoader, so setAsyncImageLoader must be
 * called before binding.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.PackageItem;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.image.AsyncImageLoader;

public class PackageListAdapter extends BaseListAdapter<PackageItem> {

	private AsyncImageLoader asyncImageLoader;

	/**
	 * buy receives the adapter position of the tapped row.
	 */
	public interface ItemEvent {
		void buy(int pos);
	}

	private ItemEvent event;

	public void setEvent(ItemEvent event) {
		this.event = event;
	}

	public void setAsyncImageLoader(AsyncImageLoader asyncImageLoader) {
		this.asyncImageLoader = asyncImageLoader;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		Context mContext = parent.getContext();
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_package, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		PackageItem item = getItem(pos);
		vh.tv_name.setText(item.getPakName());
		vh.tv_desc.setText(item.getPakFlew() + ","
				+ mContext.getString(R.string.package_vp) + " "
				+ item.getPakDays());

		// The amount goes through processAmountFormat and is then wrapped by the eur_symbol format
		// string.
		vh.tv_price.setText(mContext.getString(R.string.eur_symbol,
				StringUtils.processAmountFormat(item.getPakPriceNum())));
		
		// setPaintFlags replaces all paint flags, so anti-aliasing is set alongside the
		// strike-through.
		vh.tv_price_discount.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
		vh.tv_price_discount.setText(mContext.getString(R.string.eur_symbol,
				StringUtils.processAmountFormat(item.getFullPrice())));

		// Listeners are recreated on every bind, so a recycled row reports its current position;
		// pos is final so the anonymous classes can capture it.
		vh.tv_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (event != null) {
					event.buy(pos);
				}
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (event != null) {
					event.buy(pos);
				}
			}
		});

		// 加载国旗
		asyncImageLoader.loadBitmap(RequestHelper.DEFAULT_BASE_SERVER
				+ item.getCountryIconUrl(), vh.iv_country, false);

		return convertView;
	}

	static class ViewHolder {
		ImageView iv_country;
		TextView tv_name;
		TextView tv_desc;
		TextView tv_price;
		TextView tv_price_discount;

		public ViewHolder(View view) {
			iv_country = (ImageView) view.findViewById(R.id.iv_country);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_desc = (TextView) view.findViewById(R.id.tv_desc);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			tv_price_discount = (TextView) view.findViewById(R.id.tv_price_discount);
		}
	}

}
