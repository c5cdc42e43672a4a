/*
 * Wraps the view tree of the personalized-service settings screen. It exposes a scrolling root, a
 * separator view and a nested binding for one switch row. Both inflate overloads inflate the
 * layout and then hand the result to bind. bind is the only caller of the private constructor. It
 * resolves each required child in a fixed order and throws if one is absent, so a returned
 * instance never holds a null field.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainSettingsPersonalizedServiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View line;

  @NonNull
  public final MainSettingsItemMessageSwitchHintBinding switchContent;

  private MainSettingsPersonalizedServiceBinding(@NonNull ScrollView rootView, @NonNull View line,
      @NonNull MainSettingsItemMessageSwitchHintBinding switchContent) {
    this.rootView = rootView;
    this.line = line;
    this.switchContent = switchContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsPersonalizedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsPersonalizedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done separately below. The
    // parent can still supply layout parameters, while the caller decides whether the view joins
    // it. The one-argument overload passes a null parent, so the root's layout parameters from the
    // XML are not resolved against any container.
    View root = inflater.inflate(R.layout.main_settings_personalized_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsPersonalizedServiceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.switch_content;
      View switchContent = ViewBindings.findChildViewById(rootView, id);
      if (switchContent == null) {
        break missingId;
      }
      // The found row view goes to the nested binding's own bind, so that row's children are
      // resolved there; this method only checks that the row container exists.
      MainSettingsItemMessageSwitchHintBinding binding_switchContent = MainSettingsItemMessageSwitchHintBinding.bind(switchContent);

      // The layout root must be a ScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new MainSettingsPersonalizedServiceBinding((ScrollView) rootView, line,
          binding_switchContent);
    }
    // id still holds the last identifier tried, so the message names the first view that was
    // absent. For example, if line is found but switch_content is not, id equals
    // R.id.switch_content and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
