/*
 * Binds the nine required children of a layout rooted in a RelativeLayout to final fields. Both
 * inflate overloads inflate without attaching, optionally add the root to the parent, and then
 * call bind. bind checks each child id in alphabetical order and throws a NullPointerException
 * naming the first absent one; otherwise it builds the binding through the private constructor.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class GyLayoutDevSettingBinding implements ViewBinding {
    public final LinearLayout lyEdit;
    public final LinearLayout lyLog;
    public final LinearLayout lyName;
    /**
     * Held privately and exposed as RelativeLayout through getRoot, so callers get the concrete
     * root type without casting.
     */
    private final RelativeLayout rootView;
    public final TextView tvEnsure;
    public final TextView tvMac;
    public final TextView tvName;
    public final TextView tvPetAge;
    public final TextView tvPetName;
    public final TextView tvVersion;

    private GyLayoutDevSettingBinding(RelativeLayout rootView, LinearLayout lyEdit, LinearLayout lyLog, LinearLayout lyName, TextView tvEnsure, TextView tvMac, TextView tvName, TextView tvPetAge, TextView tvPetName, TextView tvVersion) {
        this.rootView = rootView;
        this.lyEdit = lyEdit;
        this.lyLog = lyLog;
        this.lyName = lyName;
        this.tvEnsure = tvEnsure;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvPetAge = tvPetAge;
        this.tvPetName = tvPetName;
        this.tvVersion = tvVersion;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static GyLayoutDevSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws. The root is added
     * before bind runs, so it stays attached even if binding then fails.
     */
    public static GyLayoutDevSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes LayoutInflater return the layout's own RelativeLayout
        // rather than parent, which the cast in bind needs.
        View root = inflater.inflate(R.layout.gy_layout_dev_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine nested null checks, each preceded by updating id. Example: if tv_mac is missing, id is
     * R.id.tv_mac on fall-through, the message names it, and tv_name, tv_pet_age, tv_pet_name and
     * tv_version are never looked up.
     */
    public static GyLayoutDevSettingBinding bind(View rootView) {
        int id = R.id.ly_edit;
        LinearLayout lyEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_edit);
        if (lyEdit != null) {
            id = R.id.ly_log;
            LinearLayout lyLog = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_log);
            if (lyLog != null) {
                id = R.id.ly_name;
                LinearLayout lyName = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_name);
                if (lyName != null) {
                    id = R.id.tv_ensure;
                    TextView tvEnsure = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ensure);
                    if (tvEnsure != null) {
                        id = R.id.tv_mac;
                        TextView tvMac = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_mac);
                        if (tvMac != null) {
                            id = R.id.tv_name;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                            if (tvName != null) {
                                id = R.id.tv_pet_age;
                                TextView tvPetAge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pet_age);
                                if (tvPetAge != null) {
                                    id = R.id.tv_pet_name;
                                    TextView tvPetName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pet_name);
                                    if (tvPetName != null) {
                                        id = R.id.tv_version;
                                        TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_version);
                                        if (tvVersion != null) {
                                            // The root is cast only after all nine children are
                                            // found, so a root of a different type raises
                                            // ClassCastException here.
                                            return new GyLayoutDevSettingBinding((RelativeLayout) rootView, lyEdit, lyLog, lyName, tvEnsure, tvMac, tvName, tvPetAge, tvPetName, tvVersion);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its package:type/entry name for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
