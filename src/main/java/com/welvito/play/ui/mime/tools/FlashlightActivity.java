/*
 * Turns the camera flash on and off, runs a blinking mode, and shows the battery percentage. The
 * flashlight image and the switch both call switchFlashlight, which stops blinking and toggles the
 * light. The SOS button sets flickering and makes sure the light is marked open. A background
 * thread started in each onResume blinks the flash while both flags are set; onPause clears the
 * flags, ends that loop and closes the light. A battery receiver registered in onCreate and
 * removed in onDestroy keeps the percent text current.
 */
package com.welvito.play.ui.mime.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;

import com.welvito.play.databinding.VbstActivityFlashlightBinding;
import com.welvito.play.utils.FlashUtils;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;

import ice.jws.bxrootbox.R;

import java.text.MessageFormat;

public class FlashlightActivity extends BaseActivity<VbstActivityFlashlightBinding, BaseViewModel> {
    /**
     * These fields are shared between the UI thread and the blink thread, which is why all four
     * state fields are volatile.
     */
    private volatile Boolean is_open = false;
    private volatile boolean flickering = false;
    private volatile boolean isStart = true;
    private Runnable blinkLoop;
    /**
     * The thread that the loop belongs to. Replacing it makes any older loop end at its next
     * check, so only the newest thread keeps blinking.
     */
    private volatile Thread blinkThread;

    private FlashUtils utils;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.ivBack.setOnClickListener(this);
        binding.ivFlashlight.setOnClickListener(this);
        binding.switchOn.setOnCheckedChangeListener((button,on) -> switchFlashlight());
    }

    @Override
    public void initView() {
        utils = new FlashUtils(mContext);

        // Background loop that runs while isStart is true and it is the current blinkThread. When
        // the light is open and flickering, it blinks 300 ms on and 300 ms off, a 600 ms cycle.
        blinkLoop = new Runnable() {
            @Override
            public void run() {
                while (isStart && blinkThread == Thread.currentThread()) {
                    if (is_open && flickering) {
                        utils.open();
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        utils.close();
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        };

        AdHelper.getInstance().showInterstitialAd(this);

    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_flashlight) {
            switchFlashlight();
        } else if (id == R.id.iv_sos) {
            // Blinking needs the light marked open; the loop itself then turns the flash on and
            // off.
            flickering = true;
            if (!is_open) {
                utils.open();
                is_open = true;
            }
            // While the light is on, the image shows the turn-off icon and the glow view is
            // visible.
            binding.ivFlashlight.setImageResource(is_open ? R.mipmap.vbst_icon_flashlight_close : R.mipmap.vbst_icon_flashlight_open);
            binding.ivFlashlightLight.setVisibility(is_open ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void switchFlashlight(){
        flickering = false;
        if (is_open) {
            utils.close();
            is_open = false;
        } else {
            utils.open();
            is_open = true;
        }
        binding.ivFlashlight.setImageResource(is_open ? R.mipmap.vbst_icon_flashlight_close : R.mipmap.vbst_icon_flashlight_open);
        binding.ivFlashlightLight.setVisibility(is_open ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_flashlight);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Battery-changed is a sticky broadcast, so the receiver gets the current level right
        // after it is registered.
        registerReceiver(receiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                //百分比
                int percent = -1;
                // Without a valid scale the text shows -1%. Example: level 45 of scale 100 gives
                // 45, and level 3 of scale 4 gives 75. Multiplying by 100 before dividing keeps
                // integer division from dropping the result to 0.
                if (level >= 0 && scale > 0) {
                    percent = (level * 100) / scale;
                }
                binding.tvPowerQuantity.setText(MessageFormat.format("{0}%", percent));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the blinking loop, on the first visit and again after each onPause.
        isStart = true;
        blinkThread = new Thread(blinkLoop);
        blinkThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isStart ends the loop after its current pass, and the flash is then closed
        // directly.
        flickering = false;
        is_open = false;
        isStart = false;
        utils.close();
    }
}
