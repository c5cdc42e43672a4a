/*
 * Shows a list of fences in a RecyclerView, each row with a name, an address and a delete icon.
 * setData swaps in the whole list and redraws. onCreateViewHolder picks one of two row layouts
 * from the isT10 flag given at construction. onBindViewHolder fills a row and wires its clicks to
 * the listener set through setClickDevListener: taps on the delete icon go to onDelete, and taps
 * elsewhere on the row go to onEnter, each with that row's fence.
 */
package com.ixvonia.ui_tracker.ui.adapter.fence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo;
import com.ixvonia.ui_tracker.R;

import java.util.ArrayList;
import java.util.List;

public class FenceAdapter extends RecyclerView.Adapter<FenceAdapter.ViewHolder> {
    ClickItemListener clickItemListener;
    Context context;
    /**
     * This is only a default, since the constructor always overwrites it; a null passed in would
     * throw when it is unboxed in onCreateViewHolder.
     */
    Boolean isT10 = Boolean.TRUE;

    public FenceAdapter(Context context, Boolean isT10) {
        this.context = context;
        this.isT10 = isT10;
    }

    private List<FenceInfo> fences = new ArrayList<>();

    /**
     * The list is stored by reference, so the caller's later edits only show after another setData
     * or notify call; passing null would make getItemCount throw.
     */
    public void setData(List<FenceInfo> fences) {
        this.fences = fences;
        this.notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view ;
                // Both layouts must contain tv_name, tv_address and iv_del, because ViewHolder
                // looks up these IDs whichever layout was inflated.
                if(isT10){
                    view = LayoutInflater.from(context).inflate(R.layout.ui_tracker_item_fence_t10, parent, false);
                }else{
                    view = LayoutInflater.from(context).inflate(R.layout.ui_tracker_item_fence, parent, false);
                }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(fences.get(position).getFenceName());
        holder.tvAddress.setText(fences.get(position).getAddress());
        holder.ivDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the click is still reported to the
                // auto-track helper but otherwise ignored.
                if (clickItemListener != null) {
                    clickItemListener.onDelete(fences.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickItemListener != null) {
                    clickItemListener.onEnter(fences.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fences.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvAddress;
        public ImageView ivDel;
        public View mView;
        /**
         * Views are looked up once per holder, so binding a recycled row needs no further
         * findViewById calls; mView is the whole row and receives the enter click.
         */
        public ViewHolder(View view) {
            super(view);
            mView=view;
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            ivDel = (ImageView) view.findViewById(R.id.iv_del);
        }
    }

    public interface ClickItemListener {
        void onDelete(FenceInfo fenceInfo);

        void onEnter(FenceInfo fenceInfo);

    }

    public void setClickDevListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }
}
