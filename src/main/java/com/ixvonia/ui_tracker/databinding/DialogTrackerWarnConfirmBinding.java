/*
 * Gives typed access to the cancel, content, ensure and title text views of
 * dialog_tracker_warn_confirm. The inflate overloads read the layout and hand its root to bind.
 * Bind finds the four views by id in that order and either wraps them with the root or throws a
 * NullPointerException naming the first one absent.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

/**
 * View binding for dialog_tracker_warn_confirm. Every field is non-null once bind succeeds.
 */
public final class DialogTrackerWarnConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, after each of the four lookups has returned a view.
   */
  private DialogTrackerWarnConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvEnsure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and nothing is attached;
   * the caller places the view itself.
   */
  @NonNull
  public static DialogTrackerWarnConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerWarnConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build matching layout params. Adding the view
    // happens below, and only when asked, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tracker_warn_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerWarnConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cancel, content, ensure, title, and each one overwrites id first. If cancel and
    // content are found but tv_ensure is not, the break leaves id at tv_ensure, and tv_title is
    // never looked for.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes bind was given the layout's LinearLayout root; binding a child
      // view instead throws ClassCastException.
      return new DialogTrackerWarnConfirmBinding((LinearLayout) rootView, tvCancel, tvContent,
          tvEnsure, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends in id/tv_title
    // when only the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
