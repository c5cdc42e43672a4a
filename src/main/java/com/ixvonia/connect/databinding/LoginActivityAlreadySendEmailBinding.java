/*
 * Binds the login_activity_already_send_email layout: two buttons and three text views under a
 * ConstraintLayout root. The inflate overloads produce the root view and pass it to bind. bind
 * resolves the five children by id in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise bind hands all of them to the private constructor, and callers then
 * read the public final fields directly and use getRoot to obtain the tree.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginActivityAlreadySendEmailBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts the given view to ConstraintLayout, so binding a
   * root of any other type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAlreadyReset;

  @NonNull
  public final Button btnOpenEmail;

  @NonNull
  public final TextView tvAlreadySendEmailContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so each instance comes from bind after all five lookups have
   * succeeded.
   */
  private LoginActivityAlreadySendEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAlreadyReset, @NonNull Button btnOpenEmail,
      @NonNull TextView tvAlreadySendEmailContent, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlreadyReset = btnAlreadyReset;
    this.btnOpenEmail = btnOpenEmail;
    this.tvAlreadySendEmailContent = tvAlreadySendEmailContent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityAlreadySendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a detached inflation with no parent. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityAlreadySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root, which bind needs. When a
    // parent is given, it still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.login_activity_already_send_email, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityAlreadySendEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup is reported by it below.
    int id;
    // The checks run in this order: btnAlreadyReset, btnOpenEmail, tvAlreadySendEmailContent,
    // tv_Tips, tvTitle. A failure breaks out with id set to the view just tried, so later views
    // are never checked.
    missingId: {
      id = R.id.btnAlreadyReset;
      Button btnAlreadyReset = ViewBindings.findChildViewById(rootView, id);
      if (btnAlreadyReset == null) {
        break missingId;
      }

      id = R.id.btnOpenEmail;
      Button btnOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEmail == null) {
        break missingId;
      }

      id = R.id.tvAlreadySendEmailContent;
      TextView tvAlreadySendEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadySendEmailContent == null) {
        break missingId;
      }

      // The lookup uses the resource name tv_Tips, which is the name the failure message would
      // show.
      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoginActivityAlreadySendEmailBinding((ConstraintLayout) rootView,
          btnAlreadyReset, btnOpenEmail, tvAlreadySendEmailContent, tvTips, tvTitle);
    }
    // getResourceName gives the package:type/name form of the id for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
