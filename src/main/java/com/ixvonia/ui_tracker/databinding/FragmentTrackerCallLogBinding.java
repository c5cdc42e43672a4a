/*
 * Binds the call log layout, a LinearLayout root holding a RecyclerView. inflate creates the view
 * and passes it to bind, which casts the root first and then finds the list by id. The root is
 * reachable two ways, through getRoot and through llRoot.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class FragmentTrackerCallLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvCallLog;

  private FragmentTrackerCallLogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvCallLog) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvCallLog = rvCallLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent. A true attachToParent requires a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.fragment_tracker_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerCallLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    LinearLayout llRoot = (LinearLayout) rootView;

    // The root has already been cast above, so a root that is not a LinearLayout throws a
    // ClassCastException before the RecyclerView is checked.
    int id;
    missingId: {
      id = R.id.rv_call_log;
      RecyclerView rvCallLog = ViewBindings.findChildViewById(rootView, id);
      if (rvCallLog == null) {
        break missingId;
      }

      // rv_call_log is the only child checked. When it is absent, control falls out of the block
      // and its name is reported.
      return new FragmentTrackerCallLogBinding((LinearLayout) rootView, llRoot, rvCallLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
