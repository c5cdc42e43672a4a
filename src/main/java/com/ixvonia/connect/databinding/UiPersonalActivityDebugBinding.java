/*
 * Binds the ui_personal_activity_debug layout, rooted at a ScrollView, to nine buttons, one
 * EditText and one TextView, held in final fields. Either inflate overload creates the tree and
 * delegates to bind. bind resolves the eleven children in a fixed order and only then constructs
 * the binding. A missing child stops bind with a NullPointerException carrying its resource name,
 * so callers do not receive an instance with an absent view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityDebugBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The ids mix camelCase (R.id.btnDecrypt) and snake_case (R.id.btn_use_google_map), but every
   * field name is camelCase, so an id cannot be inferred from its field.
   */
  @NonNull
  public final Button btnAnalogMessageData;

  @NonNull
  public final Button btnDecrypt;

  @NonNull
  public final Button btnInsideCommonLogin;

  @NonNull
  public final Button btnLockScreenMessages;

  @NonNull
  public final Button btnNoNetworkInfo;

  @NonNull
  public final Button btnSimulateMessage;

  @NonNull
  public final Button btnTestEuropeLogin;

  @NonNull
  public final Button btnTestVerCode;

  @NonNull
  public final Button btnUseGoogleMap;

  @NonNull
  public final EditText etEncode;

  @NonNull
  public final TextView tvResult;

  /**
   * Private; only bind calls it, and only after all eleven lookups have returned non-null views.
   */
  private UiPersonalActivityDebugBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAnalogMessageData, @NonNull Button btnDecrypt,
      @NonNull Button btnInsideCommonLogin, @NonNull Button btnLockScreenMessages,
      @NonNull Button btnNoNetworkInfo, @NonNull Button btnSimulateMessage,
      @NonNull Button btnTestEuropeLogin, @NonNull Button btnTestVerCode,
      @NonNull Button btnUseGoogleMap, @NonNull EditText etEncode, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnAnalogMessageData = btnAnalogMessageData;
    this.btnDecrypt = btnDecrypt;
    this.btnInsideCommonLogin = btnInsideCommonLogin;
    this.btnLockScreenMessages = btnLockScreenMessages;
    this.btnNoNetworkInfo = btnNoNetworkInfo;
    this.btnSimulateMessage = btnSimulateMessage;
    this.btnTestEuropeLogin = btnTestEuropeLogin;
    this.btnTestVerCode = btnTestVerCode;
    this.btnUseGoogleMap = btnUseGoogleMap;
    this.etEncode = etEncode;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachment off, so the returned root has no LayoutParams until
    // it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the root's LayoutParams;
    // attachment follows below if requested.
    View root = inflater.inflate(R.layout.ui_personal_activity_debug, parent, false);
    // attachToParent set to true with a null parent is not supported here; the call needs a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    // Each lookup updates id first, so a break leaves id holding the id that was not found, and
    // code after the block reports it.
    missingId: {
      id = R.id.btnAnalogMessageData;
      Button btnAnalogMessageData = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalogMessageData == null) {
        break missingId;
      }

      id = R.id.btnDecrypt;
      Button btnDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrypt == null) {
        break missingId;
      }

      id = R.id.btnInsideCommonLogin;
      Button btnInsideCommonLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnInsideCommonLogin == null) {
        break missingId;
      }

      id = R.id.btnLockScreenMessages;
      Button btnLockScreenMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnLockScreenMessages == null) {
        break missingId;
      }

      id = R.id.btnNoNetworkInfo;
      Button btnNoNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnNoNetworkInfo == null) {
        break missingId;
      }

      id = R.id.btnSimulateMessage;
      Button btnSimulateMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulateMessage == null) {
        break missingId;
      }

      id = R.id.btnTestEuropeLogin;
      Button btnTestEuropeLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnTestEuropeLogin == null) {
        break missingId;
      }

      id = R.id.btnTestVerCode;
      Button btnTestVerCode = ViewBindings.findChildViewById(rootView, id);
      if (btnTestVerCode == null) {
        break missingId;
      }

      // This id is the snake_case form, unlike the camelCase button ids before it, so the lookup
      // depends on R.id.btn_use_google_map keeping that spelling in the layout.
      id = R.id.btn_use_google_map;
      Button btnUseGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (btnUseGoogleMap == null) {
        break missingId;
      }

      id = R.id.et_encode;
      EditText etEncode = ViewBindings.findChildViewById(rootView, id);
      if (etEncode == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Cast to ScrollView, which throws ClassCastException if the layout root is another type;
      // this is reached only after every child was found.
      return new UiPersonalActivityDebugBinding((ScrollView) rootView, btnAnalogMessageData,
          btnDecrypt, btnInsideCommonLogin, btnLockScreenMessages, btnNoNetworkInfo,
          btnSimulateMessage, btnTestEuropeLogin, btnTestVerCode, btnUseGoogleMap, etEncode,
          tvResult);
    }
    // If every button were present but et_encode were absent, the nine button lookups pass, id
    // holds R.id.et_encode, and getResourceName returns <package>:id/et_encode for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, and inflate with it, without returning a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
