/*
 * Lists geofences, showing each one's name and address in a row. setData swaps in a new list and
 * rebinds every row. Tapping a row's delete icon sends that fence to the listener's onDelete.
 * Tapping anywhere else on the row sends it to onEnter. With no listener set, taps are only
 * reported to analytics.
 */
package com.lanrotor.lansatra.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;

import java.util.ArrayList;
import java.util.List;

public class FenceAdapter  extends RecyclerView.Adapter<FenceAdapter.ViewHolder>{
    Context context;
    private List<QueryFenceResponse.InfoBean> fences = new ArrayList<>();

    public FenceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference, not copied, so any later change to it shows up at
     * the next bind.
     */
    public void setData(List<QueryFenceResponse.InfoBean> fences){
        this.fences = fences;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public FenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.gy_item_fence,viewGroup,false);

        FenceAdapter.ViewHolder vh = new FenceAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull FenceAdapter.ViewHolder viewHolder, int i) {
       // The position is fixed when the row is bound, and the handlers read fences.get(position)
       // at click time. After setData, notifyDataSetChanged rebinds the rows, so the indexes match
       // the new list again.
       final int position = i;
        viewHolder.tvName.setText(fences.get(position).getFenceName());
        viewHolder.tvAddress.setText(fences.get(position).getAddress());
        // The icon has its own listener and takes the tap, so a tap on it fires onDelete only and
        // not the row's onEnter.
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickItemListener != null){
                    clickItemListener.onDelete(fences.get(position));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickItemListener != null){
                    clickItemListener.onEnter(fences.get(position));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public int getItemCount() {
        return fences.size();
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, so binding does not
     * search the tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public View mView;
        public TextView tvName;

        public TextView tvAddress;

        public ImageView ivDel;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * Stays null until setClickDevListener is called. The click handlers check for null before
     * each call.
     */
    ClickItemListener clickItemListener;
    public interface ClickItemListener{
        void onDelete(QueryFenceResponse.InfoBean info);

        void onEnter(QueryFenceResponse.InfoBean info);
    }
    public void setClickDevListener(ClickItemListener clickItemListener){
        this.clickItemListener = clickItemListener;
    }
}
