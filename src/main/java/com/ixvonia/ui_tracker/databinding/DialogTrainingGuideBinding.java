/*
 * Gives typed access to the seven views of dialog_training_guide: two buttons, a LinearLayout for
 * indicators, an image, description and title text, and a ViewPager. The inflate overloads read
 * the layout and pass its root to bind. Bind looks each view up by id in a fixed order and either
 * builds the holder or throws a NullPointerException naming the first id not found.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvonia.ui_tracker.R;

/**
 * View binding for dialog_training_guide. Every field is non-null once bind succeeds.
 */
public final class DialogTrainingGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_next and btn_training_guide_next are separate ids; bind requires both to exist in the
   * layout.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnTrainingGuideNext;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView ivTrainingGuide;

  @NonNull
  public final TextView tvTrainingGuideDesc;

  @NonNull
  public final TextView tvTrainingGuideTitle;

  /**
   * This is the androidx.viewpager ViewPager, which pages through a PagerAdapter, not ViewPager2.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only caller, and it reaches this line only once all seven lookups have
   * returned a view.
   */
  private DialogTrainingGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnTrainingGuideNext, @NonNull LinearLayout indicatorLayout,
      @NonNull ImageView ivTrainingGuide, @NonNull TextView tvTrainingGuideDesc,
      @NonNull TextView tvTrainingGuideTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnTrainingGuideNext = btnTrainingGuideNext;
    this.indicatorLayout = indicatorLayout;
    this.ivTrainingGuide = ivTrainingGuide;
    this.tvTrainingGuideDesc = tvTrainingGuideDesc;
    this.tvTrainingGuideTitle = tvTrainingGuideTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrainingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is used only so the inflater can give the root matching layout params;
   * attachToRoot is passed as false and the add is done here instead. attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static DialogTrainingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_training_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrainingGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in the order btn_next, btn_training_guide_next, indicator_layout,
    // iv_training_guide, tv_training_guide_desc, tv_training_guide_title, view_pager. id is
    // reassigned before each one, so a break leaves it on the first missing id. If only view_pager
    // is absent, all six earlier views are found and the error names view_pager.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_training_guide_next;
      Button btnTrainingGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTrainingGuideNext == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      // findChildViewById returns the view cast to the declared type. A view with this id that is
      // not a LinearLayout throws ClassCastException, not the missing-id error.
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_training_guide;
      ImageView ivTrainingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainingGuide == null) {
        break missingId;
      }

      id = R.id.tv_training_guide_desc;
      TextView tvTrainingGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_training_guide_title;
      TextView tvTrainingGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingGuideTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new DialogTrainingGuideBinding((LinearLayout) rootView, btnNext, btnTrainingGuideNext,
          indicatorLayout, ivTrainingGuide, tvTrainingGuideDesc, tvTrainingGuideTitle, viewPager);
    }
    // Resolves the stored id to its package:type/entry name, so the error shows the id name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
