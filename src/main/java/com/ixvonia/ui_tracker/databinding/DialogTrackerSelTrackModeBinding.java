/*
 * Binds dialog_tracker_sel_track_mode, a LinearLayout root with four required text views.
 * Inflation goes through either inflate overload, and both end in bind. bind checks each child id
 * in turn and either returns a fully populated holder or throws naming the first missing id. The
 * holder's references are final, so they point at the same views for as long as it is kept.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class DialogTrackerSelTrackModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are children found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrace;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private DialogTrackerSelTrackModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvMap, @NonNull TextView tvTitle,
      @NonNull TextView tvTrace) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMap = tvMap;
    this.tvTitle = tvTitle;
    this.tvTrace = tvTrace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerSelTrackModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerSelTrackModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is the layout root and the parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_tracker_sel_track_mode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerSelTrackModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so with several views missing, tv_cancel is reported first if it
    // is among them.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trace;
      TextView tvTrace = ViewBindings.findChildViewById(rootView, id);
      if (tvTrace == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // has a different type.
      return new DialogTrackerSelTrackModeBinding((LinearLayout) rootView, tvCancel, tvMap, tvTitle,
          tvTrace);
    }
    // Reached only after a break; id then holds the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every public field non-null, as its annotation promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
