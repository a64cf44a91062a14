/*
 * Activity-side wrapper that passes its arguments to PermissionHelper.requestPermissions and
 * adapts the listener to its callback by method reference.
 */
package com.brarefen.common.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.permission.PermissionHelper;

/**
 * Permission request from an activity; the work is PermissionHelper's.
 */
public class PermissionUtils {

    public interface OnPermissionResultListener {
        void onResult(boolean isAll);
    }

    public static void requestPermissions(AppCompatActivity activity, boolean showDialog, boolean cancelable, String title, String message,
                                          boolean showPrompt, String prompt, OnPermissionResultListener listener, String... permissions) {
        // isAll is true only when every permission ends up granted.
        PermissionHelper.requestPermissions(activity, showDialog, cancelable, title, message, showPrompt, prompt, listener::onResult, permissions);
    }
}
