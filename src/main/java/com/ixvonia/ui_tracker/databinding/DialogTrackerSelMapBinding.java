/*
 * Binds the dialog_tracker_sel_map layout, whose LinearLayout root holds three required text
 * views. The inflate overloads create the view tree and hand it to bind. bind looks up each text
 * view by id and builds the holder, or it throws with the resource name of the first view it
 * cannot find.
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

public final class DialogTrackerSelMapBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gyBaidu;

  @NonNull
  public final TextView gyCancel;

  @NonNull
  public final TextView gyGoogle;

  /**
   * Private; bind is the only caller here and passes views it has already checked for null.
   */
  private DialogTrackerSelMapBinding(@NonNull LinearLayout rootView, @NonNull TextView gyBaidu,
      @NonNull TextView gyCancel, @NonNull TextView gyGoogle) {
    this.rootView = rootView;
    this.gyBaidu = gyBaidu;
    this.gyCancel = gyCancel;
    this.gyGoogle = gyGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerSelMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach off; the caller then decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerSelMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root and not the parent; the
    // optional attach is done separately below.
    View root = inflater.inflate(R.layout.dialog_tracker_sel_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerSelMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block early, skipping the constructor, and id is left
    // holding the id that failed.
    missingId: {
      id = R.id.gy_baidu;
      TextView gyBaidu = ViewBindings.findChildViewById(rootView, id);
      if (gyBaidu == null) {
        break missingId;
      }

      id = R.id.gy_cancel;
      TextView gyCancel = ViewBindings.findChildViewById(rootView, id);
      if (gyCancel == null) {
        break missingId;
      }

      id = R.id.gy_google;
      TextView gyGoogle = ViewBindings.findChildViewById(rootView, id);
      if (gyGoogle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all three lookups
      // succeed.
      return new DialogTrackerSelMapBinding((LinearLayout) rootView, gyBaidu, gyCancel, gyGoogle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
