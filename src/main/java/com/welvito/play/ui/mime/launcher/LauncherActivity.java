/*
 * Startup screen that holds the app until the user's agreement is on record, then loads ad
 * configuration, shows a splash ad and hands over to MainActivity. onCreate sets the layout,
 * creates the presenter and runs permissionsCheck. A stored agreement goes straight to
 * presenter.onPermissionsGranted; otherwise a dialog waits for the user's answer. toMain, the
 * LauncherView callback, loads the ad config, and only its completion runs start. start shows the
 * splash in the container and finishes this activity once the splash completes.
 */
package com.welvito.play.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.welvito.play.common.App;
import com.welvito.play.databinding.ActivityLauncherBinding;
import com.welvito.play.ui.mime.main.MainActivity;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.VTBApplication;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.util.AgreementUtil;
import com.brarefen.common.widget.dialog.PermissionsDialog;

import ice.jws.bxrootbox.R;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck, because the already-agreed branch
        // calls it at once and the dialog's agree callback calls it later.
        createPresenter(new LauncherPresenterImpl(this));
        permissionsCheck();
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow touches while an ad is being shown
                if (AdHelper.getInstance().isShowingAd()) {
                    return true;
                }
                // Returning false leaves the event unconsumed, so touches reach the views below
                // the masker whenever no ad is up.
                return false;
            }
        });

    }

    @Override
    public void onClickCallback(View v) {

    }

    private void permissionsCheck() {

        // The flag is only written on agree; a user who disagrees exits and sees the dialog again
        // on the next launch.
        if (!AgreementUtil.isAgreed(this)) {//检查无权限
            showPermissionsDialog();
        } else {
            presenter.onPermissionsGranted();
        }
    }

    /**
     * 权限弹窗
     */
    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.OnPermissionsListener() {
            @Override
            public void onAgree() {
                // SDKs are initialised before the presenter continues, so anything it starts can
                // use them; storing the flag afterwards makes later launches take the direct path.
                VTBApplication.getInstance().initSdks();
                presenter.onPermissionsGranted();
                AgreementUtil.setAgreed(LauncherActivity.this,true);
            }

            @Override
            public void onDisagree() {
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onAgreement() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "Example Company");
                intent.putExtra("replayAppName", "冰箱icebox");
                startActivity(intent);
            }

            @Override
            public void onPrivacy() {
                // Unlike the agreement page, the privacy page also receives the channel and the
                // app privacy value from App.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent.putExtra("replayCompanyName", "Example Company");
                intent.putExtra("replayAppName", "冰箱icebox");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }
        });
        // Showing a dialog for an activity that is already finishing can fail with a window token
        // error, so the dialog is skipped in that case.
        if (!mContext.isFinishing())
            dialog.show();
    }

    @Override
    public void toMain() {
        // The splash waits for the channel's ad config: start runs only from this listener's
        // onComplete, not right after the call.
        AdHelper.getInstance().loadConfig(this, App.channel, new AdHelper.InitListener() {
            @Override
            public void onComplete() {
                start();
            }
        });

    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    private void start() {
        AdHelper.getInstance().showSplash(this, binding.container, new AdHelper.SplashListener() {
            @Override
            public void onComplete() {

                // finish removes the launcher from the back stack, so pressing back in
                // MainActivity does not return to the splash.
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
