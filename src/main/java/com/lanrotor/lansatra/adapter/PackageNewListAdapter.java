/*
 * Backs a two-level expandable list of purchasable offers, where each PackageGroupItem is a header
 * row and its PackageItem children are offer rows with a buy button. Callers fill the shared
 * groups list through add, remove or recyle, and the list view then pulls header rows through
 * getGroupView and offer rows through getChildView. Each bound buy button carries its PackageItem
 * as its view tag. One shared click listener reads that tag to choose which payment page to start
 * and which extras to pass.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.activity.pay.PayMethodPage;
import com.lanrotor.lansatra.activity.pay.RechargePage;
import com.lanrotor.lansatra.model.PackageGroupItem;
import com.lanrotor.lansatra.model.PackageItem;
import com.lanrotor.lansatra.util.DensityUtil;
import com.ixvonia.sdk.common.mina.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackageNewListAdapter extends BaseExpandableListAdapter {

	/**
	 * This list backs every group and child query, and positions passed in by the list view index
	 * straight into it, so they must be in range.
	 */
	private List<PackageGroupItem> groups = new ArrayList<PackageGroupItem>();

	public PackageNewListAdapter() {

	}

	/**
	 * Appends items in order without checking for duplicates, and a null collection adds nothing.
	 * Pass false to batch several changes and refresh once at the end.
	 */
	public void add(Collection<PackageGroupItem> newDatas, boolean notify) {

		if (newDatas != null) {
			groups.addAll(newDatas);
		}

		if (notify)
			notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, not a copy, so edits made through it change what the adapter
	 * shows and need notifyDataSetChanged to redraw.
	 */
	public List<PackageGroupItem> getList() {

		return groups;
	}

	/**
	 * Removes the first element equal to data by its equals method; a null or absent value leaves
	 * the list unchanged.
	 */
	public void remove(Object data, boolean notify) {
		if (data != null)
			groups.remove(data);
		if (notify)
			notifyDataSetChanged();
	}

	/**
	 * Empties the groups without notifying, so the caller must refresh the list view before it
	 * draws again.
	 */
	public void recyle() {
		groups.clear();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * A group whose children list is null counts as having none, so it shows only as a header.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		List<PackageItem> children = groups.get(groupPosition).getChildren();
		return children != null ? children.size() : 0;
	}

	@Override
	public PackageGroupItem getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<PackageItem> children = groups.get(groupPosition).getChildren();
		return children != null ? children.get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder vh;

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.package_list_group_item, null, false);
			vh = new GroupViewHolder();
			vh.tv_name = (TextView) convertView
					.findViewById(R.id.tv_group_title);
			vh.iv_group = (ImageView) convertView.findViewById(R.id.iv_group);
			vh.rlayout_group = (ViewGroup) convertView
					.findViewById(R.id.rlayout_group);
			convertView.setTag(vh);
		} else {
			vh = (GroupViewHolder) convertView.getTag();
		}

		PackageGroupItem item = getGroup(groupPosition);
		vh.tv_name.setText(item.getName());

		// Clears any bitmap a recycled header carried over; no new image is set here.
		vh.iv_group.setImageBitmap(null);
		// The cast assumes rlayout_group sits inside a LinearLayout. The params are changed in
		// place and set again so the new margin takes effect.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.rlayout_group.getLayoutParams();
		// The first header sits flush at the top with a white background and grey text. Every
		// later header gets a 15dp gap above it, converted to pixels by DensityUtil, with the
		// green background and white text.
		if (groupPosition == 0) {
			params.topMargin = 0;
		} else {
			params.topMargin = DensityUtil.dp2px(parent.getContext(), 15);
		}
		vh.rlayout_group.setLayoutParams(params);
		if (groupPosition == 0) {
			vh.rlayout_group.setBackgroundColor(Color.WHITE);
			vh.tv_name.setTextColor(Color.parseColor("#5c5c5c"));
		} else {
			vh.rlayout_group.setBackgroundColor(parent.getContext()
					.getResources().getColor(R.color.green_bg));
			vh.tv_name.setTextColor(Color.WHITE);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		Context context = parent.getContext();

		ChildViewHolder vh;

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.volume_shop_list_recharge_item, null, false);
			vh = new ChildViewHolder();
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			vh.tv_validity = (TextView) convertView
					.findViewById(R.id.tv_validity);
			vh.tv_volume = (TextView) convertView.findViewById(R.id.tv_volume);
			vh.btn_buy = (Button) convertView.findViewById(R.id.btn_buy);
			vh.rlayout_top = convertView.findViewById(R.id.rlayout_top);
			convertView.setTag(vh);
		} else {
			vh = (ChildViewHolder) convertView.getTag();
		}

		// The cast is needed because getChild returns Object. It returns null when the group has
		// no children list, and then nothing is bound.
		PackageItem data = (PackageItem) getChild(groupPosition, childPosition);
		if (data != null) {
			vh.tv_name.setText(data.getPakName());
			// Recharge items show an empty price, hide the rlayout_top section and label the
			// button as top up. Every other type shows a formatted price, shows the section and
			// labels the button as buy.
			if ("type_recharge".equals(data.getProductType())) {
					vh.tv_price.setText("");
					vh.tv_volume.setText(data.getPakFlew());
					vh.tv_validity.setText(data.getPakDays());
					vh.btn_buy.setText(context.getString(R.string.home_feature_name_top_up));
					vh.rlayout_top.setVisibility(View.GONE);
				} else {
				
					vh.tv_price.setText(context.getString(R.string.eur_symbol,
							StringUtils.processAmountFormat(data.getPakPriceNum())));

					// Only type_package adds the per-month label, giving volume label + pakFlew +
					// "/" + month label; other non-recharge types show the volume label and
					// pakFlew alone.
					if ("type_package"
							.equals(data.getProductType())) {
						vh.tv_volume
								.setText(context.getString(R.string.volume)
										+ data.getPakFlew() + "/"
										+ context.getString(R.string.percent_month));
					} else {
						vh.tv_volume.setText(context
								.getString(R.string.volume)
								+ data.getPakFlew());
					}
					vh.tv_validity.setText(context
							.getString(R.string.package_vp)
							+ ":"
							+ data.getPakDays());
					vh.btn_buy.setText(context.getString(R.string.btn_buy));
					vh.rlayout_top.setVisibility(View.VISIBLE);
				}
			
			// One listener instance serves all rows, so the tag must be reset on every bind to
			// tell it which item was tapped.
			vh.btn_buy.setOnClickListener(onClickListener);
			vh.btn_buy.setTag(data);
		}

		return convertView;
	}

	/**
	 * Reads the tapped button's tag, set in getChildView, and starts a page chosen by the item's
	 * product type.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			PackageItem item = (PackageItem) v.getTag();
			if (item != null) {

				Context context = v.getContext();
				Intent intent = new Intent(context, PayMethodPage.class);

				// Recharge opens RechargePage with only EXTRA_TYPE "recharge". Every other type
				// opens PayMethodPage with the item under EXTRA_PACKAGE. type_package sends
				// "salesproduct", type_volume_bag sends "package", and any other type sends no
				// EXTRA_TYPE.
				if ("type_recharge".equals(item.getProductType())) {
					intent = new Intent(context, RechargePage.class);
					intent.putExtra("EXTRA_TYPE", "recharge");
				} else {
					String type = item.getProductType();
					if ("type_package".equals(type)) {
						intent.putExtra("EXTRA_TYPE", "salesproduct");
					} else if ("type_volume_bag".equals(type)) {
						intent.putExtra("EXTRA_TYPE", "package");
					}
					intent.putExtra("EXTRA_PACKAGE", item);
				}
				context.startActivity(intent);

			}
		}
	};

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private static class ChildViewHolder {
		TextView tv_name, tv_price, tv_validity, tv_volume;
		Button btn_buy;
		View rlayout_top;
	}

	private static class GroupViewHolder {
		TextView tv_name;
		ImageView iv_group;
		ViewGroup rlayout_group;
	}

}
