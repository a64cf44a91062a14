/*
 * Checks the first-start agreement dialog on the launcher: agreeing, disagreeing and opening the
 * two policy texts. Each test launches LauncherActivity through AppStart. It takes the dialog
 * Robolectric saw last and clicks one of its views. Then it reads the stored agreement flag
 * through AgreementUtil and the activity that AppStart.next reports as started.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.util.AgreementUtil;
import com.welvito.play.ui.mime.launcher.LauncherActivity;
import com.welvito.play.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ice.jws.bxrootbox.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Fails unless the launch produced a LauncherActivity with a dialog still on screen, then
     * returns that dialog for clicking.
     */
    private Dialog agreementDialog(Activity launcher) {
        assertTrue(launcher instanceof LauncherActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartAgreeOpensMainAndLaterStartSkipsDialog() {
        Activity launcher = AppStart.launch();
        agreementDialog(launcher).findViewById(R.id.tv_agree).performClick();
        AppStart.idle();
        assertTrue(AgreementUtil.isAgreed(launcher));
        // Agreeing both stores the flag and opens MainActivity, while the launcher finishes.
        assertTrue(AppStart.next(launcher) instanceof MainActivity);
        assertTrue(launcher.isFinishing());

        // Clearing the recorded dialogs means the null check below can only pass if the second
        // launch showed none.
        ShadowDialog.reset();
        Activity second = AppStart.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppStart.next(second) instanceof MainActivity);
    }

    @Test
    public void disagreeExitsWithoutStoringTheFlag() {
        Activity launcher = AppStart.launch();
        agreementDialog(launcher).findViewById(R.id.tv_disagree).performClick();
        AppStart.idle();
        // Disagreeing finishes the launcher, leaves the flag unset and starts no activity; a
        // started activity would show up in getNextStartedActivity.
        assertTrue(launcher.isFinishing());
        assertFalse(AgreementUtil.isAgreed(launcher));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyLinksShowTheirTextsWithNames() {
        Activity launcher = AppStart.launch();
        Dialog dialog = agreementDialog(launcher);
        dialog.findViewById(R.id.tv_agreement).performClick();
        Activity agreement = AppStart.next(launcher);
        assertTrue(agreement instanceof UserPrivacyOrAgreementActivity);
        String text = ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString();
        // The agreement text begins with the company name and contains the app name. The title is
        // the bracketed agreement name.
        assertTrue(text.startsWith("Example Company"));
        assertTrue(text.contains("冰箱icebox"));
        assertEquals("《用户协议》", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());

        dialog.findViewById(R.id.tv_privacy).performClick();
        Activity privacy = AppStart.next(launcher);
        assertEquals("《隐私政策》", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().toString().contains("位置权限"));
        // After both links the dialog is still showing, so opening a policy text does not answer
        // the dialog.
        assertTrue(dialog.isShowing());
    }

}
