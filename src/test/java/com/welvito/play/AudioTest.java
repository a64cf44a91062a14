/*
 * Robolectric tests for the local audio list opened from the main screen's third tab. AudioStore
 * stands in for the media store: setUp registers it under the "media" authority, and addAudio
 * writes a three-byte file under Music and inserts its row through the real resolver.
 * ShadowMediaPlayer reports every source as 180000 ms long, and the create listener collects each
 * player shadow, so the tests can check that exactly one player exists and what it plays. open()
 * reaches the screen through AppStart and waits for the loading dialog to close. list() lays the
 * RecyclerView out at a fixed size before every row lookup so view holders exist.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.main.fra.ThreeMainFragment;
import com.welvito.play.ui.mime.play.AudioListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ice.jws.bxrootbox.R;

/** Local audio from tab 3. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /** The device's media store: its audio table. */
    public static class AudioStore extends ContentProvider {
        /**
         * In-memory database made in onCreate; setUp registers a fresh provider for each test.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLite create an in-memory database.
            db = SQLiteDatabase.create(null);
            // The column names are the MediaStore.Audio.Media constants, so the app's projection
            // and sort order resolve against this table.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, title_key TEXT, artist TEXT, duration INTEGER, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored: every query reads the one table, with selection, arguments and
            // order passed straight through.
            return db.query("audio", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri; a failed insert yields an id of -1.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removal is checked on disk and in the list, so deletes and updates change nothing
            // and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Filled by the create listener with one entry per MediaPlayer the app builds.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private File dir;
    private AudioListActivity audio;

    @Before
    public void setUp() {
        // "media" is the authority of MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, so the app's
        // queries reach AudioStore.
        Robolectric.setupContentProvider(AudioStore.class, "media");
        // Granted up front so permission checks pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The arguments are duration 180000 ms (3:00) and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        dir = new File(Environment.getExternalStorageDirectory(), "Music");
        dir.mkdirs();
    }

    private File addAudio(String name, long modified) throws Exception {
        File file = new File(dir, name);
        // Three bytes, matching the SIZE value of 3 stored below.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The file's modification time is set by hand; the tests pass times 60 s apart and expect
        // the newer file first.
        assertTrue(file.setLastModified(modified));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, file.getPath());
        values.put(MediaStore.Audio.Media.TITLE, name);
        values.put(MediaStore.Audio.Media.TITLE_KEY, name);
        values.put(MediaStore.Audio.Media.ARTIST, MediaStore.UNKNOWN_STRING);
        values.put(MediaStore.Audio.Media.DURATION, 180000);
        values.put(MediaStore.Audio.Media.SIZE, 3);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls up to 300 times with a 10 ms sleep, about 3 s, draining the main looper each time
        // so results posted from other threads arrive. The final assert fails if the condition
        // never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppStart.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Tab 3, iv_02, then waits until the media store query has been shown. */
    private void open() throws Exception {
        // Accepts the first-start agreement and returns the main screen.
        MainActivity main = AppStart.main();
        main.findViewById(R.id.rb_three).performClick();
        AppStart.idle();
        // Tab one's fragment has an iv_02 too, so the click is searched only within
        // ThreeMainFragment's view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThreeMainFragment) {
                fragment.requireView().findViewById(R.id.iv_02).performClick();
            }
        }
        audio = AppStart.next(main);
        // Taken right after the screen is built, before any later dialog could become the latest
        // one.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    private RecyclerView list() {
        RecyclerView list = audio.findViewById(R.id.recycler);
        // An exact 1080x1920 pass lays out the rows. It is repeated before each lookup so that
        // changes since the last click are laid out as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private View row(int position, int id) {
        // Throws NullPointerException if that position has no laid-out holder.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String name(int position) {
        return ((TextView) row(position, R.id.tv_name)).getText().toString();
    }

    /** The player bar's track name (the rows hold tv_name too). */
    private String playing() {
        // The seek bar's parent is the player bar, so the search finds the bar's tv_name rather
        // than a row's.
        View bar = (View) audio.findViewById(R.id.seek_bar).getParent();
        return ((TextView) bar.findViewById(R.id.tv_name)).getText().toString();
    }

    private int playIcon() {
        // Resource id the drawable was built from, which tells the play image from the pause
        // image.
        return shadowOf(((ImageView) audio.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId();
    }

    private void assertPlays(File file) {
        // Switching tracks must reuse the single player, which must be started on the file's path.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(file.getPath()), players.get(0).getDataSource());
    }

    private void click(int id) {
        click(audio.findViewById(id));
    }

    private static void click(View view) {
        // Idling after each click lets posted UI work finish before the asserts.
        view.performClick();
        AppStart.idle();
    }

    @Test
    public void listsNewestFirstPlaysStepsAndSeekBarFollows() throws Exception {
        // new.mp3 is newer by 60000 ms, so it must be row 0 even though it was added second.
        File old = addAudio("old.mp3", 1_600_000_000_000L);
        File fresh = addAudio("new.mp3", 1_600_000_060_000L);
        open();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("new.mp3", name(0));
        // 180000 ms is shown as minutes and seconds, zero-padded.
        assertEquals("03:00", ((TextView) row(0, R.id.tv_time)).getText().toString());
        assertEquals("old.mp3", name(1));
        // The warning stays hidden while the list has rows.
        assertEquals(View.INVISIBLE, audio.findViewById(R.id.tv_warn).getVisibility());

        click(list().findViewHolderForAdapterPosition(0).itemView);
        assertEquals("new.mp3", playing());
        assertPlays(fresh);
        assertEquals(R.mipmap.vbv_icon_play_pause, playIcon());
        SeekBar seekBar = audio.findViewById(R.id.seek_bar);
        // The maximum equals the 180000 ms duration from the media info provider.
        assertEquals(180000, seekBar.getMax());
        // Advances the main looper clock by 5 s; the progress is polled because it may arrive
        // through posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> seekBar.getProgress() == 5000);

        // On the first track, previous only shows a toast. Next then moves to row 1, and a further
        // next at the end only toasts.
        click(R.id.iv_upper);
        assertEquals("已经是第一首", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_next);
        assertEquals("old.mp3", playing());
        assertPlays(old);
        click(R.id.iv_next);
        assertEquals("已经是最后一首", ShadowToast.getTextOfLatestToast());

        // Pausing leaves the same player PAUSED and brings back the play image.
        click(R.id.iv_play);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        assertEquals(R.mipmap.vbv_icon_play_play, playIcon());
        // Previous from a paused track plays the earlier file and restarts playback.
        click(R.id.iv_upper);
        assertPlays(fresh);
        assertEquals(R.mipmap.vbv_icon_play_pause, playIcon());
    }

    @Test
    public void deletingThePlayingTrackAsksFirstThenRemovesFileAndRow() throws Exception {
        File old = addAudio("old.mp3", 1_600_000_000_000L);
        File fresh = addAudio("new.mp3", 1_600_000_060_000L);
        open();
        // Row 0 is started first, so the delete hits the track that is playing.
        click(list().findViewHolderForAdapterPosition(0).itemView);
        click(row(0, R.id.iv_menu));
        // iv_menu reveals the row's con_menu.
        assertEquals(View.VISIBLE, row(0, R.id.con_menu).getVisibility());

        click(row(0, R.id.con_delete));
        // Cancelling must leave the file in place.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(fresh.exists());
        click(row(0, R.id.con_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming removes only that file and its row, hides the remaining row's menu, clears
        // the bar's track name and leaves the player PAUSED.
        assertFalse(fresh.exists());
        assertTrue(old.exists());
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("old.mp3", name(0));
        assertEquals(View.GONE, row(0, R.id.con_menu).getVisibility());
        assertEquals("请选择音频播放", playing());
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
    }

    @Test
    public void renamingThePlayingTrackRenamesFileAndRowAndPlaysTheNewPath() throws Exception {
        File old = addAudio("old.mp3", 1_600_000_000_000L);
        open();
        click(list().findViewHolderForAdapterPosition(0).itemView);
        click(row(0, R.id.iv_menu));
        click(row(0, R.id.con_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_name);
        // The dialog splits "old.mp3" into the editable "old" and the fixed ".mp3".
        assertEquals("old", input.getText().toString());
        assertEquals(".mp3", ((TextView) dialog.findViewById(R.id.tv_extension)).getText().toString());
        // An empty name is refused with a toast; the dialog stays open and the file is untouched.
        input.setText("");
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(old.exists());
        input.setText("renamed");
        // The new base name plus the kept extension gives renamed.mp3 in the same folder.
        click(dialog.findViewById(R.id.tv_confirm));

        File renamed = new File(dir, "renamed.mp3");
        assertFalse(old.exists());
        assertTrue(renamed.exists());
        assertEquals("renamed.mp3", name(0));
        // The new path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(renamed.getPath()));
        assertEquals("renamed.mp3", playing());
        assertPlays(renamed);
    }

    @Test
    public void noAudioShowsTheWarningAndPlayDoesNothing() throws Exception {
        // No rows were inserted, so the store is empty.
        open();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.tv_warn).getVisibility());
        // Play with no track keeps the play image and creates no player.
        click(R.id.iv_play);
        assertEquals(R.mipmap.vbv_icon_play_play, playIcon());
        assertTrue(players.isEmpty());
        click(R.id.iv_next);
        assertEquals("已经是最后一首", ShadowToast.getTextOfLatestToast());
    }
}
