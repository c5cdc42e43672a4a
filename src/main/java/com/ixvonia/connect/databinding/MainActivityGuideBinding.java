/*
 * Binds the main_activity_guide layout, rooted in a LinearLayout, to three views: an index
 * container, a text view and a ViewPager. inflate builds the tree from that layout and passes the
 * root to bind. bind resolves the three ids in order and either returns the binding or throws,
 * naming the missing id. Only bind can construct an instance, so each field is non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.ixvonia.connect.R;

/**
 * All fields are final and assigned once, in the constructor that only bind calls.
 */
public final class MainActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final ViewPager vpGuide;

  private MainActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIndex,
      @NonNull TextView tvExperience, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.llIndex = llIndex;
    this.tvExperience = tvExperience;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView by hand keeps the returned view as the layout
    // root for bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_index;
      // Lookups happen in this order, so with both ll_index and vp_guide absent only ll_index is
      // reported.
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // three lookups succeed.
      return new MainActivityGuideBinding((LinearLayout) rootView, llIndex, tvExperience, vpGuide);
    }
    // Only the first missing view reaches here, named e.g. "com.ixvonia.connect:id/ll_index".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
