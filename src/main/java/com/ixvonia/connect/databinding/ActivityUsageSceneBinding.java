/*
 * Binds the activity_usage_scene layout, rooted in a LinearLayout, to two ConstraintLayouts, a
 * NestedScrollView, two RecyclerViews and four TextViews, plus the root itself under a second
 * name. Either inflate method builds the tree and hands the root to bind. bind resolves nine ids
 * in a fixed order and throws with the first one that is absent. It also casts the root so that
 * llUsageSceneRoot and getRoot() return the same object. All references are final once the binding
 * exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ActivityUsageSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLife;

  @NonNull
  public final ConstraintLayout clSeamless;

  /**
   * Always the same object as rootView, so changes made through either name affect the same view.
   */
  @NonNull
  public final LinearLayout llUsageSceneRoot;

  @NonNull
  public final NestedScrollView nsvUsageScene;

  @NonNull
  public final RecyclerView rvLife;

  @NonNull
  public final RecyclerView rvSeamless;

  @NonNull
  public final TextView tvBetterLife;

  @NonNull
  public final TextView tvInternetSolutions;

  @NonNull
  public final TextView tvLife;

  @NonNull
  public final TextView tvSeamlessConnection;

  private ActivityUsageSceneBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLife, @NonNull ConstraintLayout clSeamless,
      @NonNull LinearLayout llUsageSceneRoot, @NonNull NestedScrollView nsvUsageScene,
      @NonNull RecyclerView rvLife, @NonNull RecyclerView rvSeamless,
      @NonNull TextView tvBetterLife, @NonNull TextView tvInternetSolutions,
      @NonNull TextView tvLife, @NonNull TextView tvSeamlessConnection) {
    this.rootView = rootView;
    this.clLife = clLife;
    this.clSeamless = clSeamless;
    this.llUsageSceneRoot = llUsageSceneRoot;
    this.nsvUsageScene = nsvUsageScene;
    this.rvLife = rvLife;
    this.rvSeamless = rvSeamless;
    this.tvBetterLife = tvBetterLife;
    this.tvInternetSolutions = tvInternetSolutions;
    this.tvLife = tvLife;
    this.tvSeamlessConnection = tvSeamlessConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. The tree is attached afterwards only
    // when attachToParent is true, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_usage_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageSceneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Nine lookups run in field order, cl_life first and tv_seamless_connection last, and the
    // first null ends the search.
    missingId: {
      id = R.id.cl_life;
      ConstraintLayout clLife = ViewBindings.findChildViewById(rootView, id);
      if (clLife == null) {
        break missingId;
      }

      id = R.id.cl_seamless;
      ConstraintLayout clSeamless = ViewBindings.findChildViewById(rootView, id);
      if (clSeamless == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because the id lookups search within
      // rootView's children. Since this cast sits after the cl_life and cl_seamless checks, a
      // wrong root type throws ClassCastException only once those two views were found. No id is
      // assigned here, so a later missing view still reports its own id.
      LinearLayout llUsageSceneRoot = (LinearLayout) rootView;

      // id is reassigned before every lookup, so it always holds the id being checked when a break
      // happens.
      id = R.id.nsv_usage_scene;
      NestedScrollView nsvUsageScene = ViewBindings.findChildViewById(rootView, id);
      if (nsvUsageScene == null) {
        break missingId;
      }

      id = R.id.rv_life;
      RecyclerView rvLife = ViewBindings.findChildViewById(rootView, id);
      if (rvLife == null) {
        break missingId;
      }

      id = R.id.rv_seamless;
      RecyclerView rvSeamless = ViewBindings.findChildViewById(rootView, id);
      if (rvSeamless == null) {
        break missingId;
      }

      id = R.id.tv_better_life;
      TextView tvBetterLife = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterLife == null) {
        break missingId;
      }

      id = R.id.tv_internet_solutions;
      TextView tvInternetSolutions = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetSolutions == null) {
        break missingId;
      }

      id = R.id.tv_life;
      TextView tvLife = ViewBindings.findChildViewById(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tv_seamless_connection;
      TextView tvSeamlessConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvSeamlessConnection == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail at this point.
      return new ActivityUsageSceneBinding((LinearLayout) rootView, clLife, clSeamless,
          llUsageSceneRoot, nsvUsageScene, rvLife, rvSeamless, tvBetterLife, tvInternetSolutions,
          tvLife, tvSeamlessConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If rv_life is missing, the message ends with the resource name in package:id/rv_life form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
