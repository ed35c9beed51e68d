// Stand-in for florent37 RuntimePermission (com.github.florent37.runtimepermission), which is not
// served from Maven Central: asks the system for runtime permissions through a headless fragment
// and reports the accepted ones, or the denied and forever-denied ones, to the listener.
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.runtimepermission.callbacks.AcceptedCallback;
import com.github.florent37.runtimepermission.callbacks.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuntimePermission {
    private static final String TAG = "PERMISSION_FRAGMENT";

    private final FragmentActivity activity;
    private final List<String> permissionsToRequest = new ArrayList<>();
    private final List<PermissionListener> listeners = new ArrayList<>();
    private final List<AcceptedCallback> acceptedCallbacks = new ArrayList<>();

    public RuntimePermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static RuntimePermission askPermission(FragmentActivity activity, String... permissions) {
        return new RuntimePermission(activity).request(permissions);
    }

    public static RuntimePermission askPermission(Fragment fragment, String... permissions) {
        return askPermission(fragment == null ? null : fragment.getActivity(), permissions);
    }

    public RuntimePermission request(String... permissions) {
        return request(permissions == null ? null : Arrays.asList(permissions));
    }

    public RuntimePermission request(List<String> permissions) {
        if (permissions != null) {
            permissionsToRequest.clear();
            permissionsToRequest.addAll(permissions);
        }
        return this;
    }

    public RuntimePermission ask(PermissionListener permissionListener) {
        if (permissionListener != null) listeners.add(permissionListener);
        ask();
        return this;
    }

    public RuntimePermission onAccepted(AcceptedCallback callback) {
        if (callback != null) acceptedCallbacks.add(callback);
        return this;
    }

    public void ask() {
        if (activity == null || activity.isFinishing()) return;
        List<String> missing = new ArrayList<>();
        for (String permission : permissionsToRequest) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            onResult(new ArrayList<>(permissionsToRequest), new ArrayList<>(), new ArrayList<>());
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.runtimePermission = this;
        fragment.permissions = missing.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    void onResult(List<String> accepted, List<String> denied, List<String> foreverDenied) {
        for (PermissionListener listener : listeners) {
            if (denied.isEmpty() && foreverDenied.isEmpty()) listener.onAccepted(this, accepted);
            else listener.onDenied(this, denied, foreverDenied);
        }
        if (denied.isEmpty() && foreverDenied.isEmpty()) {
            PermissionResult result = new PermissionResult(this, accepted);
            for (AcceptedCallback callback : acceptedCallbacks) callback.onResult(result);
        }
    }

    /** Headless fragment that makes the system request and receives its result. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 23;
        RuntimePermission runtimePermission;
        String[] permissions;
        private boolean requested;

        @Override
        public void onResume() {
            super.onResume();
            if (runtimePermission == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (!requested) {
                requested = true;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || runtimePermission == null) return;
            List<String> accepted = new ArrayList<>(runtimePermission.permissionsToRequest);
            List<String> denied = new ArrayList<>();
            List<String> foreverDenied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
                accepted.remove(permissions[i]);
                if (shouldShowRequestPermissionRationale(permissions[i])) denied.add(permissions[i]);
                else foreverDenied.add(permissions[i]);
            }
            RuntimePermission callback = runtimePermission;
            runtimePermission = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(accepted, denied, foreverDenied);
        }
    }
}
