// Stand-in for XXPermissions (not on Maven Central, JitPack only): only the members the app calls. Answers from the real granted state (ContextCompat.checkSelfPermission); it shows no system request dialog.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        if (groups != null) {
            for (String[] group : groups) {
                if (group != null) permissions.addAll(Arrays.asList(group));
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) this.permissions.addAll(permissions);
        return this;
    }

    /**
     * Answers at once from the current state: onGranted with the granted ones (all = true when
     * nothing is missing), then onDenied with the missing ones (never = false).
     */
    public void request(OnPermissionCallback callback) {
        if (callback == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(context, p)) granted.add(p);
            else denied.add(p);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) callback.onGranted(granted, false);
        callback.onDenied(denied, false);
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (context == null) return false;
        for (String p : permissions) {
            // Every permission is checked here with ContextCompat.checkSelfPermission, whereas
            // XXPermissions checks special permissions such as SYSTEM_ALERT_WINDOW or
            // MANAGE_EXTERNAL_STORAGE through their own system settings, so in this stub those
            // read as not granted even when the user has allowed them.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    /** Opens this app's page in the system settings. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions list is ignored here: this stub always opens the app details page,
        // whereas XXPermissions chooses a settings page that fits the permissions asked for.
        Intent intent = settingsIntent(context);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens this app's settings page; when the user comes back, tells callback whether all permissions are now granted. */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            SettingsPageFragment fragment = new SettingsPageFragment();
            fragment.permissions = permissions == null ? Collections.emptyList() : new ArrayList<>(permissions);
            fragment.callback = callback;
            fm.beginTransaction().add(fragment, SettingsPageFragment.TAG).commitAllowingStateLoss();
        } else {
            startPermissionActivity((Context) activity, permissions);
        }
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    /** Headless fragment that opens the settings page and reports the state when it returns. */
    public static final class SettingsPageFragment extends Fragment {
        static final String TAG = "XXPermissions.SettingsPage";
        private static final int REQUEST_CODE = 1025;
        List<String> permissions = Collections.emptyList();
        OnPermissionPageCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(settingsIntent(requireContext()), REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) return;
            OnPermissionPageCallback cb = callback;
            callback = null;
            if (cb != null) {
                if (isGranted(requireContext(), permissions)) cb.onGranted();
                else cb.onDenied();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
