/*
 * Binds the views of the login_dialog_contry_select_tips layout, whose root is a LinearLayout, to
 * typed, non-null fields. Both inflate overloads build the layout and pass its root to bind. bind
 * checks five child IDs in order, throws a NullPointerException naming the first one missing, and
 * otherwise builds the binding.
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

public final class LoginDialogContrySelectTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from R.id.llCancelAndDone and required like the rest, so bind fails if the layout lacks
   * it.
   */
  @NonNull
  public final LinearLayout llCancelAndDone;

  /**
   * Declared as Button, so the view under R.id.mTvCancel must be a Button; mTvDone below has the
   * same requirement.
   */
  @NonNull
  public final Button mTvCancel;

  @NonNull
  public final Button mTvDone;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LoginDialogContrySelectTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancelAndDone, @NonNull Button mTvCancel, @NonNull Button mTvDone,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCancelAndDone = llCancelAndDone;
    this.mTvCancel = mTvCancel;
    this.mTvDone = mTvDone;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogContrySelectTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogContrySelectTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the optional parent only supplies
    // layout params until it is attached below.
    View root = inflater.inflate(R.layout.login_dialog_contry_select_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogContrySelectTipsBinding bind(@NonNull View rootView) {
    int id;
    // If llCancelAndDone, mTvCancel and mTvDone exist but tvContent does not, the break leaves id
    // on tvContent and tv_title is never looked up.
    missingId: {
      id = R.id.llCancelAndDone;
      LinearLayout llCancelAndDone = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAndDone == null) {
        break missingId;
      }

      id = R.id.mTvCancel;
      Button mTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTvCancel == null) {
        break missingId;
      }

      id = R.id.mTvDone;
      Button mTvDone = ViewBindings.findChildViewById(rootView, id);
      if (mTvDone == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once all five lookups have returned views.
      return new LoginDialogContrySelectTipsBinding((LinearLayout) rootView, llCancelAndDone,
          mTvCancel, mTvDone, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
