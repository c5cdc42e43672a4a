/*
 * Shows a flat list of traffic usage records, one row per TrafficHistoryItem, each with a time
 * span, the amount charged, the traffic used with its region, and a date header. getView converts
 * the item's times through StringUtils and reformats them with the shared SimpleDateFormat fields.
 * It compares each row's month and day with the previous item's to hide repeated date headers.
 * Amounts and traffic above fixed thresholds are wrapped in red font HTML.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.TrafficHistoryItem;
import com.ixvonia.sdk.common.mina.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The adapter class for the traffic history list view.
 */
public class TrafficHistoryListAdapter extends
		BaseListAdapter<TrafficHistoryItem> {

	/**
	 * Parses the converted time strings. The other three formats render hour:minute, the short
	 * month name and the day number, all in the default locale because none is given.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat mDateFormat3 = new SimpleDateFormat("MMM");
	private SimpleDateFormat mDateFormat4 = new SimpleDateFormat("d");
	/**
	 * Holds the ordinal suffixes for day numbers that don't end in th; processEngishDay falls back
	 * to "th" for any key not found.
	 */
	private HashMap<String, String> mEngishDays = new HashMap<String, String>();

	/**
	 * One Calendar is reused for every row. getView reads the month and day from it before
	 * overwriting it with the previous item's time.
	 */
	private Calendar calendar;

	public TrafficHistoryListAdapter() {
		mEngishDays.put("1", "1st");
		mEngishDays.put("2", "2nd");
		mEngishDays.put("3", "3rd");
		calendar = Calendar.getInstance();
	}

	/**
	 * For example, "1" gives "1st", and "22" looks up "2" and rebuilds "22nd". "12" keeps its full
	 * key, finds nothing and becomes "12th". "25" looks up "5", finds nothing and becomes "25th".
	 */
	private String processEngishDay(String d) {
		// days 21-23 and 31 take the suffix of their last digit, 11-13 keep "th"
		String key = d;
		if (d != null && d.length() == 2 && d.charAt(0) != '1') {
			key = d.substring(1);
		}
		String retValue = mEngishDays.get(key);
		if (retValue == null) {
			retValue = d + "th";
		} else if (key != d) {
			retValue = d.charAt(0) + retValue;
		}
		return retValue;
	}

	/**
	 * Builds a span such as "08:30 - 09:15". If the start fails to parse, both its time and the
	 * dash are left out. A bad end leaves only "08:30 - ".
	 */
	private String makeTime(String startTime, String endTime) {
		StringBuilder sb = new StringBuilder();

		try {
			sb.append(mDateFormat2.format(mDateFormat.parse(startTime)));
			sb.append(" - ");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			sb.append(mDateFormat2.format(mDateFormat.parse(endTime)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Context context = parent.getContext();
		ViewItem item;
		if (convertView == null) {

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.traffic_history_list_item, parent, false);
			item = new ViewItem();
			convertView.setTag(item);

			item.layout_date = (LinearLayout) convertView
					.findViewById(R.id.layout_date);
			item.tv_date_day = (TextView) convertView
					.findViewById(R.id.tv_date_day);
			item.tv_date_month = (TextView) convertView
					.findViewById(R.id.tv_date_month);
			item.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			item.tv_amount = (TextView) convertView
					.findViewById(R.id.tv_amount);
			item.tv_traffic = (TextView) convertView
					.findViewById(R.id.tv_traffic);
			item.tv_divider = (TextView) convertView
					.findViewById(R.id.tv_divider);


		} else {
			item = (ViewItem) convertView.getTag();
		}

		TrafficHistoryItem data = getItem(position);

		String startTime = StringUtils
				.convertToGMT8DateTime(data.getStartTime());
		String endTime = StringUtils.convertToGMT8DateTime(data.getEndTime());

		item.tv_time.setText(makeTime(startTime, endTime));
		item.tv_amount.setText(processPriceHighlight(context, data
				.getConsumptionAmount()));
		item.tv_traffic.setText(Html.fromHtml(context.getString(
				R.string.traffic_used_region,
				processTrafficHighlight(data.getTrfficFlow()),
				data.getArea())));

		// A parse failure anywhere in this block skips the rest of the date header update for this
		// row.
		try {
			Date d = mDateFormat.parse(startTime);

			calendar.setTime(d);

			int month = calendar.get(Calendar.MONTH);
			int days = calendar.get(Calendar.DAY_OF_MONTH);
			String dayStr = mDateFormat4.format(calendar.getTime());

			// Chinese locales append the day character and drop the dash; other locales use
			// English ordinals.
			boolean isZH = "zh".equals(Locale.getDefault().getLanguage());

			if (isZH) {
				dayStr = dayStr + "\u65e5";
			} else {
				dayStr = processEngishDay(dayStr);
			}

			if (isZH) {
				item.tv_divider.setText("");
			} else {
				item.tv_divider.setText("-");
			}

			item.tv_date_month.setText(dayStr);
			item.tv_date_day.setText(mDateFormat3.format(calendar.getTime()));

			// The -1 sentinels never match a real month or day, so the first row always shows its
			// header.
			int month2 = -1;
			int days2 = -1;
			if (position > 0) {
				String lastStartTime = getItem(position - 1).getStartTime();
				lastStartTime = StringUtils.convertToGMT8DateTime(lastStartTime);

				d = mDateFormat.parse(lastStartTime);

				calendar.setTime(d);

				month2 = calendar.get(Calendar.MONTH);
				days2 = calendar.get(Calendar.DAY_OF_MONTH);
			}

			// The year isn't compared here; only month and day decide a repeat. INVISIBLE rather
			// than GONE keeps the header's space so rows stay aligned.
			if (month == month2 && days == days2) {
				item.layout_date.setVisibility(View.INVISIBLE);
			} else {
				item.layout_date.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Strips thousands commas before parsing, so "120,000" becomes 120000, which is at least
	 * 102400 and is shown in red. The original text plus "KB" is returned either way, and input
	 * that can't be parsed is left uncolored.
	 */
	private String processTrafficHighlight(String traffic) {
		try {
			String tmp = traffic.replaceAll(",", "");
			float value = Float.valueOf(tmp);
			if (value >= 102400) {
				return "<font color='#ff0000'>" + traffic + "KB" + "</font>";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return traffic + "KB";
	}
	
	/**
	 * Drops the first character before parsing, so a string like "X12.50" gives 12.5, which
	 * reaches 10 and turns red. A parse failure returns the text unchanged.
	 */
	private CharSequence processPriceHighlight(Context context, String s) {
		CharSequence retSeq = s;
		try {
			String tmp = s.substring(1);
			float value = Float.valueOf(tmp);
			if (value >= 10) {
				return Html.fromHtml("<font color='#ff0000'>" + s + "</font>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retSeq;
	}

	static class ViewItem {
		LinearLayout layout_date;
		TextView tv_date_day;
		TextView tv_date_month;
		TextView tv_time;
		TextView tv_traffic;
		TextView tv_amount;
		TextView tv_divider;
	}

}
