/*
 * Wraps a layout whose root view is itself the content TextView, so no child lookup is needed.
 * Both fields point at the same view object. Callers either inflate the layout here or pass an
 * existing TextView to bind.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.ui.common.R;

public final class CommItemDialogContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Both arguments are the same view when built through bind.
   */
  private CommItemDialogContentBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is expected to be a TextView; bind casts it directly.
    View root = inflater.inflate(R.layout.comm_item_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemDialogContentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced when the code runs, so this explicit check gives a
    // null argument a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as tvContent. A root of any other view type throws ClassCastException here
    // rather than a missing-view error.
    TextView tvContent = (TextView) rootView;

    return new CommItemDialogContentBinding((TextView) rootView, tvContent);
  }
}
