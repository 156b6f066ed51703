package com.velralio.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dp.android.elong.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's runtime permission helper, over Android's own permission calls:
 * checks, requests through the fragment, and hands the result to the fragment's
 * PermissionCallbacks when it implements them.
 */
public class ElongPermissions {

    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions; the answer comes back in the fragment's
     * onRequestPermissionsResult. The rationale is not shown.
     */
    public static void requestPermissions(BaseFragment fragment, String rationale, int requestCode, String... perms) {
        fragment.requestPermissions(perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            BaseFragment fragment) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (fragment instanceof PermissionCallbacks) {
            PermissionCallbacks callbacks = (PermissionCallbacks) fragment;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /**
     * True when the system would no longer explain any of the permissions ("don't ask again").
     */
    public static boolean somePermissionPermanentlyDenied(BaseFragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
