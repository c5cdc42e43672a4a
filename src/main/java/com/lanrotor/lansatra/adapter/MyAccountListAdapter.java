/*
 * Binds MyPackageItem entries into account-list rows, reusing recycled rows through a ViewHolder
 * kept in each row's tag. getView first resets every color, background and visibility a previous
 * item could have changed. It then branches on the product type. Recharge rows show price,
 * remaining time and remaining traffic. Package and volume-bag rows choose a background, a button
 * label and validity/volume text from the item's status (1 to 4). Items come from the inherited
 * getItem.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.MyPackageItem;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.Utils;

public class MyAccountListAdapter extends BaseListAdapter<MyPackageItem>{

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context=parent.getContext();
		ViewHolder vh = null;
		// A null convertView means no recycled row exists, so the layout is inflated and its
		// children are looked up once and cached in the tag. Otherwise the holder cached earlier
		// is reused.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.my_account_list_item, null, false);
			vh = new ViewHolder();
			vh.view_divider = convertView.findViewById(R.id.view_divider);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			vh.tv_validity = (TextView) convertView.findViewById(R.id.tv_validity);
			vh.tv_volume = (TextView) convertView.findViewById(R.id.tv_volume);
			vh.btn_buy = (TextView) convertView.findViewById(R.id.btn_buy);
			vh.rlayout_top=(ViewGroup) convertView.findViewById(R.id.rlayout_top);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		
		MyPackageItem data = getItem(position);
		
		// A recycled row keeps whatever the last bound item set, so the properties the branches
		// below change are reset first. Without this, a row last used for a status-3 item would
		// keep its grey background when it shows a recharge item.
		vh.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		vh.btn_buy.setBackground(null);
		convertView.setBackgroundColor(Color.WHITE);
		vh.btn_buy.setTextColor(Color.parseColor("#3b3b3b"));
		vh.view_divider.setVisibility(View.INVISIBLE);
		vh.tv_name.setTextColor(Color.WHITE);
		vh.tv_volume.setTextColor(Color.WHITE);
		vh.tv_validity.setTextColor(Color.WHITE);
		
		vh.tv_name.setText(data.getName());
		// The price is cleared here so that only the recharge branch shows one.
		vh.tv_price.setText(null);
		
		String productType=data.getProductType();
		
		// Recharge rows switch to the darker text colors, show the divider and price, and clear
		// the button's text and drawables so no status label remains.
		if("type_recharge".equals(data.getProductType())){// 充值
			vh.tv_name.setTextColor(Color.parseColor("#3b3b3b"));
			vh.tv_volume.setTextColor(Color.parseColor("#757575"));
			vh.tv_validity.setTextColor(Color.parseColor("#757575"));
			vh.view_divider.setVisibility(View.VISIBLE);
			vh.tv_price.setText(data.getPrice());
			vh.tv_price.setTextColor(Color.parseColor("#19ae70"));
			vh.tv_validity.setText(data.getRemainingTime());
			vh.tv_volume.setText(data.getRemainingTraffic());
			vh.btn_buy.setText(null);
			vh.btn_buy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else if("type_package".equals(productType)||"type_volume_bag".equals(data.getProductType())){// 套餐
			vh.btn_buy.setTextColor(context.getResources().getColor(R.color.green_bg));
			String packageStr=context.getString(R.string.package_vp);
			String dateStr=context.getString(R.string.date_to_date,StringUtils.getGMT8DateString(data.getActivationTime()),
					StringUtils.getGMT8DateString(data.getExpireTime()));
			// With package_vp text P and a date_to_date result D, the validity reads "P:D".
			String validateStr=packageStr+":"+dateStr;
			vh.tv_validity.setText(validateStr);
			int status=data.getStatus();
			// Status 1 uses the green background and the activated label. Packages show total
			// traffic with a per-month suffix; volume bags show surplus bytes through the
			// remaining_flow format.
			if(status==1){
				convertView.setBackgroundResource(R.drawable.my_volume_list_item_green);
				vh.btn_buy.setText(R.string.activated);
				
				if("type_package".equals(productType)){
					long trafficflowbyte=data.getTotalTraffic();
					String volumeStr=Utils.byte2HurmanUnit(trafficflowbyte);
					validateStr=context.getString(R.string.volume)+volumeStr+"/"+context.getString(R.string.percent_month);
					vh.tv_volume.setText(validateStr);
				}else{
					long surplusflowbyte=data.getSurplusflowbyte();
					String volumeStr=Utils.byte2HurmanUnit(surplusflowbyte);
					vh.tv_volume.setText(context.getString(R.string.remaining_flow,volumeStr));
				}
				
			}else if(status==2){
				// Status 2 uses the green background and the subscribed label. The validity
				// becomes the period counted in days for volume bags or in months for packages,
				// overwriting the date range.
				convertView.setBackgroundResource(R.drawable.my_volume_list_item_green);
				vh.btn_buy.setText(R.string.subscribed);
				if("type_volume_bag".equals(productType)){
					// The period number is turned into a string and passed, together with the unit
					// text, to StringUtils.appendSNumGreaterThenZero.
					String validityPeriod=StringUtils.appendSNumGreaterThenZero(String.valueOf(data.getValidityPeriod()),context.getString(R.string.days));
					packageStr=context.getString(R.string.package_vp);
					validateStr=packageStr+":"+validityPeriod;
					vh.tv_validity.setText(validateStr);
				}else{
					String validityPeriod=StringUtils.appendSNumGreaterThenZero(String.valueOf(data.getValidityPeriod()),context.getString(R.string.month));
					packageStr=context.getString(R.string.package_vp);
					validateStr=packageStr+":"+validityPeriod;
					vh.tv_validity.setText(validateStr);
				}
				
				// Both types show total traffic here, but only packages get the "/percent_month"
				// suffix.
				long trafficflowbyte=data.getTotalTraffic();
				String volumeStr=Utils.byte2HurmanUnit(trafficflowbyte);
				if("type_package".equals(productType)){
					String volumeStr2=context.getString(R.string.volume);
					volumeStr2+=volumeStr;
					volumeStr2+="/"+context.getString(R.string.percent_month);
					vh.tv_volume.setText(volumeStr2);
				}else{
					String volumeStr2=context.getString(R.string.volume);
					volumeStr2+=volumeStr;
					vh.tv_volume.setText(volumeStr2);
				}
			}else if(status==3){
				// Status 3 sets white text, the lighter button color and the grey background. The
				// volume text then differs by type, as it does for status 1.
				vh.tv_name.setTextColor(Color.WHITE);
				vh.tv_volume.setTextColor(Color.WHITE);
				vh.tv_validity.setTextColor(Color.WHITE);
				vh.btn_buy.setTextColor(Color.parseColor("#cccccc"));
				convertView.setBackgroundResource(R.drawable.my_volume_list_item_grey);
				vh.btn_buy.setText(R.string.expired);
				if("type_package".equals(productType)){
					long trafficflowbyte=data.getTotalTraffic();
					String volumeStr=Utils.byte2HurmanUnit(trafficflowbyte);
					validateStr=context.getString(R.string.volume)+volumeStr+"/"+context.getString(R.string.percent_month);
					vh.tv_volume.setText(validateStr);
				}else{
					long surplusflowbyte=data.getSurplusflowbyte();
					String volumeStr=Utils.byte2HurmanUnit(surplusflowbyte);
					vh.tv_volume.setText(context.getString(R.string.unused_traffic,volumeStr));
					// For volume bags the label depends on the surplus bytes. Any positive
					// remainder keeps expired, and 0 or less switches it to used; for example, 0
					// bytes left shows used.
					try {
						double expireunusedtraffic=surplusflowbyte;
						if(expireunusedtraffic>0){
							vh.btn_buy.setText(R.string.expired);
						}else{
							vh.btn_buy.setText(R.string.used);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else if(status==4){
				// Status 4 matches the status-3 styling with the canceled label. Its validity and
				// volume text follow the status-2 rules.
				vh.tv_name.setTextColor(Color.WHITE);
				vh.tv_volume.setTextColor(Color.WHITE);
				vh.tv_validity.setTextColor(Color.WHITE);
				vh.btn_buy.setTextColor(Color.parseColor("#cccccc"));
				convertView.setBackgroundResource(R.drawable.my_volume_list_item_grey);
				vh.btn_buy.setText(R.string.canceled);
				if("type_volume_bag".equals(productType)){
					String validityPeriod=StringUtils.appendSNumGreaterThenZero(String.valueOf(data.getValidityPeriod()),context.getString(R.string.days));
					packageStr=context.getString(R.string.package_vp);
					validateStr=packageStr+":"+validityPeriod;
					vh.tv_validity.setText(validateStr);
				}else{
					String validityPeriod=StringUtils.appendSNumGreaterThenZero(String.valueOf(data.getValidityPeriod()),context.getString(R.string.month));
					packageStr=context.getString(R.string.package_vp);
					validateStr=packageStr+":"+validityPeriod;
					vh.tv_validity.setText(validateStr);
				}
				
				long trafficflowbyte=data.getTotalTraffic();
				String volumeStr=Utils.byte2HurmanUnit(trafficflowbyte);
				if("type_package".equals(productType)){
					String volumeStr2=context.getString(R.string.volume);
					volumeStr2+=volumeStr;
					volumeStr2+="/"+context.getString(R.string.percent_month);
					vh.tv_volume.setText(volumeStr2);
				}else{
					String volumeStr2=context.getString(R.string.volume);
					volumeStr2+=volumeStr;
					vh.tv_volume.setText(volumeStr2);
				}
			}
		}
		
		return convertView;
	}
	
	/**
	 * Caches a row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	private static class ViewHolder{
		View view_divider;
		TextView tv_name;
		TextView tv_price;
		TextView tv_validity;
		TextView tv_volume;
		TextView btn_buy;
		ViewGroup rlayout_top;
	}
	
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	};
	
}
