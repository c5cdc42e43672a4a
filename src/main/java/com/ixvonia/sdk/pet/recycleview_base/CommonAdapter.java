package com.ixvonia.sdk.pet.recycleview_base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Single-layout adapter: every item is inflated from layoutId and bound in convert.
 * The list is kept by reference, so changes to it show after a notify call.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

	private final int layoutId;
	private final List<T> data;

	public CommonAdapter(@LayoutRes int layoutId, List<T> data) {
		this.layoutId = layoutId;
		this.data = data;
	}

	protected abstract void convert(RecyclerViewHolder holder, T t, int position);

	@NonNull
	@Override
	public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		return new RecyclerViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
		convert(holder, data.get(position), position);
	}

	@Override
	public int getItemCount() {
		return data == null ? 0 : data.size();
	}
}
