/*
 * Binds MyPackageItem entries into rows with a country flag, name, description, status label and a
 * ProgressView gauge. The status selects the label, what the gauge receives and whether the
 * description switches to an expiry date. Flags are fetched by the AsyncImageLoader supplied
 * through setAsyncImageLoader. That loader must be set before rows are bound, because getView
 * calls it whenever an icon URL is present.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.model.MyPackageItem;
import com.lanrotor.lansatra.util.Utils;
import com.lanrotor.lansatra.util.image.AsyncImageLoader;
import com.lanrotor.lansatra.view.ProgressView;

public class MyPackageListAdapter extends BaseListAdapter<MyPackageItem> {
	private AsyncImageLoader asyncImageLoader;

	public void setAsyncImageLoader(AsyncImageLoader asyncImageLoader) {
		this.asyncImageLoader = asyncImageLoader;
	}

	/**
	 * Keeps only the text before the first space, so an input of the form "<date> <time>" returns
	 * "<date>". Null input and text with no space come back unchanged.
	 */
	private String getDateString(String data) {
		try {
			if (data != null) {
				String[] datas = data.split(" ");
				data = datas[0];
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context mContext = parent.getContext();
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_mypackage, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		MyPackageItem item = getItem(position);
		vh.tv_name.setText(item.getName());
		// This default description is overwritten for statuses 1 and 3, which show the expiry date
		// instead of the period.
		vh.tv_desc.setText(item.getTotalTraffic() + "MB,"
				+ mContext.getString(R.string.package_vp) + " "
				+ item.getValidityPeriod() + mContext.getString(R.string.days));

		int status = item.getStatus();

		// For status 1 the gauge total is the total traffic, and its data is the converted
		// remaining traffic plus the raw value. If the conversion throws, the error is logged and
		// setData is skipped.
		if (status == 1) {
			// 使用中
			vh.tv_status.setText(R.string.in_use);
			vh.pv_package.setTotalProgress(item.getTotalTraffic());
			vh.tv_desc.setText(item.getTotalTraffic() + "MB,"
					+ mContext.getString(R.string.expired_time)
					+ getDateString(item.getExpireTime()));
			try {
				vh.pv_package.setData(Utils.flowUnitConversion(item
						.getRemainingTraffic()), item.getRemainingTraffic());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (status == 2) {
			// 已订阅
			vh.tv_status.setText(R.string.subscribed);
			// Status 2 feeds the gauge like status 1 but keeps the period description.
			vh.pv_package.setTotalProgress(item.getTotalTraffic());
			try {
				vh.pv_package.setData(Utils.flowUnitConversion(item
						.getRemainingTraffic()), item.getRemainingTraffic());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (status == 3) {
			// 已用完
			vh.tv_status.setText(R.string.used);
			vh.pv_package.setTotalProgress(item.getTotalTraffic());
			vh.tv_desc.setText(item.getTotalTraffic() + "MB,"
					+ mContext.getString(R.string.expired_time)
					+ getDateString(item.getExpireTime()));

			// The remaining traffic is parsed as a number. A positive value relabels the row as
			// expired, and 0 or less keeps used. A value that fails to parse throws, is logged,
			// and leaves the used label set above with the gauge data unchanged.
			double expireunusedtraffic = 0;
			try {
				expireunusedtraffic = Double.valueOf(item.getRemainingTraffic());
				if (expireunusedtraffic > 0) {
					vh.tv_status.setText(R.string.expired);
				} else {
					vh.tv_status.setText(R.string.used);
				}
				vh.pv_package.setData(
						Utils.flowUnitConversion(expireunusedtraffic), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			vh.pv_package.getProgress();
		} else if (status == 4) {
			// 已失效
			vh.tv_status.setText(R.string.canceled);
			// Status 4 shows canceled and passes 0 as the gauge's second argument, as status 3
			// does.
			vh.pv_package.setTotalProgress(item.getTotalTraffic());
			try {
				vh.pv_package.setData(Utils.flowUnitConversion(item
						.getRemainingTraffic()), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Without an icon URL the image is cleared so a recycled row drops the previous item's
		// flag. Otherwise the URL is appended to the default base server address.
		if (item.getCountryIconUrl() != null) {
			asyncImageLoader.loadBitmap(RequestHelper.DEFAULT_BASE_SERVER
					+ item.getCountryIconUrl(), vh.iv_country, false);
		} else {
			vh.iv_country.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * Looks up the row's children once at construction. The holder is then kept in the row tag for
	 * reuse.
	 */
	static class ViewHolder {
		ImageView iv_country;
		TextView tv_name;
		TextView tv_desc;
		ProgressView pv_package;
		TextView tv_status;

		public ViewHolder(View view) {
			iv_country = (ImageView) view.findViewById(R.id.iv_country);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_desc = (TextView) view.findViewById(R.id.tv_desc);
			pv_package = (ProgressView) view.findViewById(R.id.pv_package);
			tv_status = (TextView) view.findViewById(R.id.tv_status);
		}
	}
}
