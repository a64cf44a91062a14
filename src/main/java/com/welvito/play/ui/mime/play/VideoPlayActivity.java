/*
 * Plays the video file whose path arrives in the "videoPath" extra, with a white title and back
 * icon over the player. initView reads the path, builds a VideoPlayer, attaches its player to
 * playerView and starts playback; onDestroy releases it. A full-screen button toggles the window's
 * full-screen flag and the action bar, tracked by isFullScreen. The title's right icon shares the
 * same file through a file provider. The static launchers put the path under the key that initView
 * reads.
 */
package com.welvito.play.ui.mime.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvito.play.databinding.ActivityVideoPlayBinding;
import com.welvito.play.utils.VideoPlayer;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ShareUtils;

import ice.jws.bxrootbox.R;

import java.lang.reflect.Field;

/***
 * 视频播放
 */
public class VideoPlayActivity extends WrapperBaseActivity<ActivityVideoPlayBinding, BaseViewModel> {

    /**
     * Path from the launching intent, used both as the media source and as the file to share; null
     * if the extra was not set.
     */
    private String input;

    private VideoPlayer mVideoPlayer;

    private ImageView imageButtonFullScreen;
    /**
     * Current full-screen state; each button press flips it, and the button icon is chosen from
     * it.
     */
    private Boolean isFullScreen = false;

    @Override
    public void initView() {
        initToolBar("视频播放");
        setToolBarBg(null);

        getTopicTitle().setTextColor(Color.WHITE);
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        input = getIntent().getStringExtra("videoPath");
        binding.playerView.setVisibility(View.VISIBLE);
        initVideo();
        imageButtonFullScreen = findViewById(R.id.exo_fullscreen_button);
        imageButtonFullScreen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Entering adds FLAG_FULLSCREEN. Leaving clears that flag through the window
                // attributes, also clears FLAG_LAYOUT_NO_LIMITS, and shows the action bar again if
                // one exists.
                if (!isFullScreen) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if(getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    isFullScreen = true;
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    if(getSupportActionBar() != null) {
                        getSupportActionBar().show();
                    }
                    isFullScreen = false;
                }
                // Shows the exit icon while full screen and the enter icon otherwise.
                imageButtonFullScreen.setImageResource(isFullScreen ? R.mipmap.icon_full_screen_exit : R.mipmap.icon_full_screen);
            }
        });

    }




    /**
     * Must run after input is read, because the media source is built from it. The player is
     * attached to the view before the source is set and playback starts.
     */
    private void initVideo() {
        mVideoPlayer = new VideoPlayer(this);
        binding.playerView.setPlayer(mVideoPlayer.getPlayer());
        mVideoPlayer.initMediaSource(this, input);
        mVideoPlayer.play(true);
    }


    private int entityId;


    /**
     * 分享功能
     */
    private void share() {
        // Reads APPLICATION_ID by reflection from the BuildConfig class of the fixed package and
        // appends ".fileProvider" to form the provider authority. Any failure, such as a missing
        // class or field, is printed and the share is skipped.
        try {

            String packageName = "ice.jws.bxrootbox";
            Class buildClass = Class.forName(packageName + ".BuildConfig");
            Field applicationIdField = buildClass.getDeclaredField("APPLICATION_ID");
            Object applicationId = applicationIdField.get(null);

            // 分享
            ShareUtils.shareFile(mContext,applicationId.toString()+".fileProvider",input);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_right){
            share();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the layout is set, because Android rejects window features that are
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题栏。
        setDataBindingLayout(R.layout.activity_video_play);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initView never ran, so the release is guarded.
        if(mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }




    /**
     * Both launchers store the path under "videoPath"; this one also adds "entityId".
     */
    public static void startActivity(Context mContext ,String videoPath,int entityId){
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("entityId", entityId);
        mContext.startActivity(intent);
    }


    public static void startActivity(Context mContext ,String videoPath){
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("videoPath", videoPath);
        mContext.startActivity(intent);
    }
}
