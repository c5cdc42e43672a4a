/*
 * Gives typed access to the main_item_coverage_name layout, whose root is itself the only bound
 * view. Both inflate overloads end in bind, which wraps that root, so getRoot and tvCoverageName
 * hand back the same TextView object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class MainItemCoverageNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCoverageName;

  private MainItemCoverageNameBinding(@NonNull TextView rootView,
      @NonNull TextView tvCoverageName) {
    this.rootView = rootView;
    this.tvCoverageName = tvCoverageName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemCoverageNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemCoverageNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters; attaching happens solely
    // through addView below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_coverage_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCoverageNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the coverage-name field, so a layout whose top element is not a TextView
    // fails this cast with ClassCastException.
    TextView tvCoverageName = (TextView) rootView;

    return new MainItemCoverageNameBinding((TextView) rootView, tvCoverageName);
  }
}
