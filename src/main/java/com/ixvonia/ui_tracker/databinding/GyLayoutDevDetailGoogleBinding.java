/*
 * Binds the views of one inflated layout to typed final fields so callers can reach them without
 * repeated lookups. Callers either use one of the two inflate overloads, both of which end in
 * bind, or pass an already inflated view straight to bind. bind looks up fifty required children
 * by id in a fixed order and stops at the first one that is absent. It then reports that id by
 * resource name in a NullPointerException. Only when every lookup succeeds does it call the
 * private constructor, and the resulting object just holds the references.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

/**
 * Instances come only from bind, which checks every child before construction, so each public
 * child field of a constructed binding is non-null. Implementing ViewBinding lets generic code ask
 * for the root through getRoot without knowing this concrete layout.
 */
public final class GyLayoutDevDetailGoogleBinding implements ViewBinding {
    /**
     * Fields, constructor parameters and bind's lookups all follow the alphabetical order of the
     * layout ids (iv_back, iv_battery, …, tv_work_mode_title). A view added to the layout has to
     * be added at the same position in all three places for the final constructor call to line up.
     */
    public final ImageView ivBack;
    public final ImageView ivBattery;
    public final ImageView ivFollow;
    public final ImageView ivFound;
    /**
     * Typed as RoundImageView from the pet SDK instead of ImageView. The cast in bind therefore
     * succeeds only if the layout declares that class, or a subclass of it, at iv_head.
     */
    public final RoundImageView ivHead;
    public final ImageView ivNormal;
    public final ImageView ivSex;
    /**
     * The binding exposes this LottieAnimationView but never starts, stops or configures an
     * animation on it. Playback is left entirely to whoever holds the binding.
     */
    public final LottieAnimationView loadingLottie;
    /**
     * Twenty LinearLayouts, lyBattery through lyTitle, are held as LinearLayout rather than View.
     * Callers can therefore use LinearLayout-specific methods on them without a cast.
     */
    public final LinearLayout lyBattery;
    public final LinearLayout lyBottom;
    public final LinearLayout lyDanger;
    public final LinearLayout lyDay;
    public final LinearLayout lyFeatureSet;
    public final LinearLayout lyFind;
    public final LinearLayout lyFindMode;
    public final LinearLayout lyFollow;
    public final LinearLayout lyMode;
    public final LinearLayout lyModeTips;
    public final LinearLayout lyNav;
    public final LinearLayout lyNormal;
    public final LinearLayout lyNormalSubFeature;
    public final LinearLayout lyNotHadPet;
    public final LinearLayout lyPet;
    public final LinearLayout lyPoi;
    public final LinearLayout lyRight;
    public final LinearLayout lySafe;
    public final LinearLayout lyShare;
    public final LinearLayout lyTitle;
    /**
     * The only RelativeLayout among the fifty children. If the layout declares another container
     * type at ly_work_mode, bind fails with ClassCastException instead of the missing-view
     * NullPointerException.
     */
    public final RelativeLayout lyWorkMode;
    /**
     * The Google Maps MapView expects its host to forward lifecycle calls such as onCreate,
     * onResume, onPause, onLowMemory and onDestroy to it. This binding forwards none of them; that
     * stays with the code that owns the binding.
     */
    public final MapView mapView;
    /**
     * Twenty TextViews, tvBattery through tvWorkModeTitle, complete the set. bind sets no text on
     * any of them, so they show whatever the layout defines until a caller changes them.
     */
    public final TextView tvBattery;
    public final TextView tvBindNow;
    public final TextView tvDay;
    public final TextView tvFeatureTitle;
    public final TextView tvFollowTitle;
    public final TextView tvFoundTitle;
    /**
     * tvFrq10, tvFrq15 and tvFrq30 come from three separate ids (tv_frq_10, tv_frq_15, tv_frq_30).
     * The digits in the ids carry straight into the field names, and nothing in this class links
     * the three views to each other.
     */
    public final TextView tvFrq10;
    public final TextView tvFrq15;
    public final TextView tvFrq30;
    public final TextView tvHistory;
    public final TextView tvLowBattery;
    public final TextView tvModeTips;
    public final TextView tvNormalTitle;
    public final TextView tvPetAge;
    public final TextView tvPetName;
    public final TextView tvPetType;
    public final TextView tvPetWeight;
    public final TextView tvSingal;
    public final TextView tvSingalTips;
    public final TextView tvWorkModeTitle;
    /**
     * Kept private and reached only through getRoot. That method narrows the ViewBinding return
     * type to CoordinatorLayout, so callers need no cast.
     */
    private final CoordinatorLayout rootView;

    /**
     * Private, so bind is the only way to get an instance. bind passes the views in exactly this
     * parameter order after checking each one is non-null. Adding a view means changing this
     * signature, the field list and the final constructor call in bind together.
     */
    private GyLayoutDevDetailGoogleBinding(CoordinatorLayout rootView, ImageView ivBack, ImageView ivBattery, ImageView ivFollow, ImageView ivFound, RoundImageView ivHead, ImageView ivNormal, ImageView ivSex, LottieAnimationView loadingLottie, LinearLayout lyBattery, LinearLayout lyBottom, LinearLayout lyDanger, LinearLayout lyDay, LinearLayout lyFeatureSet, LinearLayout lyFind, LinearLayout lyFindMode, LinearLayout lyFollow, LinearLayout lyMode, LinearLayout lyModeTips, LinearLayout lyNav, LinearLayout lyNormal, LinearLayout lyNormalSubFeature, LinearLayout lyNotHadPet, LinearLayout lyPet, LinearLayout lyPoi, LinearLayout lyRight, LinearLayout lySafe, LinearLayout lyShare, LinearLayout lyTitle, RelativeLayout lyWorkMode, MapView mapView, TextView tvBattery, TextView tvBindNow, TextView tvDay, TextView tvFeatureTitle, TextView tvFollowTitle, TextView tvFoundTitle, TextView tvFrq10, TextView tvFrq15, TextView tvFrq30, TextView tvHistory, TextView tvLowBattery, TextView tvModeTips, TextView tvNormalTitle, TextView tvPetAge, TextView tvPetName, TextView tvPetType, TextView tvPetWeight, TextView tvSingal, TextView tvSingalTips, TextView tvWorkModeTitle) {
        // Only references are stored here: no view is measured, re-parented or modified. The views
        // stay part of the hierarchy that was handed to bind.
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBattery = ivBattery;
        this.ivFollow = ivFollow;
        this.ivFound = ivFound;
        this.ivHead = ivHead;
        this.ivNormal = ivNormal;
        this.ivSex = ivSex;
        this.loadingLottie = loadingLottie;
        this.lyBattery = lyBattery;
        this.lyBottom = lyBottom;
        this.lyDanger = lyDanger;
        this.lyDay = lyDay;
        this.lyFeatureSet = lyFeatureSet;
        this.lyFind = lyFind;
        this.lyFindMode = lyFindMode;
        this.lyFollow = lyFollow;
        this.lyMode = lyMode;
        this.lyModeTips = lyModeTips;
        this.lyNav = lyNav;
        this.lyNormal = lyNormal;
        this.lyNormalSubFeature = lyNormalSubFeature;
        this.lyNotHadPet = lyNotHadPet;
        this.lyPet = lyPet;
        this.lyPoi = lyPoi;
        this.lyRight = lyRight;
        this.lySafe = lySafe;
        this.lyShare = lyShare;
        this.lyTitle = lyTitle;
        this.lyWorkMode = lyWorkMode;
        this.mapView = mapView;
        this.tvBattery = tvBattery;
        this.tvBindNow = tvBindNow;
        this.tvDay = tvDay;
        this.tvFeatureTitle = tvFeatureTitle;
        this.tvFollowTitle = tvFollowTitle;
        this.tvFoundTitle = tvFoundTitle;
        this.tvFrq10 = tvFrq10;
        this.tvFrq15 = tvFrq15;
        this.tvFrq30 = tvFrq30;
        this.tvHistory = tvHistory;
        this.tvLowBattery = tvLowBattery;
        this.tvModeTips = tvModeTips;
        this.tvNormalTitle = tvNormalTitle;
        this.tvPetAge = tvPetAge;
        this.tvPetName = tvPetName;
        this.tvPetType = tvPetType;
        this.tvPetWeight = tvPetWeight;
        this.tvSingal = tvSingal;
        this.tvSingalTips = tvSingalTips;
        this.tvWorkModeTitle = tvWorkModeTitle;
    }

    /**
     * Returns the exact view that was passed to bind. After inflate with attachToParent true, it
     * is therefore already a child of that parent.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent from which to build LayoutParams for
     * the root. The caller must attach getRoot to a container itself.
     */
    public static GyLayoutDevDetailGoogleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies LayoutParams for the root even when attachToParent is false, so
     * the root keeps its layout_ attributes when the caller attaches it later. With attachToParent
     * true, parent must be non-null, or parent.addView throws a NullPointerException before bind
     * runs.
     */
    public static GyLayoutDevDetailGoogleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. With true, LayoutInflater would return parent
        // instead of the layout's own root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.gy_layout_dev_detail_google, parent, false);
        // Example: inflate(inflater, container, true) inflates, appends the root as container's
        // last child, then binds. inflate(inflater, container, false) only reads container for
        // LayoutParams and leaves its children unchanged.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView. If a required view is missing, the root has
        // already been added to parent when the NullPointerException propagates.
        return bind(root);
    }

    /**
     * Checks the fifty required children through nested null checks, one level per view, and
     * builds the binding at the innermost level. A failed check leaves every enclosing if and
     * falls through to the single error path at the end, with id still naming the view that was
     * not found. The only return statement builds a new binding, so this method never returns
     * null: it either returns a complete binding or throws.
     */
    public static GyLayoutDevDetailGoogleBinding bind(View rootView) {
        // id is set just before each lookup and read only after the nesting has been left. At the
        // error path it therefore always holds the id of the lookup that failed.
        int id = R.id.iv_back;
        // ViewBindings.findChildViewById searches rootView's descendants for the id and yields
        // null when nothing matches. Casting a null is harmless in Java, but a match of an
        // incompatible class throws ClassCastException here, before any null check.
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            id = R.id.iv_battery;
            // Trace: if iv_back exists but iv_battery does not, id is already R.id.iv_battery when
            // this check fails. Control then drops to the error path and the message names
            // iv_battery, and views later in the order are never looked up.
            ImageView ivBattery = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_battery);
            if (ivBattery != null) {
                id = R.id.iv_follow;
                ImageView ivFollow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_follow);
                if (ivFollow != null) {
                    id = R.id.iv_found;
                    ImageView ivFound = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_found);
                    if (ivFound != null) {
                        id = R.id.iv_head;
                        // A plain ImageView declared at iv_head would be found but fail this cast.
                        // The resulting error is a ClassCastException, not the "Missing required
                        // view" message.
                        RoundImageView ivHead = (RoundImageView) ViewBindings.findChildViewById(rootView, R.id.iv_head);
                        if (ivHead != null) {
                            id = R.id.iv_normal;
                            ImageView ivNormal = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_normal);
                            if (ivNormal != null) {
                                id = R.id.iv_sex;
                                ImageView ivSex = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sex);
                                if (ivSex != null) {
                                    id = R.id.loading_lottie;
                                    // Lookups run in alphabetical order of id, not in on-screen
                                    // order. When several views are missing, only the
                                    // alphabetically first one is reported; for example, with both
                                    // ly_day and tv_day absent, the message names ly_day.
                                    LottieAnimationView loadingLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.loading_lottie);
                                    if (loadingLottie != null) {
                                        id = R.id.ly_battery;
                                        // The LinearLayout checks start here, and every one of
                                        // them is required. A layout variant that leaves out any
                                        // of these containers cannot be bound by this class at
                                        // all.
                                        LinearLayout lyBattery = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_battery);
                                        if (lyBattery != null) {
                                            id = R.id.ly_bottom;
                                            LinearLayout lyBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_bottom);
                                            if (lyBottom != null) {
                                                id = R.id.ly_danger;
                                                LinearLayout lyDanger = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_danger);
                                                if (lyDanger != null) {
                                                    id = R.id.ly_day;
                                                    LinearLayout lyDay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_day);
                                                    if (lyDay != null) {
                                                        id = R.id.ly_feature_set;
                                                        LinearLayout lyFeatureSet = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_feature_set);
                                                        // Each found view adds one level of nesting. This
                                                        // nesting is what lets one shared fall-through path
                                                        // handle all fifty failure cases without a separate
                                                        // throw per view.
                                                        if (lyFeatureSet != null) {
                                                            id = R.id.ly_find;
                                                            LinearLayout lyFind = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_find);
                                                            if (lyFind != null) {
                                                                id = R.id.ly_find_mode;
                                                                LinearLayout lyFindMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_find_mode);
                                                                // ly_find and ly_find_mode are distinct ids with
                                                                // separate lookups. Having one of them does not
                                                                // satisfy the other; both must exist under rootView.
                                                                if (lyFindMode != null) {
                                                                    id = R.id.ly_follow;
                                                                    LinearLayout lyFollow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_follow);
                                                                    if (lyFollow != null) {
                                                                        id = R.id.ly_mode;
                                                                        LinearLayout lyMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_mode);
                                                                        if (lyMode != null) {
                                                                            id = R.id.ly_mode_tips;
                                                                            LinearLayout lyModeTips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_mode_tips);
                                                                            if (lyModeTips != null) {
                                                                                id = R.id.ly_nav;
                                                                                LinearLayout lyNav = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_nav);
                                                                                if (lyNav != null) {
                                                                                    id = R.id.ly_normal;
                                                                                    LinearLayout lyNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_normal);
                                                                                    if (lyNormal != null) {
                                                                                        id = R.id.ly_normal_sub_feature;
                                                                                        // A snake_case id maps to a camelCase local and
                                                                                        // field: ly_normal_sub_feature becomes
                                                                                        // lyNormalSubFeature. The exception message,
                                                                                        // however, shows the id form, so search the layout
                                                                                        // XML for the snake_case name.
                                                                                        LinearLayout lyNormalSubFeature = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_normal_sub_feature);
                                                                                        if (lyNormalSubFeature != null) {
                                                                                            id = R.id.ly_not_had_pet;
                                                                                            LinearLayout lyNotHadPet = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_not_had_pet);
                                                                                            if (lyNotHadPet != null) {
                                                                                                id = R.id.ly_pet;
                                                                                                LinearLayout lyPet = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_pet);
                                                                                                if (lyPet != null) {
                                                                                                    id = R.id.ly_poi;
                                                                                                    LinearLayout lyPoi = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_poi);
                                                                                                    if (lyPoi != null) {
                                                                                                        id = R.id.ly_right;
                                                                                                        // Every lookup searches from rootView, not from the
                                                                                                        // container found just before. The order of these
                                                                                                        // checks therefore says nothing about how the views
                                                                                                        // are nested in the layout.
                                                                                                        LinearLayout lyRight = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_right);
                                                                                                        if (lyRight != null) {
                                                                                                            id = R.id.ly_safe;
                                                                                                            LinearLayout lySafe = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_safe);
                                                                                                            if (lySafe != null) {
                                                                                                                id = R.id.ly_share;
                                                                                                                LinearLayout lyShare = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_share);
                                                                                                                if (lyShare != null) {
                                                                                                                    id = R.id.ly_title;
                                                                                                                    LinearLayout lyTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_title);
                                                                                                                    if (lyTitle != null) {
                                                                                                                        id = R.id.ly_work_mode;
                                                                                                                        // This is the one lookup among the ly_ ids that is
                                                                                                                        // cast to RelativeLayout instead of LinearLayout.
                                                                                                                        // The cast here has to stay in step with the field
                                                                                                                        // type and the constructor parameter.
                                                                                                                        RelativeLayout lyWorkMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ly_work_mode);
                                                                                                                        if (lyWorkMode != null) {
                                                                                                                            id = R.id.mapView;
                                                                                                                            // Unlike the snake_case ids around it, this id is
                                                                                                                            // camelCase, so the field name and the resource
                                                                                                                            // entry name are the same. A missing one is reported
                                                                                                                            // with an entry name of mapView.
                                                                                                                            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.mapView);
                                                                                                                            // Passing this check only means a MapView object
                                                                                                                            // exists in the hierarchy. bind neither creates the
                                                                                                                            // map nor requests it asynchronously.
                                                                                                                            if (mapView != null) {
                                                                                                                                id = R.id.tv_battery;
                                                                                                                                // The remaining twenty lookups are all TextViews.
                                                                                                                                // None of the fifty views is optional, so a missing
                                                                                                                                // label aborts the bind just as a missing container
                                                                                                                                // or the map would.
                                                                                                                                TextView tvBattery = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_battery);
                                                                                                                                if (tvBattery != null) {
                                                                                                                                    id = R.id.tv_bind_now;
                                                                                                                                    TextView tvBindNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bind_now);
                                                                                                                                    if (tvBindNow != null) {
                                                                                                                                        id = R.id.tv_day;
                                                                                                                                        TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_day);
                                                                                                                                        if (tvDay != null) {
                                                                                                                                            id = R.id.tv_feature_title;
                                                                                                                                            TextView tvFeatureTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_feature_title);
                                                                                                                                            if (tvFeatureTitle != null) {
                                                                                                                                                id = R.id.tv_follow_title;
                                                                                                                                                TextView tvFollowTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_follow_title);
                                                                                                                                                if (tvFollowTitle != null) {
                                                                                                                                                    id = R.id.tv_found_title;
                                                                                                                                                    TextView tvFoundTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_found_title);
                                                                                                                                                    if (tvFoundTitle != null) {
                                                                                                                                                        id = R.id.tv_frq_10;
                                                                                                                                                        // Digits in an id survive the camelCase mapping
                                                                                                                                                        // unchanged: tv_frq_10 gives tvFrq10. The 15 and 30
                                                                                                                                                        // lookups below follow the same pattern.
                                                                                                                                                        TextView tvFrq10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_frq_10);
                                                                                                                                                        if (tvFrq10 != null) {
                                                                                                                                                            id = R.id.tv_frq_15;
                                                                                                                                                            TextView tvFrq15 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_frq_15);
                                                                                                                                                            if (tvFrq15 != null) {
                                                                                                                                                                id = R.id.tv_frq_30;
                                                                                                                                                                TextView tvFrq30 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_frq_30);
                                                                                                                                                                if (tvFrq30 != null) {
                                                                                                                                                                    id = R.id.tv_history;
                                                                                                                                                                    TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_history);
                                                                                                                                                                    if (tvHistory != null) {
                                                                                                                                                                        id = R.id.tv_low_battery;
                                                                                                                                                                        TextView tvLowBattery = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_low_battery);
                                                                                                                                                                        if (tvLowBattery != null) {
                                                                                                                                                                            id = R.id.tv_mode_tips;
                                                                                                                                                                            TextView tvModeTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_mode_tips);
                                                                                                                                                                            if (tvModeTips != null) {
                                                                                                                                                                                id = R.id.tv_normal_title;
                                                                                                                                                                                TextView tvNormalTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_normal_title);
                                                                                                                                                                                if (tvNormalTitle != null) {
                                                                                                                                                                                    id = R.id.tv_pet_age;
                                                                                                                                                                                    TextView tvPetAge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pet_age);
                                                                                                                                                                                    if (tvPetAge != null) {
                                                                                                                                                                                        id = R.id.tv_pet_name;
                                                                                                                                                                                        TextView tvPetName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pet_name);
                                                                                                                                                                                        if (tvPetName != null) {
                                                                                                                                                                                            id = R.id.tv_pet_type;
                                                                                                                                                                                            TextView tvPetType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pet_type);
                                                                                                                                                                                            if (tvPetType != null) {
                                                                                                                                                                                                id = R.id.tv_pet_weight;
                                                                                                                                                                                                TextView tvPetWeight = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pet_weight);
                                                                                                                                                                                                if (tvPetWeight != null) {
                                                                                                                                                                                                    id = R.id.tv_singal;
                                                                                                                                                                                                    // The field names tvSingal and tvSingalTips mirror
                                                                                                                                                                                                    // the ids tv_singal and tv_singal_tips character for
                                                                                                                                                                                                    // character. Renaming an id in the layout means
                                                                                                                                                                                                    // renaming these lookups, locals and fields to
                                                                                                                                                                                                    // match.
                                                                                                                                                                                                    TextView tvSingal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_singal);
                                                                                                                                                                                                    if (tvSingal != null) {
                                                                                                                                                                                                        id = R.id.tv_singal_tips;
                                                                                                                                                                                                        TextView tvSingalTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_singal_tips);
                                                                                                                                                                                                        if (tvSingalTips != null) {
                                                                                                                                                                                                            id = R.id.tv_work_mode_title;
                                                                                                                                                                                                            TextView tvWorkModeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_work_mode_title);
                                                                                                                                                                                                            // This innermost check is the fiftieth. Only when it
                                                                                                                                                                                                            // passes can control reach the single return
                                                                                                                                                                                                            // statement.
                                                                                                                                                                                                            if (tvWorkModeTitle != null) {
                                                                                                                                                                                                                // rootView is cast to CoordinatorLayout only after
                                                                                                                                                                                                                // all fifty children are found. Passing bind a view
                                                                                                                                                                                                                // of another type therefore fails with
                                                                                                                                                                                                                // ClassCastException here, but only if every child
                                                                                                                                                                                                                // id exists beneath it; otherwise the missing-view
                                                                                                                                                                                                                // exception comes first.
                                                                                                                                                                                                                return new GyLayoutDevDetailGoogleBinding((CoordinatorLayout) rootView, ivBack, ivBattery, ivFollow, ivFound, ivHead, ivNormal, ivSex, loadingLottie, lyBattery, lyBottom, lyDanger, lyDay, lyFeatureSet, lyFind, lyFindMode, lyFollow, lyMode, lyModeTips, lyNav, lyNormal, lyNormalSubFeature, lyNotHadPet, lyPet, lyPoi, lyRight, lySafe, lyShare, lyTitle, lyWorkMode, mapView, tvBattery, tvBindNow, tvDay, tvFeatureTitle, tvFollowTitle, tvFoundTitle, tvFrq10, tvFrq15, tvFrq30, tvHistory, tvLowBattery, tvModeTips, tvNormalTitle, tvPetAge, tvPetName, tvPetType, tvPetWeight, tvSingal, tvSingalTips, tvWorkModeTitle);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName returns the
        // package:type/entry form, so a missing tv_day yields a name ending in :id/tv_day. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null gives callers the guarantee that every field is set.
        // A layout missing any one required view produces no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
