/*
 * Collects typed references for the item_find_layout layout. Its LinearLayout root holds a radar
 * image, distance and scan rows, two Lottie animation views, a SearchStatusView and three text
 * views. inflate creates the view detached, optionally attaches it, then calls bind. bind checks
 * nine child IDs one after another and builds the holder only if every one is found. Otherwise it
 * throws with the resource name of the first one absent. The root is exposed twice, as rootView
 * and as lyFindMode.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonia.sdk.pet.view.SearchStatusView;
import com.ixvonia.ui_tracker.R;

public final class ItemFindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScanRadar;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final LinearLayout lyFindMode;

  @NonNull
  public final SearchStatusView searchStatusView;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final TextView tvSingal;

  @NonNull
  public final TextView tvSingalTips;

  @NonNull
  public final LottieAnimationView wifiLoadingLottie;

  private ItemFindLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScanRadar,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llScan,
      @NonNull LottieAnimationView loadingLottie, @NonNull LinearLayout lyFindMode,
      @NonNull SearchStatusView searchStatusView, @NonNull TextView tvSearchTip,
      @NonNull TextView tvSingal, @NonNull TextView tvSingalTips,
      @NonNull LottieAnimationView wifiLoadingLottie) {
    this.rootView = rootView;
    this.ivScanRadar = ivScanRadar;
    this.llDistance = llDistance;
    this.llScan = llScan;
    this.loadingLottie = loadingLottie;
    this.lyFindMode = lyFindMode;
    this.searchStatusView = searchStatusView;
    this.tvSearchTip = tvSearchTip;
    this.tvSingal = tvSingal;
    this.tvSingalTips = tvSingalTips;
    this.wifiLoadingLottie = wifiLoadingLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns the item view itself. Attaching, when requested, is
    // done below.
    View root = inflater.inflate(R.layout.item_find_layout, parent, false);
    // addView runs on parent without a null check, so parent is required whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID for the error message.
    int id;
    // The order is iv_scan_radar, ll_distance, ll_scan, loading_lottie, search_status_view,
    // tv_search_tip, tv_singal, tv_singal_tips, wifi_loading_lottie. The first null ends the
    // block, so IDs after it are never checked.
    missingId: {
      id = R.id.iv_scan_radar;
      ImageView ivScanRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivScanRadar == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      // The declared LottieAnimationView type drives the generic cast. A view with this ID but of
      // another class throws ClassCastException, not the missing-view error.
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // lyFindMode is the root itself, cast without a lookup. This step does not change id, so a
      // later failure still reports the ID that was actually tried, such as search_status_view.
      LinearLayout lyFindMode = (LinearLayout) rootView;

      id = R.id.search_status_view;
      // Like the Lottie views, this needs the view with this ID to be a SearchStatusView, or the
      // assignment throws ClassCastException.
      SearchStatusView searchStatusView = ViewBindings.findChildViewById(rootView, id);
      if (searchStatusView == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.tv_singal;
      TextView tvSingal = ViewBindings.findChildViewById(rootView, id);
      if (tvSingal == null) {
        break missingId;
      }

      id = R.id.tv_singal_tips;
      TextView tvSingalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSingalTips == null) {
        break missingId;
      }

      id = R.id.wifi_loading_lottie;
      LottieAnimationView wifiLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (wifiLoadingLottie == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Two pairs share a type (the
      // two Lottie views and several TextViews), so swapping them would still compile but bind the
      // wrong views.
      return new ItemFindLayoutBinding((LinearLayout) rootView, ivScanRadar, llDistance, llScan,
          loadingLottie, lyFindMode, searchStatusView, tvSearchTip, tvSingal, tvSingalTips,
          wifiLoadingLottie);
    }
    // id here is the ID whose lookup returned null. For example, if everything up to tv_singal is
    // found, the message names tv_singal_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
