/*
 * Wraps an inflated main_settings_item_message_hint layout whose root is a LinearLayout, keeping
 * direct references to its hint and message TextViews. Callers get an instance from inflate, which
 * builds the views and hands the root to bind. They can also call bind alone on a view inflated
 * elsewhere. bind looks up each id and either returns the binding or throws, naming the first id
 * it could not find.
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

/**
 * View binding for main_settings_item_message_hint. Every field is non-null once bind succeeds.
 */
public final class MainSettingsItemMessageHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView message;

  private MainSettingsItemMessageHintBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.hint = hint;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsItemMessageHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsItemMessageHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view. The explicit addView below does the attaching, so passing true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.main_settings_item_message_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsItemMessageHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new MainSettingsItemMessageHintBinding((LinearLayout) rootView, hint, message);
    }
    // Reached only through break, so id still holds the lookup that failed. With hint found but
    // message absent, id is R.id.message, and the exception text ends with the name
    // getResourceName gives it, in the form package:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
