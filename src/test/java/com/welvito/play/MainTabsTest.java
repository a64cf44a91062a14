/*
 * Checks that the main screen's radio tabs and its ViewPager2 follow each other. The first test
 * clicks each tab, waits two seconds of main-looper time for the page scroll, then checks the
 * pager position and the checked tab. It also checks the fragment class at that position and that
 * its page has come fully into view. The second test moves the pager directly and checks the tab
 * it checks.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.main.fra.MyMainFragment;
import com.welvito.play.ui.mime.main.fra.OneMainFragment;
import com.welvito.play.ui.mime.main.fra.ThreeMainFragment;
import com.welvito.play.ui.mime.main.fra.TwoMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ice.jws.bxrootbox.R;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** Each tab shows its page and stays the checked one. */
    @Test
    public void tabsSwitchPages() {
        MainActivity main = AppStart.main();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // The order starts at rb_two so the first click moves away from the start page, and ends
        // with rb_one. Each tab's page is (i + 1) % 4: rb_two 1, rb_three 2, rb_my 3, rb_one 0.
        int[] tabs = {R.id.rb_two, R.id.rb_three, R.id.rb_my, R.id.rb_one};
        Class<?>[] pages = {TwoMainFragment.class, ThreeMainFragment.class, MyMainFragment.class, OneMainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            RadioButton tab = main.findViewById(tabs[i]);
            tab.performClick();
            // Two seconds of main-looper time let the page scroll finish before positions are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            int page = (i + 1) % 4;
            assertEquals(page, pager.getCurrentItem());
            for (int t : tabs) {
                // Only the tab just clicked is checked. Every other tab must be unchecked.
                assertEquals(t == tabs[i], main.<RadioButton>findViewById(t).isChecked());
            }
            // FragmentStateAdapter tags each page's fragment with "f" and its item id, which by
            // default is its position.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("f" + page);
            assertTrue(pages[i].isInstance(shown));
            // A left edge of 0 for the page's container means the scroll has settled with this
            // page fully in view.
            assertEquals(0, ((View) shown.getView().getParent()).getLeft());
        }
    }

    /** A page change not made by a tab checks the matching tab without moving the pager again. */
    @Test
    public void pageChangeChecksItsTab() {
        MainActivity main = AppStart.main();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // Passing false for smoothScroll moves the pager with no animation.
        pager.setCurrentItem(2, false);
        AppStart.idle();
        assertTrue(main.<RadioButton>findViewById(R.id.rb_three).isChecked());
        // The pager stays at 2, so checking rb_three did not send the pager to another page.
        assertEquals(2, pager.getCurrentItem());
    }
}
