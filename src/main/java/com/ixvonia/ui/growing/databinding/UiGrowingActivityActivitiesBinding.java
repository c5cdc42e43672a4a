/*
 * Gives callers typed access to the activities layout: its root LinearLayout and the FrameLayout
 * container inside it. Both inflate overloads inflate the layout and then pass the view to bind.
 * bind looks up the container by id and either builds the binding or throws an exception that
 * names the missing id.
 */
package com.ixvonia.ui.growing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.growing.R;

/**
 * View binding for ui_growing_activity_activities. Every field is non-null once bind succeeds.
 */
public final class UiGrowingActivityActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private UiGrowingActivityActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGrowingActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGrowingActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, and the view is added afterwards. When a
    // parent is given, the root still gets its layout params from that parent.
    View root = inflater.inflate(R.layout.ui_growing_activity_activities, parent, false);
    if (attachToParent) {
      // parent is declared nullable, so attachToParent may only be true when a parent is supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGrowingActivityActivitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the missing view's id,
    // so the code after the block can report that id.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new UiGrowingActivityActivitiesBinding((LinearLayout) rootView, flContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
