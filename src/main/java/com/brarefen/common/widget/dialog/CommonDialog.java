/*
 * One-call shortcut that builds and shows a ConfirmDialog with the given title, message and
 * listener.
 */
package com.brarefen.common.widget.dialog;

import android.content.Context;

public class CommonDialog {

    public static void showDialog(Context context, String title, String message, ConfirmDialog.OnClickBottomListener listener) {
        new ConfirmDialog(context, title, message, listener).show();
    }
}
