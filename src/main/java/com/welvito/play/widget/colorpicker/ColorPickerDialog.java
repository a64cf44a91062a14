/*
 * Builds an AlertDialog in code each time show is called, reading its options from the Builder
 * this instance was made with. The hex field is the one source of the colour: swatch clicks write
 * into it, the optional preview follows its text, and confirm parses it again before calling the
 * listener. format and parse convert between int colours and field text according to showAlpha.
 */
package com.welvito.play.widget.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Colour picker: preset swatches and a hex field (RRGGBB, or AARRGGBB with alpha shown), an
 * optional preview, and a confirm button that hands the colour to the listener.
 */
public class ColorPickerDialog {

    /**
     * Ten opaque presets; the swatch loop puts five in each row, giving two rows.
     */
    private static final int[] PRESETS = {
            0xFFFFFFFF, 0xFF000000, 0xFFFF7070, 0xFFFFE74A, 0xFFFF9800,
            0xFF27AE60, 0xFF00BCD4, 0xFF2F80ED, 0xFF9B51E0, 0xFFE91E63
    };

    private final Builder builder;

    private ColorPickerDialog(Builder builder) {
        this.builder = builder;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    /**
     * @param anchor the view the picker is for; the dialog shows centred, so it may be null
     */
    public void show(View anchor, OnColorChangedListener listener) {
        Context context = builder.context;
        int pad = dp(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, 0);

        EditText hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        hexInput.setHint(builder.hint);

        LinearLayout row = null;
        for (int i = 0; i < PRESETS.length; i++) {
            // A new row starts at indexes 0 and 5. Index 0 always opens one, so row is set before
            // the first addView.
            if (i % 5 == 0) {
                row = new LinearLayout(context);
                content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 48)));
            }
            int preset = PRESETS[i];
            ColorRingView swatch = new ColorRingView(context);
            swatch.setRingColor(preset);
            // preset is a fresh local in each iteration, so each lambda writes its own colour.
            // Setting the text also triggers the preview watcher.
            swatch.setOnClickListener(v -> hexInput.setText(format(preset)));
            // Width 0 with weight 1 splits each row evenly among its five swatches.
            row.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        content.addView(hexInput);
        if (builder.showPreview) {
            View preview = new View(context);
            content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 40)));
            // The watcher is registered before the initial setText below, so the preview already
            // shows the starting colour when the dialog opens.
            hexInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Integer color = parse(s.toString());
                    // Incomplete or invalid text leaves the preview at the last valid colour.
                    if (color != null) {
                        preview.setBackgroundColor(color);
                    }
                }
            });
        }
        // Shows the Builder colour, white unless setColor was called, in the chosen hex form.
        hexInput.setText(format(builder.color));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(content)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveButton, (d, which) -> {
                    // The positive button closes the dialog whatever the text says; an unparsable
                    // colour only skips the listener.
                    Integer color = parse(hexInput.getText().toString());
                    if (color != null && listener != null) {
                        listener.onColorChanged(color);
                    }
                })
                .create();
        dialog.show();
    }

    private String format(int color) {
        // Example: 0x80FF0000 shows as "#80FF0000" with alpha and as "#FF0000" without, because
        // the mask drops the alpha byte.
        return builder.showAlpha ? String.format(Locale.US, "#%08X", color)
                : String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }

    /** The colour typed in, opaque unless alpha is shown; null when the text is no colour. */
    private Integer parse(String text) {
        String hex = text.trim();
        // A missing '#' is added, so "ff7070" is accepted as well.
        if (!hex.startsWith("#")) {
            hex = "#" + hex;
        }
        try {
            // Color.parseColor accepts six or eight hex digits after '#'; any other text throws
            // and results in null.
            int color = Color.parseColor(hex);
            // Without alpha shown, the top byte is forced to FF, so a typed "#80FF0000" still
            // gives opaque 0xFFFF0000.
            return builder.showAlpha ? color : color | 0xFF000000;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 40dp at density 1.33 is 53.2, plus 0.5 gives 53.7, which
        // truncates to 53.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are white, cancelable, no alpha and no preview; title, hint and button text
         * stay null unless set.
         */
        private int color = Color.WHITE;
        private boolean cancelable = true;
        private String positiveButton;
        private String title;
        private String hint;
        private boolean showAlpha;
        private boolean showPreview;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setShowAlpha(boolean showAlpha) {
            this.showAlpha = showAlpha;
            return this;
        }

        public Builder setShowPreview(boolean showPreview) {
            this.showPreview = showPreview;
            return this;
        }

        public ColorPickerDialog build() {
            return new ColorPickerDialog(this);
        }
    }
}
