/*
 * Binds the views of the main_activity_home2 layout to typed final fields, so callers skip
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * searches below the root for each required id in a fixed order and builds the object only when
 * every lookup succeeds. The first absent view ends the search and is reported by its resource
 * name in a NullPointerException. The root must be a LinearLayout; getRoot returns it, and it is
 * also stored as llHomeBg.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.main.view.NoScrollViewPager;

public final class MainActivityHome2Binding implements ViewBinding {
    /**
     * The top of the inflated hierarchy, and the same object as llHomeBg, so both references point
     * at one view.
     */
    private final LinearLayout rootView;

    public final ImageView imgCloseTipsPowerSave;

    public final ImageView ivFlowMall;

    public final ImageView ivHome;

    public final ImageView ivHomeVersionTip;

    public final ImageView ivOne;

    public final ImageView ivThree;

    public final ImageView ivTwo;

    public final LinearLayout layoutDeviceTipSavePower;

    public final LinearLayout llBottomView;

    public final LinearLayout llFlowMall;

    public final LinearLayout llHome;

    /**
     * Not found by id: bind stores the root view itself here.
     */
    public final LinearLayout llHomeBg;

    public final LinearLayout llOne;

    public final LinearLayout llThree;

    public final LinearLayout llTwo;

    public final TextView tvDeviceTipSavePower;

    public final TextView tvDeviceTipSavePowerContent;

    public final TextView tvFlowMall;

    public final TextView tvHome;

    public final TextView tvOne;

    public final TextView tvThree;

    public final TextView tvTwo;

    public final View viewBottomLine;

    /**
     * Declared with the app's NoScrollViewPager class, so the view under vp_home must be that
     * class or a subclass for bind to succeed.
     */
    public final NoScrollViewPager vpHome;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private MainActivityHome2Binding(LinearLayout rootView, ImageView imgCloseTipsPowerSave,
            ImageView ivFlowMall, ImageView ivHome, ImageView ivHomeVersionTip, ImageView ivOne,
            ImageView ivThree, ImageView ivTwo, LinearLayout layoutDeviceTipSavePower,
            LinearLayout llBottomView, LinearLayout llFlowMall, LinearLayout llHome,
            LinearLayout llHomeBg, LinearLayout llOne, LinearLayout llThree, LinearLayout llTwo,
            TextView tvDeviceTipSavePower, TextView tvDeviceTipSavePowerContent, TextView tvFlowMall,
            TextView tvHome, TextView tvOne, TextView tvThree, TextView tvTwo, View viewBottomLine,
            NoScrollViewPager vpHome) {
        this.rootView = rootView;
        this.imgCloseTipsPowerSave = imgCloseTipsPowerSave;
        this.ivFlowMall = ivFlowMall;
        this.ivHome = ivHome;
        this.ivHomeVersionTip = ivHomeVersionTip;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.layoutDeviceTipSavePower = layoutDeviceTipSavePower;
        this.llBottomView = llBottomView;
        this.llFlowMall = llFlowMall;
        this.llHome = llHome;
        this.llHomeBg = llHomeBg;
        this.llOne = llOne;
        this.llThree = llThree;
        this.llTwo = llTwo;
        this.tvDeviceTipSavePower = tvDeviceTipSavePower;
        this.tvDeviceTipSavePowerContent = tvDeviceTipSavePowerContent;
        this.tvFlowMall = tvFlowMall;
        this.tvHome = tvHome;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.viewBottomLine = viewBottomLine;
        this.vpHome = vpHome;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere until the caller adds it.
     */
    public static MainActivityHome2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityHome2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself and the
        // parent only supplies layout params. With true, it would return the parent, and bind
        // would search the wrong view.
        View root = inflater.inflate(R.layout.main_activity_home2, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which searches only views below rootView and
     * never rootView itself. That is why the root's own element is taken by cast instead.
     */
    public static MainActivityHome2Binding bind(View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in this fixed order and stop at the first miss, so only one id is reported
        // even if several views are absent. For example, if both iv_home and iv_one are gone, only
        // iv_home is named.
        missingId: {
            id = R.id.img_close_tips_power_save;
            // Each lookup's result type comes from its target variable. A view of another class
            // under this id throws ClassCastException at the assignment instead of taking the
            // missing-view path.
            ImageView imgCloseTipsPowerSave = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseTipsPowerSave == null) {
                break missingId;
            }

            id = R.id.iv_flow_mall;
            ImageView ivFlowMall = ViewBindings.findChildViewById(rootView, id);
            if (ivFlowMall == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_home_version_tip;
            ImageView ivHomeVersionTip = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeVersionTip == null) {
                break missingId;
            }

            id = R.id.iv_one;
            ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
            if (ivOne == null) {
                break missingId;
            }

            id = R.id.iv_three;
            ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
            if (ivThree == null) {
                break missingId;
            }

            id = R.id.iv_two;
            ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTwo == null) {
                break missingId;
            }

            id = R.id.layout_device_tip_save_power;
            LinearLayout layoutDeviceTipSavePower = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceTipSavePower == null) {
                break missingId;
            }

            id = R.id.ll_bottom_view;
            LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
            if (llBottomView == null) {
                break missingId;
            }

            id = R.id.ll_flow_mall;
            LinearLayout llFlowMall = ViewBindings.findChildViewById(rootView, id);
            if (llFlowMall == null) {
                break missingId;
            }

            id = R.id.ll_home;
            LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
            if (llHome == null) {
                break missingId;
            }

            // No lookup here: findChildViewById skips rootView, so the root itself fills llHomeBg.
            // The cast throws ClassCastException if the root is not a LinearLayout, and the later
            // lookups never run.
            LinearLayout llHomeBg = (LinearLayout) rootView;

            id = R.id.ll_one;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.ll_three;
            LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
            if (llThree == null) {
                break missingId;
            }

            id = R.id.ll_two;
            LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
            if (llTwo == null) {
                break missingId;
            }

            id = R.id.tv_device_tip_save_power;
            TextView tvDeviceTipSavePower = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTipSavePower == null) {
                break missingId;
            }

            id = R.id.tv_device_tip_save_power_content;
            TextView tvDeviceTipSavePowerContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTipSavePowerContent == null) {
                break missingId;
            }

            id = R.id.tv_flow_mall;
            TextView tvFlowMall = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowMall == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_one;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_three;
            TextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tv_two;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.vp_home;
            NoScrollViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
            if (vpHome == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so all fields of the new binding are
            // non-null. The root is passed twice, once as rootView and once as llHomeBg.
            return new MainActivityHome2Binding((LinearLayout) rootView, imgCloseTipsPowerSave,
                    ivFlowMall, ivHome, ivHomeVersionTip, ivOne, ivThree, ivTwo,
                    layoutDeviceTipSavePower, llBottomView, llFlowMall, llHome, llHomeBg, llOne,
                    llThree, llTwo, tvDeviceTipSavePower, tvDeviceTipSavePowerContent, tvFlowMall,
                    tvHome, tvOne, tvThree, tvTwo, viewBottomLine, vpHome);
        }
        // getResourceName turns the numeric id left by the failed lookup into its full name
        // (package, type and entry). For example, the name ends in id/iv_home when iv_home is
        // absent, so the message points at the missing layout element.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null or a partial binding. As a
        // result, a layout that lacks a required view fails at bind time rather than at some later
        // field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
