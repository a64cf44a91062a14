/*
 * Checks the mine tab of the main screen: minePage switches to that tab and returns the
 * MyMainFragment view, from which each test clicks a switch or a row and reads the screen opened
 * through AppStart.next. The personalised-ads switch is checked against AdHelper and again after a
 * fresh launch, and the rows are followed to the about, feedback, agreement and privacy screens.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarefen.basecore.AdHelper;
import com.brarefen.common.feedback.FeedbackServer;
import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.main.fra.MyMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ice.jws.bxrootbox.R;

/** The mine tab's switch and rows. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static View minePage(MainActivity main) {
        // The tab is clicked and the looper idled first so MyMainFragment is attached before the
        // search.
        main.findViewById(R.id.rb_my).performClick();
        AppStart.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyMainFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no mine page");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalisedSwitchIsKeptAcrossRestart() {
        MainActivity main = AppStart.main();
        Switch personalised = minePage(main).findViewById(R.id.st_gxh);
        assertTrue(personalised.isChecked());
        personalised.performClick();
        // The click alone updates AdHelper; no restart is needed to read the new setting.
        assertFalse(AdHelper.getInstance().isPersonalized(main));

        main.finish();
        // Clears the recorded dialogs so the latest-dialog record starts empty for the relaunch.
        ShadowDialog.reset();
        // launch gives the launcher's activity and next the one it starts, a new main screen whose
        // switch must read back unchecked.
        MainActivity again = AppStart.next(AppStart.launch());
        assertFalse(((Switch) minePage(again).findViewById(R.id.st_gxh)).isChecked());
    }

    @Test
    public void rowsOpenAboutFeedbackAgreementAndPrivacy() {
        MainActivity main = AppStart.main();
        View page = minePage(main);
        assertEquals(View.GONE, page.findViewById(R.id.ll_yinsi_setting).getVisibility());

        page.findViewById(R.id.ll_mine_about_us).performClick();
        Activity about = AppStart.next(main);
        assertEquals("冰箱icebox", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));

        page.findViewById(R.id.ll_mine_message).performClick();
        Activity feedback = AppStart.next(main);
        feedback.findViewById(R.id.btn_submit).performClick();
        // An empty submit only shows a toast and keeps the screen open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("温度显示很准");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The text reaches FeedbackServer prefixed with the package name and a colon, and the
        // screen then closes.
        assertTrue(FeedbackServer.getReceived().contains("ice.jws.bxrootbox: 温度显示很准"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        page.findViewById(R.id.ll_mine_tiaokuan).performClick();
        assertEquals("《用户协议》", text(AppStart.next(main), R.id.tv_title));
        page.findViewById(R.id.ll_mine_yinsi).performClick();
        assertEquals("《隐私政策》", text(AppStart.next(main), R.id.tv_title));
    }
}
