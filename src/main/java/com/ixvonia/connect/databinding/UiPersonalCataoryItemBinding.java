/*
 * Binds a category item layout whose LinearLayout root also serves as the llForbid field, with two
 * TextViews found inside it. inflate inflates the layout and passes the root to bind. bind looks
 * up cataory_name, casts the root, then looks up tv_forbid_cataory, throwing with the missing id's
 * name if a lookup returns null.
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

import com.ixvonia.connect.R;

public final class UiPersonalCataoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cataoryName;

  /**
   * Set by bind to the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llForbid;

  @NonNull
  public final TextView tvForbidCataory;

  private UiPersonalCataoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cataoryName, @NonNull LinearLayout llForbid,
      @NonNull TextView tvForbidCataory) {
    this.rootView = rootView;
    this.cataoryName = cataoryName;
    this.llForbid = llForbid;
    this.tvForbidCataory = tvForbidCataory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalCataoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent and no attachment, leaving the caller to add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalCataoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent only affects
    // layout params.
    View root = inflater.inflate(R.layout.ui_personal_cataory_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalCataoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a null result leaves it naming that view.
      id = R.id.cataory_name;
      TextView cataoryName = ViewBindings.findChildViewById(rootView, id);
      if (cataoryName == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type throws
      // ClassCastException only after cataory_name has been found, and before tv_forbid_cataory is
      // checked.
      LinearLayout llForbid = (LinearLayout) rootView;

      id = R.id.tv_forbid_cataory;
      TextView tvForbidCataory = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidCataory == null) {
        break missingId;
      }

      // The root is cast again here, so llForbid and rootView refer to one instance.
      return new UiPersonalCataoryItemBinding((LinearLayout) rootView, cataoryName, llForbid,
          tvForbidCataory);
    }
    // Reached after a break, with id naming whichever text view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
