/*
 * Binds a bottom date selector layout: a LinearLayout root with cancel and confirm buttons, two
 * MyNumberPicker widgets for month and year, and two centre TextViews. The inflate overloads
 * inflate the layout and send the root to bind. bind searches the six children in a fixed order
 * and returns a binding holding all of them, or throws a NullPointerException naming the first id
 * it could not find. The private constructor is reached only through bind, so every instance has
 * all six views set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.personal.view.MyNumberPicker;

public final class UiPersonalBottomDateSelectorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as MyNumberPicker, so the layout must declare that exact class or a subclass under
   * numberPicker_month.
   */
  @NonNull
  public final MyNumberPicker numberPickerMonth;

  @NonNull
  public final MyNumberPicker numberPickerYear;

  @NonNull
  public final TextView tvCenterMonth;

  @NonNull
  public final TextView tvCenterYear;

  private UiPersonalBottomDateSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull MyNumberPicker numberPickerMonth, @NonNull MyNumberPicker numberPickerYear,
      @NonNull TextView tvCenterMonth, @NonNull TextView tvCenterYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.numberPickerMonth = numberPickerMonth;
    this.numberPickerYear = numberPickerYear;
    this.tvCenterMonth = tvCenterMonth;
    this.tvCenterYear = tvCenterYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalBottomDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalBottomDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; parent, when given,
    // only sets its layout params.
    View root = inflater.inflate(R.layout.ui_personal_bottom_date_selector, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalBottomDateSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The six lookups run in this order, each preceded by setting id; if both buttons are found
      // but numberPicker_month is not, the block is left with id equal to R.id.numberPicker_month.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.numberPicker_month;
      MyNumberPicker numberPickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMonth == null) {
        break missingId;
      }

      id = R.id.numberPicker_year;
      MyNumberPicker numberPickerYear = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerYear == null) {
        break missingId;
      }

      id = R.id.tv_center_month;
      TextView tvCenterMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterMonth == null) {
        break missingId;
      }

      id = R.id.tv_center_year;
      TextView tvCenterYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterYear == null) {
        break missingId;
      }

      // Built only once all six views are non-null; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new UiPersonalBottomDateSelectorBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          numberPickerMonth, numberPickerYear, tvCenterMonth, tvCenterYear);
    }
    // Converts the id that caused the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
