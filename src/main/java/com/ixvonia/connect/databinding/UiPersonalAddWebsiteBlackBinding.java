/*
 * Binds the add-website list layout, a LinearLayout root with a CheckBox, an XEditText input, a
 * RelativeLayout row and a RecyclerView, to typed fields. inflate creates the view tree and passes
 * its root to bind. bind looks up the four children in order and constructs the binding only if
 * all of them are present. Otherwise it throws with the resource name of the first missing one.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.XEditText;

public final class UiPersonalAddWebsiteBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAddWebsite;

  @NonNull
  public final XEditText etWebsite;

  @NonNull
  public final RelativeLayout rlAddWebsite;

  @NonNull
  public final RecyclerView rvBlackWebsite;

  private UiPersonalAddWebsiteBlackBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAddWebsite, @NonNull XEditText etWebsite,
      @NonNull RelativeLayout rlAddWebsite, @NonNull RecyclerView rvBlackWebsite) {
    this.rootView = rootView;
    this.cbAddWebsite = cbAddWebsite;
    this.etWebsite = etWebsite;
    this.rlAddWebsite = rlAddWebsite;
    this.rvBlackWebsite = rvBlackWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalAddWebsiteBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalAddWebsiteBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root, which bind needs, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.ui_personal_add_website_black, parent, false);
    // attachToParent true requires a non-null parent; a null one throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalAddWebsiteBlackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break always leaves id naming the view that was
      // null: if cb_add_website and et_website exist but rl_add_website does not, the message
      // names rl_add_website.
      id = R.id.cb_add_website;
      CheckBox cbAddWebsite = ViewBindings.findChildViewById(rootView, id);
      if (cbAddWebsite == null) {
        break missingId;
      }

      id = R.id.et_website;
      XEditText etWebsite = ViewBindings.findChildViewById(rootView, id);
      if (etWebsite == null) {
        break missingId;
      }

      id = R.id.rl_add_website;
      RelativeLayout rlAddWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rlAddWebsite == null) {
        break missingId;
      }

      id = R.id.rv_black_website;
      RecyclerView rvBlackWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rvBlackWebsite == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // raises ClassCastException rather than the missing-view error.
      return new UiPersonalAddWebsiteBlackBinding((LinearLayout) rootView, cbAddWebsite, etWebsite,
          rlAddWebsite, rvBlackWebsite);
    }
    // getResourceName converts the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
