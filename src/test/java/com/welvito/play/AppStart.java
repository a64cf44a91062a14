package com.welvito.play;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.util.Map;

import com.blankj.utilcode.util.SPUtils;
import com.welvito.play.dao.AppDatabase;
import com.welvito.play.dao.DatabaseManager;
import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.utils.GPSUtils;
import com.zy.devicelibrary.DeviceLibrary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ice.jws.bxrootbox.R;

/**
 * Does the host's part in tests: starts the app as a launcher would and follows the screens it opens.
 */
public final class AppStart {
    private AppStart() {
    }

    /** Sends the launcher intent to the activity the manifest names for it. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        freshProcess();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        Activity activity = build(intent);
        idle();
        return activity;
    }

    /** A first start: agrees in the agreement dialog and returns the main screen it leads to. */
    public static MainActivity main() {
        Activity launcher = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_agree).performClick();
            idle();
        }
        return (MainActivity) next(launcher);
    }

    /** Builds and shows the activity that was started last (from any screen). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        T activity = (T) build(intent);
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test gets a new App, but the JVM keeps statics from the tests before it. A real start is a
     * new process: the device library starts again for this App as its onCreate does, and the
     * singletons made for an earlier App (database, location helper, preferences) are dropped.
     */
    public static void freshProcess() {
        Application app = RuntimeEnvironment.getApplication();
        if (ReflectionHelpers.getStaticField(DeviceLibrary.class, "application") == app) {
            return;
        }
        ReflectionHelpers.setStaticField(DeviceLibrary.class, "application", null);
        DeviceLibrary.init(app);
        DatabaseManager database = ReflectionHelpers.getStaticField(DatabaseManager.class, "instance");
        if (database != null) {
            ReflectionHelpers.<AppDatabase>getField(database, "database").close();
            ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        }
        ReflectionHelpers.setStaticField(GPSUtils.class, "instance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
    }

    private static Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
