/*
 * Binds the main_item_days_type layout, a LinearLayout root holding one TextView found by id.
 * inflate builds the view tree and passes it to bind, which looks the child up and either
 * constructs the binding or throws when the child is absent.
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

public final class MainItemDaysTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDaysInfo;

  private MainItemDaysTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDaysInfo) {
    this.rootView = rootView;
    this.tvDaysInfo = tvDaysInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDaysTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDaysTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the view from being added twice; addView below attaches it on
    // request and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.main_item_days_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDaysTypeBinding bind(@NonNull View rootView) {
    // A missing required child view ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.tv_days_info;
      // findChildViewById returns null when no view with this id sits under rootView, which sends
      // control to the break.
      TextView tvDaysInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new MainItemDaysTypeBinding((LinearLayout) rootView, tvDaysInfo);
    }
    // Reached only through a break, when id holds the lookup that came back null; getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
