/*
 * Screen that shows either the privacy policy or the user agreement, chosen by the intent's type
 * extra, with the company and app names from two other extras passed as format arguments to the
 * text.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;

/**
 * Shows the user agreement or the privacy policy with the company and app names filled in.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    /**
     * The enum names double as the string values of the type extra.
     */
    public enum Type {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy_or_agreement);
        // Only the exact string privacy selects the policy; a missing or different value shows the
        // agreement.
        boolean privacy = Type.privacy.name().equals(getIntent().getStringExtra("type"));
        String company = getIntent().getStringExtra("replayCompanyName");
        String appName = getIntent().getStringExtra("replayAppName");
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? R.string.privacy_policy : R.string.user_agreement);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(privacy ? R.string.privacy_policy_text : R.string.user_agreement_text, company, appName));
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }
}
