/*
 * Binds the main_item_global_country layout, a FrameLayout root with an AppCompatTextView for the
 * country and a plain View for the line. inflate builds the tree and passes it to bind. bind
 * resolves both children by id in order, returning the binding when both exist and throwing with
 * the first missing id otherwise.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemGlobalCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final View vLine;

  private MainItemGlobalCountryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvCountry, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCountry = tvCountry;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemGlobalCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGlobalCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attachment happens only through addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_global_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGlobalCountryBinding bind(@NonNull View rootView) {
    // A missing required child view ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.tv_country;
      // The generic lookup casts the found view to AppCompatTextView; a view with this id but
      // another type throws ClassCastException instead of falling through to the break.
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // v_line is bound as a plain View, so any view type with this id is accepted; only its
      // absence triggers the break.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; other root types throw
      // ClassCastException.
      return new MainItemGlobalCountryBinding((FrameLayout) rootView, tvCountry, vLine);
    }
    // id holds whichever of tv_country or v_line failed, checked in that order, and is resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
