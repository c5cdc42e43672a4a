/*
 * Binds the item_requirement_training_tab layout, whose root is itself the only TextView. No id
 * lookup happens: bind casts the root and stores it twice, as the root and as tvTab.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.ui_tracker.R;

public final class ItemRequirementTrainingTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * Both arguments are the same TextView when built through bind, so writing through tvTab also
   * changes getRoot().
   */
  private ItemRequirementTrainingTabBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequirementTrainingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequirementTrainingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_requirement_training_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequirementTrainingTabBinding bind(@NonNull View rootView) {
    // Explicit null guard, because with no child lookup nothing else would report a null root
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvTab = (TextView) rootView;
    return new ItemRequirementTrainingTabBinding((TextView) rootView, tvTab);
  }
}
