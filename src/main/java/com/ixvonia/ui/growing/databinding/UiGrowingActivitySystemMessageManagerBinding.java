/*
 * Gives callers typed access to the system message manager layout: the root LinearLayout, an inner
 * LinearLayout and a RecyclerView. Both inflate overloads inflate the layout and call bind. bind
 * resolves the two children by id and throws with the missing id's name if either one is absent.
 */
package com.ixvonia.ui.growing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.growing.R;

/**
 * View binding for ui_growing_activity_system_message_manager. Every field is non-null once bind succeeds.
 */
public final class UiGrowingActivitySystemMessageManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView rvMessage;

  private UiGrowingActivitySystemMessageManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView, @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGrowingActivitySystemMessageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGrowingActivitySystemMessageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the view is added to parent only on request. A
    // null parent with attachToParent set to true is not allowed.
    View root = inflater.inflate(R.layout.ui_growing_activity_system_message_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGrowingActivitySystemMessageManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup searches the root's descendants, not the root itself. parentView is therefore a
      // separate LinearLayout from the one getRoot returns.
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.rv_message;
      // This is reached only when parentView was found. A missing RecyclerView leaves id set to
      // rv_message for the exception message.
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayout, or this cast throws.
      return new UiGrowingActivitySystemMessageManagerBinding((LinearLayout) rootView, parentView,
          rvMessage);
    }
    // The exception names whichever of the two ids was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
