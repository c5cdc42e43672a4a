/*
 * Binds the login_activity_forgot_password layout: three plain View lines, two LinearLayout rows
 * and three TextViews under a ConstraintLayout root. bind checks eight ids in order (lineOne,
 * lineThree, lineTwo, llFindByEmail, llFindByPhone, tvFindByEmail, tvFindByPhone, tvTitle) and
 * stops at the first miss. On a miss it throws a NullPointerException carrying that id's resource
 * name. When all eight are present, the private constructor stores them, and the binding keeps
 * those references for its lifetime.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginActivityForgotPasswordBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts the given view to ConstraintLayout, so any other
   * root type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as a plain View, so a view of any class under this id satisfies the
   * lookup. Only non-null is checked.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout llFindByEmail;

  @NonNull
  public final LinearLayout llFindByPhone;

  @NonNull
  public final TextView tvFindByEmail;

  @NonNull
  public final TextView tvFindByPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order lineOne, lineThree, lineTwo follows the field order, not the order the
   * names suggest. A new field must be added at the same position in the constructor and in the
   * call in bind, or arguments of the same type could be swapped without a compile error.
   */
  private LoginActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineOne, @NonNull View lineThree, @NonNull View lineTwo,
      @NonNull LinearLayout llFindByEmail, @NonNull LinearLayout llFindByPhone,
      @NonNull TextView tvFindByEmail, @NonNull TextView tvFindByPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.llFindByEmail = llFindByEmail;
    this.llFindByPhone = llFindByPhone;
    this.tvFindByEmail = tvFindByEmail;
    this.tvFindByPhone = tvFindByPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which is what bind expects, rather
    // than the parent.
    View root = inflater.inflate(R.layout.login_activity_forgot_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup is reported by it below.
    int id;
    // Each missing view breaks out of this block with id set to that view. For example, if lineOne
    // and lineThree exist but lineTwo does not, the message names lineTwo, and nothing after it is
    // checked.
    missingId: {
      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineThree;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.llFindByEmail;
      LinearLayout llFindByEmail = ViewBindings.findChildViewById(rootView, id);
      if (llFindByEmail == null) {
        break missingId;
      }

      id = R.id.llFindByPhone;
      LinearLayout llFindByPhone = ViewBindings.findChildViewById(rootView, id);
      if (llFindByPhone == null) {
        break missingId;
      }

      id = R.id.tvFindByEmail;
      TextView tvFindByEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvFindByEmail == null) {
        break missingId;
      }

      id = R.id.tvFindByPhone;
      TextView tvFindByPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFindByPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null. The three line views
      // are passed in field order.
      return new LoginActivityForgotPasswordBinding((ConstraintLayout) rootView, lineOne, lineThree,
          lineTwo, llFindByEmail, llFindByPhone, tvFindByEmail, tvFindByPhone, tvTitle);
    }
    // The id is turned into its package:type/name form for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no binding with a null field is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
