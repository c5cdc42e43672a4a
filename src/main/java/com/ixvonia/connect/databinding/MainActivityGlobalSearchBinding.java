/*
 * Binds the main_activity_global_search layout, rooted in a LinearLayout, to six typed child
 * views. The inflate methods inflate that layout and pass the root to bind. bind resolves each id
 * in turn and builds the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the id that failed. The private constructor means every instance
 * comes from bind, so each field is non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Holds the root plus the search-screen views; none of the fields change after construction.
 */
public final class MainActivityGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageButton ivBack;

  /**
   * ivClear is declared as AppCompatImageView, while ivSearchBg is a plain ImageView. The view
   * behind each id must be an instance of the declared type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final ImageView ivSearchBg;

  private MainActivityGlobalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearch, @NonNull EditText etSearch, @NonNull FrameLayout flContent,
      @NonNull ImageButton ivBack, @NonNull AppCompatImageView ivClear,
      @NonNull ImageView ivSearchBg) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearchBg = ivSearchBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so bind receives the inflated root and
    // not the parent. attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.main_activity_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGlobalSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_search;
      // ViewBindings.findChildViewById searches within rootView's tree only, so a view with the
      // same id elsewhere in the activity does not satisfy the lookup.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search_bg;
      ImageView ivSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBg == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException even though
      // all six lookups succeeded.
      return new MainActivityGlobalSearchBinding((LinearLayout) rootView, btnSearch, etSearch,
          flContent, ivBack, ivClear, ivSearchBg);
    }
    // Only the first failed lookup reaches here, and its id becomes the message, e.g. "Missing
    // required view with ID: com.ixvonia.connect:id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
