/*
 * Binds the scene-detail layout, a CoordinatorLayout with an app bar, a toolbar, two frame
 * containers, two images and five text views. The inflate overloads build the view tree and pass
 * the root to bind. bind checks the eleven children one at a time, in a fixed order from appBar to
 * tv_title. The first lookup that returns null ends the chain, and bind throws
 * NullPointerException naming that id, so a returned binding never has a null field.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvonia.connect.R;

public final class UiPersonalActivitySceneDetailBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * flBack and ivBack are distinct views under the ids fl_back and iv_back, and both are
     * required.
     */
    public final FrameLayout flBack;
    public final FrameLayout flDeviceContainer;
    public final ImageView ivBack;
    public final ImageView ivSceneTip;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvDeviceManual;
    public final TextView tvSceneDescription;
    public final TextView tvSceneDeviceInfo;
    public final TextView tvSceneName;
    public final TextView tvTitle;

    public static UiPersonalActivitySceneDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiPersonalActivitySceneDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the CoordinatorLayout root rather than the parent, which
        // bind relies on.
        View root = inflater.inflate(R.layout.ui_personal_activity_scene_detail, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiPersonalActivitySceneDetailBinding bind(View rootView) {
        // i is reassigned before every lookup, so on failure it names the exact missing id.
        int i = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBarLayout != null) {
            i = R.id.fl_back;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_back);
            if (frameLayout != null) {
                i = R.id.fl_device_container;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_device_container);
                if (frameLayout2 != null) {
                    i = R.id.iv_back;
                    // The recharge-card layout also uses iv_back, but each lookup is made through
                    // this binding's own root.
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                    if (imageView != null) {
                        i = R.id.iv_scene_tip;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_scene_tip);
                        if (imageView2 != null) {
                            i = R.id.toolbar;
                            // This is the androidx.appcompat Toolbar, so the view at this id must
                            // be that class or a subclass; otherwise the cast throws
                            // ClassCastException.
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                i = R.id.tv_device_manual;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_device_manual);
                                if (textView != null) {
                                    i = R.id.tv_scene_description;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scene_description);
                                    if (textView2 != null) {
                                        i = R.id.tv_scene_device_info;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scene_device_info);
                                        if (textView3 != null) {
                                            i = R.id.tv_scene_name;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scene_name);
                                            if (textView4 != null) {
                                                i = R.id.tv_title;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                if (textView5 != null) {
                                                    // The five TextViews are passed by position in
                                                    // lookup order. Swapping two would compile but put
                                                    // the wrong text view in a field without any error.
                                                    return new UiPersonalActivitySceneDetailBinding((CoordinatorLayout) rootView, appBarLayout, frameLayout, frameLayout2, imageView, imageView2, toolbar, textView, textView2, textView3, textView4, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_scene_name is absent after the first nine lookups succeed, i equals
        // R.id.tv_scene_name and the message names it; tv_title is never checked.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private UiPersonalActivitySceneDetailBinding(CoordinatorLayout rootView, AppBarLayout appBar, FrameLayout flBack, FrameLayout flDeviceContainer, ImageView ivBack, ImageView ivSceneTip, Toolbar toolbar, TextView tvDeviceManual, TextView tvSceneDescription, TextView tvSceneDeviceInfo, TextView tvSceneName, TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.flBack = flBack;
        this.flDeviceContainer = flDeviceContainer;
        this.ivBack = ivBack;
        this.ivSceneTip = ivSceneTip;
        this.toolbar = toolbar;
        this.tvDeviceManual = tvDeviceManual;
        this.tvSceneDescription = tvSceneDescription;
        this.tvSceneDeviceInfo = tvSceneDeviceInfo;
        this.tvSceneName = tvSceneName;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrowing the return type to CoordinatorLayout spares callers a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
