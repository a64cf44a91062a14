/*
 * Drives the media screens reached from tab 3 of the main screen, using small files written to the
 * DCIM folder of external storage. Each test opens a tab entry with tap and answers the app's
 * permission prompt with answer, or grants the permissions up front. It then takes the started
 * activity from AppStart.next and uses list to wait for the loaded items before checking them. The
 * video test also hooks ShadowMediaPlayer so those files can be played, then checks ordering,
 * refresh, playback, full screen and sharing.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.main.fra.ThreeMainFragment;
import com.welvito.play.ui.mime.play.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import ice.jws.bxrootbox.R;

/** Local videos (player, full screen, share) and local images (viewer), from tab 3. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Bytes written into every file the tests create, whatever its extension, so videos and images
     * here differ only by file name.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * Creates the file in DCIM with the PNG bytes and sets its last-modified time to noon on the
     * given day; month is zero-based, as the Calendar constants passed in are.
     */
    private static File make(String name, int year, int month, int day) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        // The lists sort and label items by this time, read in the default time zone.
        file.setLastModified(new GregorianCalendar(year, month, day, 12, 0).getTimeInMillis());
        return file;
    }

    /** Tab 3 of the main screen: taps the entry with this id. */
    private static void tap(MainActivity main, int id) {
        // The tab is clicked and the looper idled before the search so the tab 3 fragment is among
        // those the manager holds.
        main.findViewById(R.id.rb_three).performClick();
        AppStart.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThreeMainFragment) {
                fragment.requireView().findViewById(id).performClick();
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no tab 3");
    }

    /** Confirms the prompt and answers the system request. */
    private static void answer(MainActivity main, boolean grant) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // The request the app made once its prompt was confirmed; its code and permission names
        // are echoed back below.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grant) {
            // Granting in the shadow application before delivering the result lets later
            // permission checks in the app see the grant; a refusal leaves them ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // grantResults has two entries, sized for a two-permission request, both carrying the same
        // answer.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        AppStart.idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // round so work posted from other threads runs; the assert after the loop fails on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppStart.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(Activity media, int count) throws InterruptedException {
        RecyclerView ry = media.findViewById(R.id.ry);
        waitFor(() -> ry.getAdapter().getItemCount() == count);
        // A RecyclerView creates item views only during layout, so it is measured and laid out at
        // a fixed 1080 by 1920; without this findViewHolderForAdapterPosition returns null.
        ry.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ry.layout(0, 0, 1080, 1920);
        return ry;
    }

    @Test
    public void videosListRefreshPlayFullScreenAndShare() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps the shadow of each MediaPlayer created, so the one the video screen builds is the
        // last entry.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Supplies media info for any data source, a 1000 ms duration and no preparation delay, so
        // the players can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        make("old.mp4", 2023, Calendar.JANUARY, 2);
        File newest = make("new.mp4", 2024, Calendar.MAY, 6);
        // Two videos and one image: the list must hold 2 items, so the png is left out by its
        // extension.
        make("photo.png", 2024, Calendar.JUNE, 1);

        MainActivity main = AppStart.main();
        tap(main, R.id.iv_01);
        answer(main, true);
        Activity media = AppStart.next(main);
        // Position 0 carries the newest file's date, so the list is ordered newest first.
        RecyclerView ry = list(media, 2);
        View first = ry.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024年05月06日", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());

        // A file added after loading appears only through a refresh; the count reaching 3 also
        // shows .3gp counts as a video.
        make("clip.3gp", 2022, Calendar.MARCH, 3);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // directly replaces a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(media.findViewById(R.id.swipe_fresh))).onRefresh();
        // Advances the main looper clock by one second so work the refresh posts with a delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ry = list(media, 3);

        ry.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoPlayActivity video = AppStart.next(media);
        // Position 0 is still new.mp4 after the refresh, so the last player must have its path as
        // source and be started.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(newest.getPath()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        ImageView full = video.findViewById(R.id.exo_fullscreen_button);
        // The button toggles: the first click sets FLAG_FULLSCREEN and shows the exit icon, the
        // second clears it and restores the normal icon.
        full.performClick();
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.mipmap.icon_full_screen_exit, shadowOf(full.getDrawable()).getCreatedFromResId());
        full.performClick();
        assertEquals(0, video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(R.mipmap.icon_full_screen, shadowOf(full.getDrawable()).getCreatedFromResId());

        video.findViewById(R.id.iv_title_right).performClick();
        // The application's shadow records starts from any activity, so the chooser started by the
        // video screen is found here.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider, with a path ending in the
        // shared file's location.
        assertEquals("content", uri.getScheme());
        assertEquals("ice.jws.bxrootbox.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/DCIM/new.mp4"));
    }

    @Test
    public void imagesListAndTapShowsTheImage() throws Exception {
        make("a.png", 2023, Calendar.JANUARY, 2);
        make("b.jpg", 2024, Calendar.MAY, 6);
        make("c.mp4", 2024, Calendar.JUNE, 1);

        MainActivity main = AppStart.main();
        tap(main, R.id.iv_03);
        answer(main, true);
        Activity media = AppStart.next(main);
        RecyclerView ry = list(media, 2);
        // The viewer is a dialog whose content view's first child is an ImageView holding the
        // picture.
        ry.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle();

        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewGroup content = viewer.findViewById(android.R.id.content);
        assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
    }

    @Test
    public void refusingThePermissionOpensNothing() {
        MainActivity main = AppStart.main();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains what
        // launching the app started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        tap(main, R.id.iv_01);
        answer(main, false);
        assertNothingOpened(main);

        // Here the app's own prompt is declined, so no system request or screen should follow.
        tap(main, R.id.iv_03);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle();
        assertNothingOpened(main);
    }

    /** Only the system's permission request may have been started. */
    private static void assertNothingOpened(Activity main) {
        // Each remaining intent must lack a component; a start naming an activity class fails the
        // assert.
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(intent.getComponent());
        }
    }

    @Test
    public void noVideosShowsToastAndCloses() throws Exception {
        make("only.png", 2024, Calendar.MAY, 6);
        // Granted up front, so the entry opens the media screen without a prompt and answer is not
        // called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppStart.main();
        tap(main, R.id.iv_01);
        Activity media = AppStart.next(main);
        // With only a png present no video is found and the screen finishes itself; waitFor polls
        // because loading is asynchronous.
        waitFor(media::isFinishing);
        assertEquals("没有相关数据", ShadowToast.getTextOfLatestToast());
    }
}
