/*
 * Shows purchasable services, each given as a string-keyed map of the kind Gson produces. Each row
 * shows the goods name, a period label, and prices prefixed with the currency code. When a
 * discount price exists, the original price is shown struck through beside it. Tapping a row sends
 * its goodsCode to the listener set through setClickDevListener.
 */
package com.lanrotor.lansatra.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ixvonia.sdk.common.utils.PriceUtil;
import com.lanrotor.lansatra.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceAdapter  extends RecyclerView.Adapter<ServiceAdapter.ViewHolder>{
    Context context;
    private List<Map<String, Object>> services = new ArrayList<>();

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Map<String, Object>> services){
        this.services = services;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ServiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.gy_item_service,viewGroup,false);

        ServiceAdapter.ViewHolder vh = new ServiceAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceAdapter.ViewHolder viewHolder, int i) {
       final int position = i;
        // goodsName and periodUnit must be present. A missing key gives null, and toString on it
        // throws a NullPointerException.
        viewHolder.tvName.setText(services.get(position).get("goodsName").toString());
        String periodUnit = services.get(position).get("periodUnit").toString();
        // A missing period counts as 1, so a monthly entry without it reads "1" followed by the
        // month word.
        String period = services.get(position).containsKey("period")?services.get(position).get("period").toString():"1";
        // Only the exact value "MONTH" gets the month word. Every other unit string gets the day
        // word.
        if (periodUnit.equals("MONTH")){
            viewHolder.tvTips.setText(period+context.getString(R.string.gy_month));
        }else {
            viewHolder.tvTips.setText(period+context.getString(R.string.gy_day));
        }
        // Prices are cast to Double because Gson parses JSON numbers into Double inside Object
        // maps. A missing key gives null, and a non-numeric value would throw a
        // ClassCastException.
        Double oldPrice = services.get(position).containsKey("goodsPrice")?(Double) services.get(position).get("goodsPrice"):null;
        Double newPrice = services.get(position).containsKey("discountPrice")?(Double) services.get(position).get("discountPrice"):null;
        // setFlags replaces the whole flag set, which clears anti-aliasing, so the next line turns
        // it back on. Both are applied on every bind because rows are recycled.
        viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        viewHolder.tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        String currencyType = (String) services.get(position).get("currencyType");

        // Built as the currency code, a space, then the amount formatted for that currency.
        String oldPriceStr = currencyType +" "+ PriceUtil.formatPriceStatic(oldPrice,currencyType,false);
        // With no discount, the original price becomes the main price. The struck line is cleared
        // so a recycled row does not keep an older price.
        if (newPrice == null){
            viewHolder.tvNewPrice.setText(oldPriceStr);
            viewHolder.tvOldPrice.setText("");
        }else {
            String newPriceStr = currencyType +" "+ PriceUtil.formatPriceStatic(newPrice,currencyType,false);
            // With a discount, the original price goes on the struck-through line and the
            // discounted price becomes the main price.
            viewHolder.tvOldPrice.setText(oldPriceStr);
            viewHolder.tvNewPrice.setText(newPriceStr);
        }
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickItemListener != null){
                    // goodsCode is cast to String and becomes the item id that ServiceActivity
                    // forwards.
                    clickItemListener.onEnter((String) services.get(position).get("goodsCode"));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public int getItemCount() {
        return services.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public View mView;
        public TextView tvName;

        public TextView tvTips;

        public TextView tvNewPrice;

        public TextView tvOldPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvTips = itemView.findViewById(R.id.tv_tips);
            tvNewPrice = itemView.findViewById(R.id.tv_new_price);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
        }
    }

    /**
     * Null until it is set. Without it, row taps are only tracked.
     */
    ClickItemListener clickItemListener;
    public interface ClickItemListener{
        void onEnter(String goodCode);
    }
    public void setClickDevListener(ClickItemListener clickItemListener){
        this.clickItemListener = clickItemListener;
    }
}
