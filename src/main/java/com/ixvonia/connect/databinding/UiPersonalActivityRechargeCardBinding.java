/*
 * Binds the recharge-card layout: a ScrollView root holding a submit button, back and scan image
 * buttons, a code field, a note text and a FrameLayout. bind looks up the six children in a fixed
 * order, from btn_submit through recharge_scan. It stops at the first one absent and throws
 * NullPointerException naming it. A returned instance therefore has every field set, and callers
 * reach the views through the public fields.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityRechargeCardBinding implements ViewBinding {
    public final Button btnSubmit;
    public final FrameLayout flCustomer;
    public final ImageButton ivBack;
    public final EditText rechargeCode;
    public final TextView rechargeNote;
    /**
     * Same class as ivBack; the two are told apart only by their ids.
     */
    public final ImageButton rechargeScan;
    private final ScrollView rootView;

    public static UiPersonalActivityRechargeCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiPersonalActivityRechargeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the ScrollView root, which bind casts; with true,
        // LayoutInflater would return the parent.
        View root = inflater.inflate(R.layout.ui_personal_activity_recharge_card, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiPersonalActivityRechargeCardBinding bind(View rootView) {
        // i follows the lookups, so it names the first id found missing.
        int i = R.id.btn_submit;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_submit);
        if (button != null) {
            i = R.id.fl_customer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_customer);
            if (frameLayout != null) {
                i = R.id.iv_back;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                if (imageButton != null) {
                    i = R.id.recharge_code;
                    // The view at recharge_code must be an EditText or a subclass. A different
                    // type fails with ClassCastException, not with the missing-view exception
                    // below.
                    EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.recharge_code);
                    if (editText != null) {
                        i = R.id.recharge_note;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.recharge_note);
                        if (textView != null) {
                            i = R.id.recharge_scan;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.recharge_scan);
                            if (imageButton2 != null) {
                                // Arguments follow the constructor's order. imageButton and
                                // imageButton2 are both ImageButton, so swapping them would
                                // compile but bind ivBack and rechargeScan to each other's views.
                                return new UiPersonalActivityRechargeCardBinding((ScrollView) rootView, button, frameLayout, imageButton, editText, textView, imageButton2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if recharge_note is absent, i equals R.id.recharge_note and the message
        // names it; recharge_scan is then never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind with non-null views.
     */
    private UiPersonalActivityRechargeCardBinding(ScrollView rootView, Button btnSubmit, FrameLayout flCustomer, ImageButton ivBack, EditText rechargeCode, TextView rechargeNote, ImageButton rechargeScan) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.flCustomer = flCustomer;
        this.ivBack = ivBack;
        this.rechargeCode = rechargeCode;
        this.rechargeNote = rechargeNote;
        this.rechargeScan = rechargeScan;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }
}
