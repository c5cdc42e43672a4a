/*
 * Wraps the personal_dialog_select_device layout: two Buttons, a RecyclerView and a title TextView
 * under a LinearLayout root. The inflate overloads inflate the layout, attach it to a parent only
 * on request, and pass the root to bind. bind resolves the four views by id in field order and
 * throws NullPointerException naming the first one absent. Otherwise it builds the binding.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_dialog_select_device. Every field is non-null once bind succeeds.
 */
public final class PersonalDialogSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view at dialog_qa_btn_cancel must be a Button or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final Button dialogQaBtnCancel;

  @NonNull
  public final Button dialogQaBtnOk;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all four views are found.
   */
  private PersonalDialogSelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogQaBtnCancel, @NonNull Button dialogQaBtnOk,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogQaBtnCancel = dialogQaBtnCancel;
    this.dialogQaBtnOk = dialogQaBtnOk;
    this.rvDevice = rvDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below so the inflater
    // returns the root.
    View root = inflater.inflate(R.layout.personal_dialog_select_device, parent, false);
    // A true value requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDialogSelectDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null, leaving id set to that id for the error path.
    missingId: {
      id = R.id.dialog_qa_btn_cancel;
      Button dialogQaBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogQaBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_qa_btn_ok;
      Button dialogQaBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogQaBtnOk == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PersonalDialogSelectDeviceBinding((LinearLayout) rootView, dialogQaBtnCancel,
          dialogQaBtnOk, rvDevice, tvTitle);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
