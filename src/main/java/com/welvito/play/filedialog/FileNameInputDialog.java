/*
 * The dialog is made through its Builder and keeps a reference to it rather than copies of the
 * name, extension and listener. onCreate inflates the layout and wires cancel and confirm. onStart
 * runs each time the dialog is shown: it strips the extension from the name and fills the field
 * and the extension label. Confirm trims the input, joins it with the extension and dismisses
 * before the listener is called.
 */
package com.welvito.play.filedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarefen.common.baseUi.baseAdapter.BaseOnClickListener;
import com.brarefen.common.utils.ToastUtils;

import ice.jws.bxrootbox.R;

/**
 * Asks for a new file name. The extension stays as it is; confirm hands "name.extension" on as data
 * and refuses an empty name.
 * Each show takes the builder's current name, extension and listener.
 */
public class FileNameInputDialog extends Dialog {
    private final Builder builder;
    private EditText etName;
    private TextView tvExtension;

    private FileNameInputDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_name_input);
        etName = findViewById(R.id.et_name);
        tvExtension = findViewById(R.id.tv_extension);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // trim makes input of only spaces count as empty, so it shows the toast and keeps the
            // dialog open.
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.showToast("请输入名称");
                return;
            }
            dismiss();
            // The listener gets position 0 and the joined name as data; for example, "song" and
            // "mp3" give "song.mp3".
            builder.listener.baseOnClick(v, 0, name + "." + builder.extension);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        String name = builder.name;
        String suffix = "." + builder.extension;
        // Example: name "song.mp3" with extension "mp3" gives suffix ".mp3", and the field shows
        // "song". A name without that suffix is shown whole.
        if (name.endsWith(suffix)) name = name.substring(0, name.length() - suffix.length());
        etName.setText(name);
        // Places the cursor after the last character so typing continues at the end.
        etName.setSelection(name.length());
        tvExtension.setText(suffix);
    }

    public static class Builder {
        private final Context context;
        private String name = "";
        private String extension = "";
        private BaseOnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNameAndExtension(String name, String extension) {
            this.name = name;
            this.extension = extension;
            return this;
        }

        public Builder setConfirmListener(BaseOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public FileNameInputDialog build() {
            return new FileNameInputDialog(context, this);
        }
    }
}
