/*
 * Binds the layout_find layout to ten final fields. Nine are children of its LinearLayout root,
 * found by id: a radar ImageView, two inner LinearLayouts, two Lottie animation views, a
 * SearchStatusView and three TextViews. The tenth, lyFindMode, is the root itself. inflate passes
 * its root to bind. bind resolves the nine children in field order and throws on the first absent
 * id, so a returned binding has every field set.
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

public final class LayoutFindBinding implements ViewBinding {
  /**
   * The same object is also stored in lyFindMode, so getRoot and that field return one instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScanRadar;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llScan;

  /**
   * loadingLottie and wifiLoadingLottie share a type but come from separate ids, loading_lottie
   * and wifi_loading_lottie, so each must exist on its own.
   */
  @NonNull
  public final LottieAnimationView loadingLottie;

  /**
   * Set in bind by casting rootView, not by lookup, so it is the root LinearLayout and is never
   * checked by id.
   */
  @NonNull
  public final LinearLayout lyFindMode;

  @NonNull
  public final SearchStatusView searchStatusView;

  @NonNull
  public final TextView tvSearchTip;

  /**
   * The names tvSingal and tvSingalTips follow the ids tv_singal and tv_singal_tips exactly;
   * renaming a field without the id breaks the mapping.
   */
  @NonNull
  public final TextView tvSingal;

  @NonNull
  public final TextView tvSingalTips;

  @NonNull
  public final LottieAnimationView wifiLoadingLottie;

  private LayoutFindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScanRadar,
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
  public static LayoutFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own LinearLayout root, which bind then casts. The parent
    // only contributes layout params unless attachToParent asks for the add below, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Each failed lookup breaks out with id set to the id being tried. For example, with
    // search_status_view absent, the first four lookups and the root cast succeed, id equals
    // R.id.search_status_view at the break, and the three TextViews and wifi_loading_lottie are
    // never searched.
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
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // Casting here throws ClassCastException for a non-LinearLayout root before the remaining
      // lookups run. id still holds R.id.loading_lottie, but the next step reassigns it before any
      // break.
      LinearLayout lyFindMode = (LinearLayout) rootView;

      id = R.id.search_status_view;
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

      // rootView is passed twice, once as the private root and once as lyFindMode, after all nine
      // lookups have returned non-null.
      return new LayoutFindBinding((LinearLayout) rootView, ivScanRadar, llDistance, llScan,
          loadingLottie, lyFindMode, searchStatusView, tvSearchTip, tvSingal, tvSingalTips,
          wifiLoadingLottie);
    }
    // The id of the first missing child is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
