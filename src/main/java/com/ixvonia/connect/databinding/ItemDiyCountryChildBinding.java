/*
 * Binds item_diy_country_child, a RelativeLayout row holding a cb_country check box and an
 * img_selected image. inflate builds the tree and passes it to bind, which checks the two children
 * in order and throws, naming the first one absent. The layoutCountry field is the root view
 * itself, not a separate child.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ItemDiyCountryChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCountry;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout layoutCountry;

  private ItemDiyCountryChildBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbCountry,
      @NonNull ImageView imgSelected, @NonNull RelativeLayout layoutCountry) {
    this.rootView = rootView;
    this.cbCountry = cbCountry;
    this.imgSelected = imgSelected;
    this.layoutCountry = layoutCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyCountryChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyCountryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater, so bind always sees the row root;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_diy_country_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyCountryChildBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters: if both cb_country and img_selected are absent, the error names cb_country.
      CheckBox cbCountry = ViewBindings.findChildViewById(rootView, R.id.cb_country);
      if (cbCountry == null) {
        id = R.id.cb_country;
        break missingId;
      }

      ImageView imgSelected = ViewBindings.findChildViewById(rootView, R.id.img_selected);
      if (imgSelected == null) {
        id = R.id.img_selected;
        break missingId;
      }

      // The root is taken directly because findChildViewById looks only through the root's
      // children, so a lookup would never return the root itself.
      RelativeLayout layoutCountry = (RelativeLayout) rootView;

      return new ItemDiyCountryChildBinding((RelativeLayout) rootView, cbCountry, imgSelected,
          layoutCountry);
    }
    // Reached only after a break, so id holds the absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
