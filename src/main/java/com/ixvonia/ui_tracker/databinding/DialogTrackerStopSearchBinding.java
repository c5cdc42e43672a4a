/*
 * Binds dialog_tracker_stop_search, a LinearLayout root with three required text views. Both
 * inflate overloads create the tree and pass it to bind. bind resolves tv_content, tv_end_search
 * and tv_ensure in that order, then returns a holder with all three or throws naming the first one
 * missing.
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

public final class DialogTrackerStopSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndSearch;

  @NonNull
  public final TextView tvEnsure;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private DialogTrackerStopSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvEndSearch, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvEndSearch = tvEndSearch;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerStopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerStopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind; with true the parent
    // would come back instead.
    View root = inflater.inflate(R.layout.dialog_tracker_stop_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerStopSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break on a null lookup skips the constructor and leaves id holding the failed lookup.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_search;
      TextView tvEndSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSearch == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another type throws ClassCastException.
      return new DialogTrackerStopSearchBinding((LinearLayout) rootView, tvContent, tvEndSearch,
          tvEnsure);
    }
    // Converts the failing id to its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
