/*
 * Runtime permission requests. If all permissions are already granted, the callback gets true at
 * once. Otherwise the system request runs either directly or after a dialog whose confirm button
 * starts it. Each request registers a one-time launcher in the activity's result registry under a
 * fresh key and unregisters it in its own result. It reports true only if every permission is then
 * granted, while cancelling the dialog reports false.
 */
package com.brarefen.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions: if any is missing, a prompt dialog first, then the system request.
 * The callback gets true only when all of them are granted.
 */
public class PermissionHelper {
    /**
     * Source of unique registry keys, so two requests in flight never share one launcher.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static void requestPermissionsFromFragment(Fragment fragment, boolean showDialog, boolean cancelable, String title, String message,
                                                      boolean showPrompt, String prompt, PermissionCallback callback, String... permissions) {
        // requireActivity throws if the fragment is not attached, so this must be called while it
        // is.
        requestPermissions(fragment.requireActivity(), showDialog, cancelable, title, message, showPrompt, prompt, callback, permissions);
    }

    public static void requestPermissions(Context context, boolean showDialog, boolean cancelable, String title, String message,
                                          boolean showPrompt, String prompt, PermissionCallback callback, String... permissions) {
        if (allGranted(context, permissions)) {
            callback.onResult(true);
            return;
        }
        // The cast needs a ComponentActivity; any other context throws ClassCastException here.
        ComponentActivity activity = (ComponentActivity) context;
        if (!showDialog) {
            request(activity, callback, permissions);
            return;
        }
        // Example: message "Need camera", prompt "Tap OK" and showPrompt true give "Need
        // camera\n\nTap OK"; an empty prompt or showPrompt false gives the message alone.
        String text = showPrompt && !TextUtils.isEmpty(prompt) ? message + "\n\n" + prompt : message;
        // The negative button cancels the dialog, which fires the cancel listener and so reports
        // false; with cancelable false, back and outside touches cannot close it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> request(activity, callback, permissions))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onResult(false))
                .show();
    }

    private static void request(ComponentActivity activity, PermissionCallback callback, String[] permissions) {
        // A one-slot array lets the result lambda reach the launcher, which is assigned only after
        // register returns.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering straight on the registry, unlike registerForActivityResult, works at any
        // lifecycle state but must be undone by hand, as the result handler does.
        launcher[0] = activity.getActivityResultRegistry().register("permissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    // The grant state is read again instead of from result, so a partial grant
                    // yields false.
                    callback.onResult(allGranted(activity, permissions));
                });
        launcher[0].launch(permissions);
    }

    /**
     * An empty array has nothing to check and counts as all granted.
     */
    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
