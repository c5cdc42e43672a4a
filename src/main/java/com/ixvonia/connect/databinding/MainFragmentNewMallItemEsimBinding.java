/*
 * Wraps the views of the main_fragment_new_mall_item_esim layout, whose root is a
 * ConstraintLayout, in one object holding its banner, list and bottom view. Both inflate overloads
 * end in bind, which finds each child by id and either builds the binding or throws naming the
 * first view it could not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.youth.banner.Banner;

public final class MainFragmentNewMallItemEsimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerEsim;

  @NonNull
  public final RecyclerView rvEsim;

  @NonNull
  public final View viewEsimBottom;

  private MainFragmentNewMallItemEsimBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerEsim, @NonNull RecyclerView rvEsim, @NonNull View viewEsimBottom) {
    this.rootView = rootView;
    this.bannerEsim = bannerEsim;
    this.rvEsim = rvEsim;
    this.viewEsimBottom = viewEsimBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentNewMallItemEsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentNewMallItemEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root view, which bind casts. Passing true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.main_fragment_new_mall_item_esim, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument overload passes
      // null together with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentNewMallItemEsimBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's ID.
    int id;
    // Lookups run in field order and stop at the first miss. If banner_esim is found but rv_esim
    // is not, id stays at R.id.rv_esim and view_esim_bottom is never checked.
    missingId: {
      id = R.id.banner_esim;
      Banner bannerEsim = ViewBindings.findChildViewById(rootView, id);
      if (bannerEsim == null) {
        break missingId;
      }

      id = R.id.rv_esim;
      RecyclerView rvEsim = ViewBindings.findChildViewById(rootView, id);
      if (rvEsim == null) {
        break missingId;
      }

      id = R.id.view_esim_bottom;
      View viewEsimBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewEsimBottom == null) {
        break missingId;
      }

      return new MainFragmentNewMallItemEsimBinding((ConstraintLayout) rootView, bannerEsim,
          rvEsim, viewEsimBottom);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // ends in id/rv_esim in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
