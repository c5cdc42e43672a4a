/*
 * Wraps the ui_common_cys_pay_activity layout in a typed holder so callers reach its views through
 * fields instead of repeated ID lookups. The static inflate methods build the view tree from that
 * layout and pass its top view to bind. bind finds sixteen child views by ID: a button, a
 * checkbox, seven EditText inputs, two LinearLayout containers, three radio buttons, a radio group
 * and a text view. The private constructor then stores them in public final fields. bind either
 * returns a fully populated instance or throws, and nothing changes after construction.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiCommonCysPayActivityBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is kept private and exposed through getRoot with its
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a view that bind has already
   * checked is non-null, so callers can use them without null checks for the life of this object.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editForename;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final EditText editPostalCode;

  @NonNull
  public final EditText editSurname;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutCardInfo;

  @NonNull
  public final RadioButton rbAmerica;

  @NonNull
  public final RadioButton rbCanada;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioGroup rgCountry;

  @NonNull
  public final TextView tvProvince;

  /**
   * Private so instances come only from bind, which guarantees every argument was found. The
   * argument order must match the call in bind.
   */
  private UiCommonCysPayActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox checkbox, @NonNull EditText editAddress, @NonNull EditText editCity,
      @NonNull EditText editEmail, @NonNull EditText editForename,
      @NonNull EditText editPhoneNumber, @NonNull EditText editPostalCode,
      @NonNull EditText editSurname, @NonNull LinearLayout layoutAgreement,
      @NonNull LinearLayout layoutCardInfo, @NonNull RadioButton rbAmerica,
      @NonNull RadioButton rbCanada, @NonNull RadioButton rbOther, @NonNull RadioGroup rgCountry,
      @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.editAddress = editAddress;
    this.editCity = editCity;
    this.editEmail = editEmail;
    this.editForename = editForename;
    this.editPhoneNumber = editPhoneNumber;
    this.editPostalCode = editPostalCode;
    this.editSurname = editSurname;
    this.layoutAgreement = layoutAgreement;
    this.layoutCardInfo = layoutCardInfo;
    this.rbAmerica = rbAmerica;
    this.rbCanada = rbCanada;
    this.rbOther = rbOther;
    this.rgCountry = rgCountry;
    this.tvProvince = tvProvince;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers get
   * the layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout params and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static UiCommonCysPayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonCysPayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because LayoutInflater.inflate
    // returns the parent instead of the layout's own top view when attachToRoot is true, and bind
    // needs the latter. The parent is still passed so the root receives layout params suited to
    // it.
    View root = inflater.inflate(R.layout.ui_common_cys_pay_activity, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from any source as long as its top view is a RelativeLayout containing all
   * sixteen IDs; otherwise the cast in the return throws ClassCastException.
   */
  @NonNull
  public static UiCommonCysPayActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one leaves the block
    // and its ID is reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. The label
    // and the later local String can both be called missingId because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      // id is set before each lookup so that on a break it still holds the ID that was not found.
      // For example, if btn_next and checkbox are found but edit_address is absent, the error
      // names edit_address.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_city;
      EditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_forename;
      EditText editForename = ViewBindings.findChildViewById(rootView, id);
      if (editForename == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_postal_code;
      EditText editPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editPostalCode == null) {
        break missingId;
      }

      id = R.id.edit_surname;
      EditText editSurname = ViewBindings.findChildViewById(rootView, id);
      if (editSurname == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layout_card_info;
      LinearLayout layoutCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardInfo == null) {
        break missingId;
      }

      id = R.id.rb_america;
      RadioButton rbAmerica = ViewBindings.findChildViewById(rootView, id);
      if (rbAmerica == null) {
        break missingId;
      }

      id = R.id.rb_canada;
      RadioButton rbCanada = ViewBindings.findChildViewById(rootView, id);
      if (rbCanada == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rg_country;
      RadioGroup rgCountry = ViewBindings.findChildViewById(rootView, id);
      if (rgCountry == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast assumes the layout's top element
      // is a RelativeLayout.
      return new UiCommonCysPayActivityBinding((RelativeLayout) rootView, btnNext, checkbox,
          editAddress, editCity, editEmail, editForename, editPhoneNumber, editPostalCode,
          editSurname, layoutAgreement, layoutCardInfo, rbAmerica, rbCanada, rbOther, rgCountry,
          tvProvince);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, rather than later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
