/*
 * Shows a list of fences in a RecyclerView, with the name and address on each row. setData swaps
 * in a new list and redraws it. onBindViewHolder connects the row's delete icon to onDelete and
 * the whole row to onEnter. Both pass the FenceInfo at the bound position to the listener set by
 * setClickDevListener. Every click is also reported to the analytics helper.
 */
package com.ixvonia.ui.tracker.ui.adapter;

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
import com.lanrotor.lansatra.R;

import java.util.ArrayList;
import java.util.List;

public class FenceAdapter extends RecyclerView.Adapter<FenceAdapter.ViewHolder> {

    /**
     * setData keeps the caller's list reference instead of copying it. It must not be null,
     * because getItemCount calls size() on it.
     */
    private List<FenceInfo> fences = new ArrayList<>();;
    Context context;

    public FenceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FenceInfo> fences) {
        this.fences = fences;
        // Every row is redrawn, because no diff of the old and new lists is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_tracker_item_fence, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(fences.get(position).getFenceName());
        holder.tvAddress.setText(fences.get(position).getAddress());
        // The listeners are replaced on each bind, so a recycled holder always acts on the item it
        // now shows.
        holder.ivDel.setOnClickListener(v -> {
            // If no listener is set yet, a click only records the analytics event.
            if (clickItemListener != null)
                clickItemListener.onDelete(fences.get(position));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.mView.setOnClickListener(v -> {
            if (clickItemListener != null)
                clickItemListener.onEnter(fences.get(position));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return fences.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public TextView tvName;
        public TextView tvAddress;

        public ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
            ivDel = view.findViewById(R.id.iv_del);

        }
    }

    /**
     * Receives both row events. It is set through setClickDevListener and may stay null.
     */
    ClickItemListener clickItemListener;
    public void setClickDevListener(ClickItemListener listener){
        clickItemListener = listener;
    }

    public interface ClickItemListener{
        void onEnter(FenceInfo bean);
        void onDelete(FenceInfo bean);
    }
}
