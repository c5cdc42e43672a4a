/*
 * Binds the views of the login_activity_select_permanent_area layout to typed, non-null fields.
 * Both inflate overloads build the layout and pass its root to bind. bind resolves ten child IDs
 * in a fixed order, throws a NullPointerException naming the first absent one, and otherwise casts
 * the root to ConstraintLayout and fills every field through the private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginActivitySelectPermanentAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as plain View, so any view class under R.id.lineOne is accepted; lineTwo below works the
   * same way.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout llSelectPermanentArea;

  /**
   * Declared as ImageView, so the view under R.id.tv_country must be an ImageView or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView tvCountry;

  @NonNull
  public final TextView tvNewAccountRegister;

  /**
   * The field tvPleaseCheckedTip below comes from the resource ID tvPleaseChecked_tip, so its
   * field name and its ID differ in spelling.
   */
  @NonNull
  public final TextView tvPleaseChecked;

  @NonNull
  public final TextView tvPleaseCheckedTip;

  @NonNull
  public final TextView tvSelectCountryName;

  @NonNull
  public final TextView tvSelectPermanentArea;

  /**
   * Private and called only from bind, which has already rejected any missing view, so no argument
   * reaching it is null.
   */
  private LoginActivitySelectPermanentAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull View lineOne, @NonNull View lineTwo,
      @NonNull LinearLayout llSelectPermanentArea, @NonNull ImageView tvCountry,
      @NonNull TextView tvNewAccountRegister, @NonNull TextView tvPleaseChecked,
      @NonNull TextView tvPleaseCheckedTip, @NonNull TextView tvSelectCountryName,
      @NonNull TextView tvSelectPermanentArea) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.llSelectPermanentArea = llSelectPermanentArea;
    this.tvCountry = tvCountry;
    this.tvNewAccountRegister = tvNewAccountRegister;
    this.tvPleaseChecked = tvPleaseChecked;
    this.tvPleaseCheckedTip = tvPleaseCheckedTip;
    this.tvSelectCountryName = tvSelectCountryName;
    this.tvSelectPermanentArea = tvSelectPermanentArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivitySelectPermanentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySelectPermanentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is handed to bind; attaching with a null
    // parent would throw at addView.
    View root = inflater.inflate(R.layout.login_activity_select_permanent_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivitySelectPermanentAreaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the field order shown. If btnNext, lineOne and lineTwo are found but
    // llSelectPermanentArea is not, the break leaves id on llSelectPermanentArea and the remaining
    // six IDs are skipped.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.llSelectPermanentArea;
      LinearLayout llSelectPermanentArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPermanentArea == null) {
        break missingId;
      }

      id = R.id.tv_country;
      ImageView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvNewAccountRegister;
      TextView tvNewAccountRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvNewAccountRegister == null) {
        break missingId;
      }

      id = R.id.tvPleaseChecked;
      TextView tvPleaseChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseChecked == null) {
        break missingId;
      }

      id = R.id.tvPleaseChecked_tip;
      TextView tvPleaseCheckedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseCheckedTip == null) {
        break missingId;
      }

      id = R.id.tvSelectCountryName;
      TextView tvSelectCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryName == null) {
        break missingId;
      }

      id = R.id.tvSelectPermanentArea;
      TextView tvSelectPermanentArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPermanentArea == null) {
        break missingId;
      }

      // All ten views are present at this point; only a root that is not a ConstraintLayout can
      // still fail here.
      return new LoginActivitySelectPermanentAreaBinding((ConstraintLayout) rootView, btnNext,
          lineOne, lineTwo, llSelectPermanentArea, tvCountry, tvNewAccountRegister,
          tvPleaseChecked, tvPleaseCheckedTip, tvSelectCountryName, tvSelectPermanentArea);
    }
    // Turns the stored ID back into its resource name, for example the tvPleaseChecked_tip entry,
    // so the error points at the layout XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
