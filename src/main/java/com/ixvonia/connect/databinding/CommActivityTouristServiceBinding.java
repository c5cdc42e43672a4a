/*
 * Wraps the comm_activity_tourist_service layout. Both inflate methods build the view tree from
 * that layout and hand its root to bind. bind looks up the RecyclerView and the TextView by id and
 * passes them, with the root, to the private constructor. A caller therefore gets a binding only
 * when both child views exist and the root is a LinearLayout; otherwise bind throws and no partial
 * binding is created.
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

/**
 * View binding for comm_activity_tourist_service. Every field is non-null once bind succeeds.
 */
public final class CommActivityTouristServiceBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same View object that was handed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTouristService;

  @NonNull
  public final TextView tvPreferTips;

  private CommActivityTouristServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTouristService, @NonNull TextView tvPreferTips) {
    this.rootView = rootView;
    this.rvTouristService = rvTouristService;
    this.tvPreferTips = tvPreferTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityTouristServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityTouristServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it, while
    // attaching is deferred to the addView call below; a true attachToParent with a null parent
    // therefore fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.comm_activity_tourist_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityTouristServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_tourist_service;
      RecyclerView rvTouristService = ViewBindings.findChildViewById(rootView, id);
      if (rvTouristService == null) {
        break missingId;
      }

      id = R.id.tv_prefer_tips;
      TextView tvPreferTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferTips == null) {
        break missingId;
      }

      return new CommActivityTouristServiceBinding((LinearLayout) rootView, rvTouristService,
          tvPreferTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
