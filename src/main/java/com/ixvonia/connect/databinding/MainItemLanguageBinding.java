/*
 * Binds the R.layout.main_item_language row: a FrameLayout root holding a RadioButton and a
 * TextView. inflate creates the root, adds it to the parent only on request and hands it to bind.
 * bind finds both children by id and builds the binding, or throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton rbLanguage;

  @NonNull
  public final TextView tvLanguage;

  private MainItemLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton rbLanguage, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.rbLanguage = rbLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is left to the next step, so the item
    // view is what gets bound.
    View root = inflater.inflate(R.layout.main_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // This lookup runs first, so when both ids are absent the error names rb_language.
      id = R.id.rb_language;
      RadioButton rbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rbLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException at this cast.
      return new MainItemLanguageBinding((FrameLayout) rootView, rbLanguage, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
