/*
 * Binds the main_settings_auto_switch_package layout, whose LinearLayout root has one required
 * child: an include wrapped in a MainSettingsItemMessageSwitchHintBinding. Both inflate overloads
 * hand the root to bind. bind finds switch_content, builds the nested binding from it and then
 * constructs this binding; if switch_content is absent, it throws a NullPointerException that
 * names it instead.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for main_settings_auto_switch_package. Every field is non-null once bind succeeds.
 */
public final class MainSettingsAutoSwitchPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child field; the switch item's own views are reached through this nested binding
   * rather than held here.
   */
  @NonNull
  public final MainSettingsItemMessageSwitchHintBinding switchContent;

  private MainSettingsAutoSwitchPackageBinding(@NonNull LinearLayout rootView,
      @NonNull MainSettingsItemMessageSwitchHintBinding switchContent) {
    this.rootView = rootView;
    this.switchContent = switchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsAutoSwitchPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsAutoSwitchPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind receives the layout's root; parent, when given,
    // only supplies layout parameters until the addView call below.
    View root = inflater.inflate(R.layout.main_settings_auto_switch_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsAutoSwitchPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.switch_content;
      View switchContent = ViewBindings.findChildViewById(rootView, id);
      if (switchContent == null) {
        break missingId;
      }
      // Runs before the constructor, so a failure inside the nested bind also stops creation of
      // this binding.
      MainSettingsItemMessageSwitchHintBinding binding_switchContent = MainSettingsItemMessageSwitchHintBinding.bind(switchContent);

      return new MainSettingsAutoSwitchPackageBinding((LinearLayout) rootView,
          binding_switchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
