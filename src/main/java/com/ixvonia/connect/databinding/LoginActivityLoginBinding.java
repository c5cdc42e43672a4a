/*
 * Binds the views of the login_activity_login layout to typed, non-null fields so screen code can
 * use them without its own lookups. Either inflate overload builds the layout and passes its top
 * view to bind. bind looks up fourteen child IDs in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it casts the root to
 * ScrollView and passes everything to the private constructor. All references are final, so a
 * binding keeps the same views for its whole life.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, held privately and exposed through getRoot; bind gets it by casting the
   * view it was given, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /** Agreement checkbox. */
  @NonNull
  public final AppCompatCheckBox cbAgreement;

  /**
   * Set from R.id.container; like every public view field, it is non-null whenever bind returns,
   * because bind checks each lookup before construction.
   */
  @NonNull
  public final LinearLayout container;

  /** Close login page button. */
  @NonNull
  public final ImageView imgClose;

  /** Main login button icon. */
  @NonNull
  public final ImageView ivMainLogin;

  /** Secondary login icon. */
  @NonNull
  public final ImageView ivSecondaryLogin;

  /** Guest entrance container. */
  @NonNull
  public final LinearLayout llGuest;

  /**
   * Set from R.id.login_logo and typed as ImageView, so a view of another class under that ID
   * makes bind's assignment throw ClassCastException.
   */
  @NonNull
  public final ImageView loginLogo;

  /** Read and agree to the agreement layout. */
  @NonNull
  public final RelativeLayout rlAllRead;

  /** Email login or register button layout. */
  @NonNull
  public final RelativeLayout rlLoginOrRegisterWithEmail;

  /** Google login or register button layout. */
  @NonNull
  public final RelativeLayout rlLoginOrRegisterWithGoogle;

  /** Phone login or register button layout. */
  @NonNull
  public final RelativeLayout rlLoginOrRegisterWithPhone;

  /** Read and agree hint text. */
  @NonNull
  public final TextView tvAllRead;

  /** Main login button text. */
  @NonNull
  public final TextView tvMainLogin;

  /** Secondary login text. */
  @NonNull
  public final TextView tvSecondaryLogin;

  /**
   * Private, so it is only reached from bind after every lookup has succeeded; the constructor
   * itself does no checking.
   */
  private LoginActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox cbAgreement, @NonNull LinearLayout container,
      @NonNull ImageView imgClose, @NonNull ImageView ivMainLogin,
      @NonNull ImageView ivSecondaryLogin, @NonNull LinearLayout llGuest,
      @NonNull ImageView loginLogo, @NonNull RelativeLayout rlAllRead,
      @NonNull RelativeLayout rlLoginOrRegisterWithEmail,
      @NonNull RelativeLayout rlLoginOrRegisterWithGoogle,
      @NonNull RelativeLayout rlLoginOrRegisterWithPhone, @NonNull TextView tvAllRead,
      @NonNull TextView tvMainLogin, @NonNull TextView tvSecondaryLogin) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.container = container;
    this.imgClose = imgClose;
    this.ivMainLogin = ivMainLogin;
    this.ivSecondaryLogin = ivSecondaryLogin;
    this.llGuest = llGuest;
    this.loginLogo = loginLogo;
    this.rlAllRead = rlAllRead;
    this.rlLoginOrRegisterWithEmail = rlLoginOrRegisterWithEmail;
    this.rlLoginOrRegisterWithGoogle = rlLoginOrRegisterWithGoogle;
    this.rlLoginOrRegisterWithPhone = rlLoginOrRegisterWithPhone;
    this.tvAllRead = tvAllRead;
    this.tvMainLogin = tvMainLogin;
    this.tvSecondaryLogin = tvSecondaryLogin;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from; the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent, which is what bind must receive and cast to ScrollView.
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    // Attaching happens here instead of in the inflater so that the returned view stays the layout
    // root; if attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried. If cb_agreement is found but container is not, id is R.id.container, the error names
    // container, and the later IDs are never checked.
    missingId: {
      id = R.id.cb_agreement;
      AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_main_login;
      ImageView ivMainLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLogin == null) {
        break missingId;
      }

      id = R.id.iv_secondary_login;
      ImageView ivSecondaryLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondaryLogin == null) {
        break missingId;
      }

      id = R.id.ll_guest;
      LinearLayout llGuest = ViewBindings.findChildViewById(rootView, id);
      if (llGuest == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.rlAllRead;
      RelativeLayout rlAllRead = ViewBindings.findChildViewById(rootView, id);
      if (rlAllRead == null) {
        break missingId;
      }

      id = R.id.rl_login_or_register_with_email;
      RelativeLayout rlLoginOrRegisterWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginOrRegisterWithEmail == null) {
        break missingId;
      }

      id = R.id.rl_login_or_register_with_google;
      RelativeLayout rlLoginOrRegisterWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginOrRegisterWithGoogle == null) {
        break missingId;
      }

      id = R.id.rl_login_or_register_with_phone;
      RelativeLayout rlLoginOrRegisterWithPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginOrRegisterWithPhone == null) {
        break missingId;
      }

      id = R.id.tvAllRead;
      TextView tvAllRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRead == null) {
        break missingId;
      }

      id = R.id.tv_main_login;
      TextView tvMainLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLogin == null) {
        break missingId;
      }

      id = R.id.tv_secondary_login;
      TextView tvSecondaryLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryLogin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the ScrollView cast runs last,
      // after the children are known to exist.
      return new LoginActivityLoginBinding((ScrollView) rootView, cbAgreement, container, imgClose,
          ivMainLogin, ivSecondaryLogin, llGuest, loginLogo, rlAllRead,
          rlLoginOrRegisterWithEmail, rlLoginOrRegisterWithGoogle, rlLoginOrRegisterWithPhone,
          tvAllRead, tvMainLogin, tvSecondaryLogin);
    }
    // Turns the numeric ID into its package-qualified resource name for the message, for example
    // "com.ixvonia.connect:id/ll_guest".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
