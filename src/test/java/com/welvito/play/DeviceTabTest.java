/*
 * Opens tab 2 with fixed storage and memory figures and checks its three lists and the header
 * fields tv_03 and tv_04. The setup registers StatFs figures for the data directory and
 * ActivityManager memory info before the app starts, then clicks rb_two and keeps that tab's
 * fragment view in page. The battery helper sends sticky broadcasts that the tests read back from
 * the rows and the header. Switching the radio group decides which list is visible and what the
 * header shows. Only the battery tab's header follows the level.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.main.fra.TwoMainFragment;
import com.zy.devicelibrary.info.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import ice.jws.bxrootbox.R;

/** Tab 2 lists the device library's values and follows the battery broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private MainActivity main;
    private View page;

    @Before
    public void openDeviceTab() {
        // 4096-byte blocks: 4 GiB storage, 1 GiB available; 3 GiB memory available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 18);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 3L << 30;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        main = AppStart.main();
        // The tab is clicked and the looper idled so the fragment's view exists before it is
        // looked up.
        main.findViewById(R.id.rb_two).performClick();
        AppStart.idle();
        // page stays null if no TwoMainFragment is attached, and every test would then fail with a
        // NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TwoMainFragment) {
                page = fragment.requireView();
            }
        }
    }

    @Test
    public void listsComeFromDeviceLibraryAndBatteryRowsFollowBroadcast() {
        LinearLayout basic = page.findViewById(R.id.ll_basic_info);
        assertEquals(5, basic.getChildCount());
        assertEquals(Build.MODEL, row(basic, 0));
        assertEquals("Android" + Build.VERSION.RELEASE, row(basic, 1));
        LinearLayout memory = page.findViewById(R.id.ll_memory_info);
        // Total memory is not set in the setup, so the expected text is formatted from the
        // library's own reading with precision 0.
        assertEquals(ConvertUtils.byte2FitMemorySize(SystemInfo.getTotalMemory(), 0), row(memory, 0));
        // Available memory shows one decimal (3 GiB gives "3.0GB"), while the storage rows below
        // show none: total 4GB, available 1GB.
        assertEquals("3.0GB", row(memory, 1));
        assertEquals("4GB", row(memory, 2));
        assertEquals("1GB", row(memory, 3));

        // With no list tab clicked, the header's tv_04 already shows the broadcast level as a
        // percentage. Row 0 is the charging status and row 2 the plug type.
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        LinearLayout battery = page.findViewById(R.id.ll_battery_info);
        assertEquals("充电中", row(battery, 0));
        assertEquals("USB充电", row(battery, 2));
        assertEquals("80%", text(R.id.tv_04));
    }

    @Test
    public void radioGroupSwitchesListAndHeaderAndOnlyBatteryTabShowsLevel() {
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        page.findViewById(R.id.rb_basic_info).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_basic_info).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_battery_info).getVisibility());
        assertEquals("型号", text(R.id.tv_03));
        assertEquals(Build.MODEL, text(R.id.tv_04));

        // Plugged 0 means no charger, which row 2 shows as not charging. The header keeps the
        // model because the basic tab is selected, so a broadcast does not overwrite it there.
        battery(55, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(Build.MODEL, text(R.id.tv_04));
        assertEquals("未充电", row(page.findViewById(R.id.ll_battery_info), 2));

        page.findViewById(R.id.rb_memory_info).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_memory_info).getVisibility());
        assertEquals("剩余内存", text(R.id.tv_03));
        assertEquals("3.0GB", text(R.id.tv_04));

        // Going back to the battery tab shows the latest level, 55%, not the 80% sent first.
        page.findViewById(R.id.rb_battery_info).performClick();
        assertEquals("55%", text(R.id.tv_04));
    }

    /**
     * Only level, status and plugged are set, so the other battery extras read as missing. Idling
     * lets the receiver update the views before the caller asserts.
     */
    private void battery(int level, int status, int plugged) {
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        AppStart.idle();
    }

    /**
     * Reads the visible text of a view on the tab's page. The id must name a TextView, or the cast
     * fails.
     */
    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Each child of a list LinearLayout is a row that holds its value in tv_data. The index must
     * be below getChildCount().
     */
    private static String row(View list, int index) {
        return ((TextView) ((LinearLayout) list).getChildAt(index).findViewById(R.id.tv_data)).getText().toString();
    }
}
