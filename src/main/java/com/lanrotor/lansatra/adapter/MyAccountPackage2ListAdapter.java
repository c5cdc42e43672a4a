/*
 * Binds MyPackageItem entries into simple rows showing name, a remaining-time validity line and a
 * traffic/period summary, reusing recycled rows through a ViewHolder stored in the tag.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.MyPackageItem;

public class MyAccountPackage2ListAdapter extends BaseListAdapter<MyPackageItem>{

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context=parent.getContext();
		ViewHolder vh=null;
		if(convertView==null){
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.my_package2_list_item, null, false);
			vh=new ViewHolder();
			vh.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_info=(TextView) convertView.findViewById(R.id.tv_info);
			vh.tv_validity=(TextView) convertView.findViewById(R.id.tv_validity);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		
		MyPackageItem item=getItem(position);
		vh.tv_name.setText(item.getName());
		// The remaining time is inserted into the validity format string.
		String validity=context.getString(R.string.validity, item.getRemainingTime());
		vh.tv_validity.setText(validity);
		// The summary is total traffic with an MB suffix, the package_vp label and the period in
		// days. For example, traffic 500 and period 30 give "500MB,<package_vp> 30<days>".
		String info=item.getTotalTraffic()+"MB,"+context.getString(R.string.package_vp)+" "+item.getValidityPeriod()+context.getString(R.string.days);
		vh.tv_info.setText(info);
		
		return convertView;
	}

	private static class ViewHolder{
		TextView tv_name;
		TextView tv_info;
		TextView tv_validity;
	}
	
}
