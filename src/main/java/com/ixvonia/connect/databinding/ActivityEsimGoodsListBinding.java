/*
 * Binds the goods list layout to typed fields: a container, the list, a buy text, and the root
 * again as parentView. inflate creates the layout and passes it to bind, which fetches each
 * required child by id and throws, naming the first one missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ActivityEsimGoodsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Holds the same object as the private root and is not looked up by id.
     */
    @NonNull
    public final LinearLayout parentView;

    @NonNull
    public final RecyclerView rvGoodsList;

    @NonNull
    public final TextView tvBuy;

    private ActivityEsimGoodsListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout parentView,
            @NonNull RecyclerView rvGoodsList, @NonNull TextView tvBuy) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.parentView = parentView;
        this.rvGoodsList = rvGoodsList;
        this.tvBuy = tvBuy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEsimGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEsimGoodsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the returned view is the layout root. addView
        // attaches it only on request, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_esim_goods_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEsimGoodsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // The root is cast straight into parentView with no lookup or null check, so it can
            // never be the missing view. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout parentView = (LinearLayout) rootView;

            id = R.id.rv_goods_list;
            RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
            if (rvGoodsList == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            return new ActivityEsimGoodsListBinding((LinearLayout) rootView, llContainer,
                    parentView, rvGoodsList, tvBuy);
        }
        // id still holds the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
