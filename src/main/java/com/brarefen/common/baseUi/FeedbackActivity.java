/*
 * Feedback screen: text of the field that is empty after trimming gets a toast and stays open;
 * other text is sent with the package name, thanked with a toast, and the screen closes.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;
import com.brarefen.common.feedback.FeedbackServer;
import com.brarefen.common.utils.ToastUtils;

/**
 * Feedback form: empty text is refused, anything else is sent and the screen closes.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_feedback);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimming first makes text of only spaces count as empty.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(getString(R.string.feedback_empty));
                return;
            }
            // The thanks toast and finish follow right after send returns; nothing here checks how
            // the send went.
            FeedbackServer.send(getPackageName(), content);
            ToastUtils.showToast(getString(R.string.feedback_thanks));
            finish();
        });
    }
}
