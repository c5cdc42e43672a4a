/*
 * Inflates comm_activity_tourist_esim and keeps typed references to its LinearLayout root and four
 * required children: a LinearLayout, a RecyclerView, a SmartRefreshLayout and a TextView. Both
 * inflate overloads hand the root to bind. bind checks each id in a fixed order and builds the
 * binding only when every child exists. Otherwise it throws a NullPointerException naming the
 * first missing resource.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for comm_activity_tourist_esim. Every field is non-null once bind succeeds.
 */
public final class CommActivityTouristEsimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTouristEsim;

  @NonNull
  public final RecyclerView rvEsim;

  @NonNull
  public final SmartRefreshLayout srEsim;

  @NonNull
  public final TextView tvPreferTips;

  /**
   * Arguments go in the same order as the lookups in bind; each has a distinct type except the
   * root and llTouristEsim, which are both LinearLayouts.
   */
  private CommActivityTouristEsimBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTouristEsim, @NonNull RecyclerView rvEsim,
      @NonNull SmartRefreshLayout srEsim, @NonNull TextView tvPreferTips) {
    this.rootView = rootView;
    this.llTouristEsim = llTouristEsim;
    this.rvEsim = rvEsim;
    this.srEsim = srEsim;
    this.tvPreferTips = tvPreferTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityTouristEsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityTouristEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_activity_tourist_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityTouristEsimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null result the break leaves id set to the failed lookup, and the constructor call is
    // skipped.
    missingId: {
      id = R.id.ll_tourist_esim;
      LinearLayout llTouristEsim = ViewBindings.findChildViewById(rootView, id);
      if (llTouristEsim == null) {
        break missingId;
      }

      id = R.id.rv_esim;
      RecyclerView rvEsim = ViewBindings.findChildViewById(rootView, id);
      if (rvEsim == null) {
        break missingId;
      }

      id = R.id.sr_esim;
      SmartRefreshLayout srEsim = ViewBindings.findChildViewById(rootView, id);
      if (srEsim == null) {
        break missingId;
      }

      id = R.id.tv_prefer_tips;
      TextView tvPreferTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferTips == null) {
        break missingId;
      }

      // All four children are non-null here; the root cast requires a LinearLayout.
      return new CommActivityTouristEsimBinding((LinearLayout) rootView, llTouristEsim, rvEsim,
          srEsim, tvPreferTips);
    }
    // Example: if only tv_prefer_tips is absent, the first three checks pass and the message names
    // tv_prefer_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
