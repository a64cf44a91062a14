/*
 * Consent dialog that cannot be dismissed by back or outside touch. The agreement and privacy
 * links call the listener and leave the dialog open. Agree and disagree dismiss it and then report
 * the choice.
 */
package com.brarefen.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brarefen.common.R;

/**
 * First-start dialog: the user agrees to the user agreement and privacy policy, or leaves.
 */
public class PermissionsDialog extends Dialog {
    /**
     * Used by all four clicks without a null check, so it must be non-null.
     */
    private final OnPermissionsListener listener;

    public interface OnPermissionsListener {
        void onAgree();

        void onDisagree();

        void onAgreement();

        void onPrivacy();
    }

    public PermissionsDialog(@NonNull Context context, OnPermissionsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permissions);
        // Set in onCreate, so the user must pick one of the two buttons to close it.
        setCancelable(false);
        findViewById(R.id.tv_agreement).setOnClickListener(v -> listener.onAgreement());
        findViewById(R.id.tv_privacy).setOnClickListener(v -> listener.onPrivacy());
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onDisagree();
        });
    }
}
