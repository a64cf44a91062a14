/*
 * "Mine" tab: a switch for personalised ads, rows leading to about, feedback, agreement and
 * privacy pages, and a page ad shown on every resume. initView loads the switch state before
 * attaching its listener and hides the privacy-settings row. Clicks reach onClickCallback through
 * the binding and are dispatched by view id.
 */
package com.welvito.play.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.welvito.play.common.App;
import com.welvito.play.databinding.FraMainMyBinding;
import com.brarefen.basecore.AdHelper;
import com.brarefen.basecore.AdPosition;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.util.PrivacySettingHelper;

import ice.jws.bxrootbox.R;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BaseViewModel> {
    /**
     * Returns a new instance on each call with no arguments; MainActivity creates one per
     * activity.
     */
    public static MyMainFragment newInstance() {

        return new MyMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void initView() {
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write it back.
        boolean personalized = AdHelper.getInstance().isPersonalized(getActivity());
        binding.stGxh.setChecked(personalized);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle saves the new state immediately; there is no confirm step.
                AdHelper.getInstance().setPersonalized(getActivity(), isChecked);
            }
        });
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so returning to this tab triggers the MINE page
        // ad again.
        AdHelper.getInstance().showPageAd(getActivity(), AdPosition.MINE);
    }

    @Override
    public void bindEvent() {
        // Hands onClickCallback to the binding; which views call it depends on the layout.
        binding.setOnClickListener(this::onClickCallback);

    }

    @Override
    public void onClickCallback(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_tiaokuan:
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "Example Company");
                intent.putExtra("replayAppName", "冰箱icebox");
                startActivity(intent);
                break;
            // Same extras as the launcher's privacy link, including channel and app privacy value,
            // so both entry points open the same page.
            case R.id.ll_mine_yinsi:
                Intent intent1 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent1.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent1.putExtra("replayCompanyName", "Example Company");
                intent1.putExtra("replayAppName", "冰箱icebox");
                intent1.putExtra("channelType", App.channel);
                intent1.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent1);
                break;
            case R.id.ll_yinsi_setting:
                new PrivacySettingHelper(getActivity()).open();
                break;
        }
    }
}
