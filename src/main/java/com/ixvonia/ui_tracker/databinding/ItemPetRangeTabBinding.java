/*
 * Wraps the item_pet_range_tab layout, a LinearLayout root holding one required TextView, so
 * callers reach that TextView through a field instead of searching by id. Both inflate overloads
 * end in bind, which also accepts an already inflated tree and throws NullPointerException naming
 * the id if the TextView is absent.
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

public final class ItemPetRangeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemPetRangeTab;

  private ItemPetRangeTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemPetRangeTab) {
    this.rootView = rootView;
    this.tvItemPetRangeTab = tvItemPetRangeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetRangeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetRangeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root;
    // the manual addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pet_range_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetRangeTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The single lookup sets id first, so the code after the block can resolve and report that
    // id's name when the TextView is missing.
    missingId: {
      id = R.id.tv_item_pet_range_tab;
      TextView tvItemPetRangeTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPetRangeTab == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ItemPetRangeTabBinding((LinearLayout) rootView, tvItemPetRangeTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
