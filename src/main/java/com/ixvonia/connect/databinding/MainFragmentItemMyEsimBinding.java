/*
 * Binds the main_fragment_item_my_esim layout, exposing a Banner, banner_esim, and a TextView,
 * tv_title, below a ConstraintLayout root. inflate creates the tree, and bind resolves banner_esim
 * and then tv_title. bind constructs the binding only when both are found and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.youth.banner.Banner;

public final class MainFragmentItemMyEsimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the Banner exactly as found; this class sets no adapter or data on it.
   */
  @NonNull
  public final Banner bannerEsim;

  @NonNull
  public final TextView tvTitle;

  private MainFragmentItemMyEsimBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerEsim, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerEsim = bannerEsim;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentItemMyEsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentItemMyEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters but does not attach; attachment happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.main_fragment_item_my_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentItemMyEsimBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_esim;
      Banner bannerEsim = ViewBindings.findChildViewById(rootView, id);
      if (bannerEsim == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with both children found; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new MainFragmentItemMyEsimBinding((ConstraintLayout) rootView, bannerEsim, tvTitle);
    }
    // If banner_esim exists but tv_title does not, id was last set to R.id.tv_title, so that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
