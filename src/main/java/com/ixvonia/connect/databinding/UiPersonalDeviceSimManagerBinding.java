/*
 * Holds the views of the SIM manager layout: a submit button, three radio buttons and a radio
 * group under a LinearLayout root. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves five ids in a fixed order and either returns a binding with every field set
 * or throws, naming the first id it could not find. The fields are final and filled once, so a
 * binding stays tied to the tree it was bound from.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalDeviceSimManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final RadioButton cardCloud;

    @NonNull
    public final RadioButton cardOne;

    @NonNull
    public final RadioButton cardTwo;

    @NonNull
    public final RadioGroup radioGroup;

    private UiPersonalDeviceSimManagerBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSubmit, @NonNull RadioButton cardCloud, @NonNull RadioButton cardOne,
            @NonNull RadioButton cardTwo, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cardCloud = cardCloud;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalDeviceSimManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalDeviceSimManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while attach is held back. When attachToParent is
        // true, parent must be non-null, because it is dereferenced on the next line.
        View root = inflater.inflate(R.layout.ui_personal_device_sim_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalDeviceSimManagerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the single failure exit. Each lookup writes its id into id before
        // searching, so a break leaves id on the absent view. For example, if card_one is missing,
        // the lookups for btn_submit and card_cloud succeed, card_two and radioGroup are never
        // searched, and the message names card_one.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.card_cloud;
            RadioButton cardCloud = ViewBindings.findChildViewById(rootView, id);
            if (cardCloud == null) {
                break missingId;
            }

            id = R.id.card_one;
            RadioButton cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_two;
            RadioButton cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new UiPersonalDeviceSimManagerBinding((LinearLayout) rootView, btnSubmit, cardCloud,
                    cardOne, cardTwo, radioGroup);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
