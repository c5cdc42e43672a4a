/*
 * Binds the ui_personal_order_sim_card_name layout, a LinearLayout root with the TextViews
 * tvSimCard and tvSimCardName. inflate hands off to bind after inflating. bind fetches both
 * children by ID and returns a binding only when both exist; otherwise it throws with the missing
 * ID's name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalOrderSimCardNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSimCard;

    @NonNull
    public final TextView tvSimCardName;

    private UiPersonalOrderSimCardNameBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvSimCard, @NonNull TextView tvSimCardName) {
        this.rootView = rootView;
        this.tvSimCard = tvSimCard;
        this.tvSimCardName = tvSimCardName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for no parent and no attachment, so the root carries no layout params derived from
     * a parent.
     */
    @NonNull
    public static UiPersonalOrderSimCardNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalOrderSimCardNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root is returned even when attachToParent is true; addView
        // then does the attaching.
        View root = inflater.inflate(R.layout.ui_personal_order_sim_card_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalOrderSimCardNameBinding bind(@NonNull View rootView) {
        int id;
        // The first missing ID stops the search: if tv_sim_card is absent, tv_sim_card_name is
        // never looked up.
        missingId: {
            id = R.id.tv_sim_card;
            TextView tvSimCard = ViewBindings.findChildViewById(rootView, id);
            if (tvSimCard == null) {
                break missingId;
            }

            id = R.id.tv_sim_card_name;
            TextView tvSimCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvSimCardName == null) {
                break missingId;
            }

            return new UiPersonalOrderSimCardNameBinding((LinearLayout) rootView, tvSimCard,
                    tvSimCardName);
        }
        // id still holds the ID that failed, turned into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
