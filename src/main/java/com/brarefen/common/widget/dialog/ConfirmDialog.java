/*
 * Dialog with an optional title, a message, and confirm and cancel buttons. Each button first
 * dismisses the dialog and then calls its listener method. Closing by back or outside touch calls
 * neither method.
 */
package com.brarefen.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarefen.common.R;

/**
 * A question with cancel and confirm; the choice goes to the listener once the dialog is closed.
 */
public class ConfirmDialog extends Dialog {
    private final String title;
    private final String message;
    /**
     * Called without a null check from both buttons, so it must be non-null.
     */
    private final OnClickBottomListener listener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void cancel();
    }

    public ConfirmDialog(@NonNull Context context, String title, String message, OnClickBottomListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view, leaving the message at the top.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismissing first means a listener that opens another dialog shows it after this one
            // is closed.
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            listener.cancel();
        });
    }
}
