/*
 * Binds item_diy_country_group, a RelativeLayout root holding a cb_select_all check box and a
 * continent text view. The inflate overloads create the tree and call bind. bind looks up both
 * children in order and either returns a holder with non-null fields or throws, naming the first
 * missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ItemDiyCountryGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView continent;

  /**
   * Private, so every instance comes through bind's null checks.
   */
  private ItemDiyCountryGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull TextView continent) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.continent = continent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyCountryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyCountryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params; attachment is the
    // explicit addView step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diy_country_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyCountryGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // If cb_select_all is missing, the error names it even when continent is missing too,
      // because the break skips the later lookup.
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, R.id.cb_select_all);
      if (cbSelectAll == null) {
        id = R.id.cb_select_all;
        break missingId;
      }

      // The assignment throws ClassCastException if the view with id continent is not a TextView.
      TextView continent = ViewBindings.findChildViewById(rootView, R.id.continent);
      if (continent == null) {
        id = R.id.continent;
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ItemDiyCountryGroupBinding((RelativeLayout) rootView, cbSelectAll, continent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
