/*
 * Lists the device's audio files from MediaStore, newest-modified first, and plays the chosen one
 * through MediaPlayerUtil with play, previous and next buttons and a seek bar. showAudio runs the
 * query on an io thread and fills listAda on the main thread. Row clicks, the buttons, and the
 * delete and rename actions all share playIndex, audioPath and isPlay, and switchPlay or play
 * carry out the change. A one-second timer started once in initView copies the player position
 * into the seek bar. onPause pauses playback, and onDestroy releases the player and stops the
 * timer.
 */
package com.welvito.play.ui.mime.play;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.welvito.play.databinding.ActivityAudioListBinding;
import com.welvito.play.filedialog.FileNameInputDialog;
import com.welvito.play.ui.adapter.AudioAdapter;
import com.welvito.play.utils.MediaPlayerUtil;
import com.welvito.play.utils.VTBStringUtils;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.baseUi.baseAdapter.BaseOnClickListener;
import com.brarefen.common.bean.DeviceInfo;
import com.brarefen.common.util.FileUtil;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.TextUtil;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.widget.dialog.CommonDialog;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.view.ItemDecorationPading;

import ice.jws.bxrootbox.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 音频播放列表
 */
public class AudioListActivity extends WrapperBaseActivity<ActivityAudioListBinding, BaseViewModel> implements BaseOnClickListener {

    /**
     * Rows built by showAudio; playIndex is a position in this list, so deleting a row must shift
     * it.
     */
    private List<DeviceInfo> listAda;
    private AudioAdapter adapter;
    private MediaPlayerUtil playerUtil;
    /**
     * UI-side playing flag: true shows the pause icon, false the play icon; the timer clears it
     * when the player is found not playing.
     */
    private boolean isPlay;
    private String audioPath;//当前播放的音频
    /**
     * Set as the seek bar maximum in onPrepared, so timer progress values from getcurrentduring
     * share its units.
     */
    private int audioDu;//音频总时间
    /**
     * -1 means nothing chosen yet; iv_next from -1 moves to row 0, while iv_upper from -1 or 0
     * only shows a toast.
     */
    private int playIndex = -1;
    private FileNameInputDialog nameDialog;
    /**
     * Kept so each rename can load a new name, extension and confirm listener before the single
     * nameDialog is shown.
     */
    private FileNameInputDialog.Builder nameBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_audio_list);
    }

    /**
     * Timer subscription; non-null means it is already running, and onDestroy disposes it.
     */
    Disposable observable = null;

    @Override
    public void initView() {
        nameBuilder = new FileNameInputDialog.Builder(mContext);
        nameDialog = nameBuilder.build();

        initToolBar("本地音频");
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back);


        listAda = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new AudioAdapter(mContext, listAda, R.layout.item_audio, this);
        binding.recycler.setAdapter(adapter);
        // The load is asynchronous, so rows may arrive after playerUtil and the timer are set up
        // below.
        showAudio();
        //获取media播放器
        playerUtil = new MediaPlayerUtil(null);
        setObservable();
        AdHelper.getInstance().showBanner(this, binding.container);
    }

    /**
     * 创建一个定时器-----
     * io 线程
     */
    private void setObservable() {
        // Guard so a second call cannot start a second ticking timer.
        if (observable != null) return;
        // Ticks are observed on the main thread because the handler touches binding views.
        observable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (playerUtil != null && playerUtil.isPlaying()) {
                            LogUtil.log("-------------------", "定时器" + playerUtil.getcurrentduring());
                            binding.seekBar.setProgress(playerUtil.getcurrentduring());
                        } else {
                            // Runs once per stop: if the player is not playing while isPlay is
                            // still true (the player stopped without play() clearing the flag),
                            // the icon and seek bar are reset and isPlay is cleared so later ticks
                            // skip this.
                            if (isPlay) {
                                isPlay = false;
                                binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vbv_icon_play_play : R.mipmap.vbv_icon_play_pause);
                                binding.seekBar.setProgress(0);
                            }
                        }
                    }
                });
    }

    private void play() {
        // With no selected path the toggle is ignored, so isPlay and the icon stay as they are.
        if (StringUtils.isEmpty(audioPath)) return;

        // The flag is flipped before acting, so true here means the user asked to start or resume.
        isPlay = !isPlay;
        binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vbv_icon_play_play : R.mipmap.vbv_icon_play_pause);

        if (isPlay) {
            // When meaIsNull is true a fresh start is needed; the prepared callback resumes
            // playback and sets the seek bar maximum from getDuring. Otherwise the existing player
            // is resumed.
            if (playerUtil.meaIsNull()) {
                playerUtil.startMusic(audioPath, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        playerUtil.rePlayMusic();
                        audioDu = playerUtil.getDuring();
                        LogUtil.log("-----------------", audioDu + "最大");
                        binding.seekBar.setMax(audioDu);
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                    }
                });
            } else {
                playerUtil.rePlayMusic();
            }
        } else {
            playerUtil.pauseMusic();
        }
    }

    @Override
    public void onClickCallback(View view) {

        switch (view.getId()) {
            case R.id.iv_next:
                // With 5 rows, playIndex 4 gives 4 >= 4 and only a toast; with an empty list -1 >=
                // -1 also blocks, so get() is never out of range.
                if (playIndex >= listAda.size() - 1) {
                    ToastUtils.showToast("已经是最后一首");
                    return;
                }
                int next = ++playIndex;
                audioPath = listAda.get(next).getPath();
                // playIndex was already advanced above, so this reads the same row as next.
                binding.tvName.setText(listAda.get(playIndex).getVersion());
                switchPlay();
                break;
            case R.id.iv_play:
                play();
                break;
            case R.id.iv_upper:
                // Blocks both row 0 and the unselected -1 state before decrementing.
                if (playIndex <= 0) {
                    ToastUtils.showToast("已经是第一首");
                    return;
                }
                int upper = --playIndex;

                audioPath = listAda.get(upper).getPath();
                binding.tvName.setText(listAda.get(playIndex).getVersion());
                switchPlay();

                break;
        }
    }

    /**
     * Loads audioPath into the player whatever the current state. If already playing, the path
     * goes to next. If stopped with meaIsNull true, play() flips isPlay on and starts fresh,
     * setting the seek bar maximum. Otherwise next is used and the flag and icon are forced to
     * playing; this branch does not change the seek bar maximum.
     */
    private void switchPlay() {

        if (isPlay) {
            playerUtil.next(audioPath);
        } else {
            if (playerUtil.meaIsNull()) {
                play();
            } else {
                playerUtil.next(audioPath);

                isPlay = true;
                binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vbv_icon_play_play : R.mipmap.vbv_icon_play_pause);
            }
        }
    }


    /**
     * 展示音频
     */
    private void showAudio() {
        // Hidden in both the success and error consumers below.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<DeviceInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DeviceInfo>> emitter) throws Exception {
                List<DeviceInfo> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    //专辑id  title_key  title   duration="时长"  _id  artist="歌手"  _data=文件路径  _size=文件大小  album=名称
                    cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
                    // A null or empty cursor emits an empty list and returns; the finally block
                    // still runs, so the cursor is closed on this path too.
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast()) {
                                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                                // Matching is case-sensitive: "song.mp3" gives "mp3", but
                                // "SONG.MP3" or any other ending gives "0".
                                String type = path.endsWith(".mp3") ? "mp3" : path.endsWith(".wav") ? "wav" : path.endsWith(".m4a") ? "m4a" :
                                        path.endsWith(".ogg") ? "ogg" : path.endsWith(".aac") ? "aac" : "0";
                                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

                                // DeviceInfo fields hold audio data: totalMemory the file's
                                // lastModified time, memory the MediaStore id, resolution the
                                // path, version the formatted file name, serial the formatted
                                // duration, model the artist, storageTotal the size.
                                DeviceInfo deviceInfo = new DeviceInfo();
                                File file = new File(path);
                                String filename = file.getName();
                                deviceInfo.setTotalMemory(file.lastModified());
                                deviceInfo.setMemory(id);
                                deviceInfo.setResolution(path);
                                deviceInfo.setVersion(TextUtil.formatName(filename));
                                deviceInfo.setSerial(TextUtil.formatDuration(duration));
                                if (artist == null) {
                                    deviceInfo.setModel("");
                                } else {
                                    deviceInfo.setModel(TextUtil.formatName(artist));
                                }
                                deviceInfo.setStorageTotal(size);
                                deviceInfo.setType(type);
                                // MediaStore rows whose file no longer exists on disk are dropped.
                                if (file.exists() && file.isFile())
                                    list.add(deviceInfo);

                                cursor.moveToNext();
                            }
                        }
                    } else {
                        emitter.onNext(list);
                        return;
                    }

                } catch (Exception e) {
                    // On a failed read, the rows gathered so far are still sorted and emitted
                    // below.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                //根据  记录排序
                Collections.sort(list, new Comparator<DeviceInfo>() {
                    //从大到小倒叙
                    @Override
                    public int compare(DeviceInfo o1, DeviceInfo o2) {
                        // Descending by lastModified: a file stamped 2000 sorts before one stamped
                        // 1000; equal stamps keep their relative order.
                        if (o1.getTotalMemory() > o2.getTotalMemory()) {
                            return -1;
                        }
                        else if (o1.getTotalMemory() == o2.getTotalMemory()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DeviceInfo>>() {
            @Override
            public void accept(List<DeviceInfo> info) throws Exception {
                hideLoadingDialog();
                // Appends rather than replaces; showAudio is only called from initView, so rows
                // load once.
                listAda.addAll(info);
                adapter.addAllAndClear(listAda);
                // tvWarn shows the empty-list message when nothing was found.
                if (listAda.size() == 0) {
                    binding.tvWarn.setVisibility(View.VISIBLE);
                } else {
                    binding.tvWarn.setVisibility(View.INVISIBLE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void baseOnClick(View view, int position, Object data) {
        switch (view.getId()) {
            case R.id.con_delete:
                CommonDialog.showDialog(mContext, "", "删除后无法恢复,点击确定删除", new ConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Deleting the current row clears audioPath and pauses; playIndex keeps
                        // its value and then names the row that slides into that position.
                        if (playIndex == position) {
                            audioPath = "";
                            binding.tvName.setText("请选择音频播放");
                            playerUtil.pauseMusic();
                        } else if (playIndex > position) {
                            // Keeps playIndex on the same track: playing row 3 and deleting row 1
                            // leaves it at 2.
                            playIndex = playIndex - 1;
                        }
                        // The file is deleted from disk before the row is removed, and both use
                        // this position.
                        FileUtil.delete(listAda.get(position).getPath());
                        listAda.remove(position);
                        adapter.setShowMenuP(-1);
                        adapter.addAllAndClear(listAda);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.con_name:
                // The extension is the text after the last '.' in the display name; with no dot
                // lastIndexOf gives -1, so the whole name is passed.
                nameBuilder.setNameAndExtension(listAda.get(position).getVersion(), listAda.get(position).getVersion().substring(listAda.get(position).getVersion().lastIndexOf(".") + 1)).setConfirmListener(new BaseOnClickListener() {
                    @Override
                    public void baseOnClick(View view, int position2, Object data) {
                        // The old path is kept so the media index can be told about the old file
                        // as well as the new one.
                        String name = listAda.get(position).getPath();
                        String chageFileName = VTBStringUtils.chageFileName(listAda.get(position).getPath(), data.toString());
                        listAda.get(position).setResolution(chageFileName);
                        listAda.get(position).setVersion(data.toString());
                        adapter.notifyDataSetChanged();

                        VTBStringUtils.notifyLocalMedia(mContext, name);
                        VTBStringUtils.updateGallery(mContext, chageFileName);

                        // If the renamed row is the current track, playback switches to the file's
                        // new path.
                        if (playIndex == position) {
                            audioPath = chageFileName;
                            binding.tvName.setText(data.toString());
                            switchPlay();
                        }
                    }
                });
                nameDialog.show();
                break;
        }
    }

    @Override
    public void bindEvent() {
        // Routes the layout's button clicks to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<DeviceInfo>() {
            @Override
            public void onItemClick(View view, int position, DeviceInfo deviceInfo) {
                audioPath = deviceInfo.getPath();
                binding.tvName.setText(deviceInfo.getVersion());
                // A row tap sets the path, title and index together so the next and previous
                // buttons continue from this row.
                playIndex = position;
                switchPlay();
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Seeks only while playing; a drag while paused is ignored, and the next timer
                // tick overwrites the bar while playing.
                if (playerUtil.isPlaying()) {
                    playerUtil.curento(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before release so no code that checks the flag acts as if playback were still
        // running.
        isPlay = false;
        //清空媒体播放器
        if (playerUtil != null) {
            playerUtil.release();
        }
        if (observable != null) {
            observable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when playing, setting the flag and icon to the paused state so a later
        // play() tap resumes.
        if (playerUtil != null && playerUtil.isPlaying()) {
            isPlay = false;
            binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vbv_icon_play_play : R.mipmap.vbv_icon_play_pause);
            playerUtil.pauseMusic();
        }
    }
}
