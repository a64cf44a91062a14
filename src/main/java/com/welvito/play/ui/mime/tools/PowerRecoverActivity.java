/*
 * Runs a timed battery repair animation unlocked by a rewarded ad and shows live charging state
 * from system battery broadcasts. initView sets a starting gauge level from a saved "isRecover"
 * flag, loads the rotate animation and registers the receiver. The recover button waits for the ad
 * reward; recover then drives a timer that cycles the gauge and counts the percentage up. When the
 * timer completes it saves the flag and switches the screen to its finished state, and onDestroy
 * disposes the timer, cancels the animation and unregisters the receiver.
 */
package com.welvito.play.ui.mime.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.SPUtils;
import com.welvito.play.databinding.ActivityPowerRecoverBinding;
import com.brarefen.basecore.AdHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;

import ice.jws.bxrootbox.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

/**
 * 功能：电池修复
 */
public class PowerRecoverActivity extends BaseActivity<ActivityPowerRecoverBinding, BaseViewModel> {

    private final static String TAG = PowerRecoverActivity.class.getSimpleName();

    /**
     * Handle for the running timer, kept so onDestroy can stop emissions that would otherwise
     * touch the binding after the screen is gone.
     */
    Disposable subscribe;
    Animation rotateAnim;

    /**
     * Written by the receiver on every battery broadcast; only its value after the plugged check
     * decides the quantity text.
     */
    private boolean isCharge = false;
    private int BatteryN;
    private int BatteryV;

    private String BatteryStatus;
    private String BatteryHealth;

    private double BatteryT;

    private void recover() {
        recoverView(true);
        // intervalRange emits 0 through 100 inclusive, the first at once and the rest 200 ms
        // apart, so a run lasts 100 × 200 ms = 20 seconds; results are observed on the main thread
        // because each one updates views.
        subscribe = Observable.intervalRange(0, 101, 0, 200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Throwable {
                        // tick % 5 cycles through 0 to 4, so the gauge steps 0, 20, 40, 60, 80 and
                        // starts over, e.g. tick 7 gives step 2 and a gauge of 40.
                        long step = tick % 5;
                        binding.battery.updatePower((int)(step * 20));
                        // The percentage shows the tick value itself, so it climbs from 0 to 100
                        // in step with the ticks.
                        binding.tvBattery.setText(MessageFormat.format("{0}%", tick));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Throwable {
                        // The gauge ends full, and the saved flag makes later visits start at 80
                        // instead of 60 in initView.
                        binding.battery.updatePower(100);
                        SPUtils.getInstance().put("isRecover", true);
                        recoverView(false);
                    }
                })
                .subscribe();
    }

    /**
     * Shared by start and finish: both hide the recover button and show the tip and percentage,
     * while only the finish call stops the spin, hides the spinning image and reveals the complete
     * button.
     */
    private void recoverView(boolean isStart) {
        if (isStart) {
            binding.ivBatteryRecover.startAnimation(rotateAnim);
        } else {
            binding.ivBatteryRecover.clearAnimation();
            rotateAnim.cancel();
        }

        binding.btnRecover.setVisibility(View.INVISIBLE);
        binding.tvTip.setVisibility(View.VISIBLE);
        binding.tvBattery.setVisibility(View.VISIBLE);
        binding.ivBatteryRecover.setVisibility(isStart ? View.VISIBLE : View.INVISIBLE);
        binding.tvTip.setText(isStart ? "正在修复中..." : "电池已经修复成功！");

        if (!isStart) {
            binding.btnRecoverComplete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // The starting gauge level depends on whether a repair has completed before, read from the
        // same key that recover writes.
        if (SPUtils.getInstance().getBoolean("isRecover", false)) {
            binding.battery.updatePower(80);
        } else {
            binding.battery.updatePower(60);
        }

        // Loaded here so the animation exists by the time recoverView starts it, and so onDestroy
        // can cancel it.
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.anim_cooling_rotate);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state
        // right after registering, not only on the next change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        AdHelper.getInstance().showBannerAd(this, binding.container);
        AdHelper.getInstance().loadInterstitialAd(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The title bar is bound separately so that its back button reaches the same dispatcher.
        binding.includeTitleBar.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_recover_complete:
                finish();
                break;
            case R.id.btn_recover:
                // recover starts only from the reward callback; without a reward the screen stays
                // as it is.
                AdHelper.getInstance().showRewardAd(this, new AdHelper.OnRewardListener() {
                    @Override
                    public void onReward() {
                        recover();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_power_recover);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposal stops a timer that is still running, so doOnNext and doOnComplete do not fire
        // on a destroyed screen.
        if (subscribe != null) subscribe.dispose();
        if (rotateAnim != null) {
            rotateAnim.cancel();
            rotateAnim = null;
        }
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mBatInfoReceiver);
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

                // Extras missing from the intent read as 0, so a missing level shows as 0%.
                BatteryN = intent.getIntExtra("level", 0);   //目前电量
                BatteryV = intent.getIntExtra("voltage", 0);  //电池电压
                BatteryT = intent.getIntExtra("temperature", 0);  //电池温度
                int plugged = intent.getIntExtra("plugged", 0);
                Log.d(TAG, "onReceive: BatteryT = " + BatteryT);

                // These branches fill the status text and set isCharge, but the plugged check
                // below assigns isCharge on every path and has the last word; a status with no
                // case keeps the previous text.
                switch (intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        BatteryStatus = "充电状态";
                        isCharge = true;
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        BatteryStatus = "放电状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        BatteryStatus = "未充电";
                        isCharge = false;
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        BatteryStatus = "充满电";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        BatteryStatus = "未知道状态";
                        break;
                }

                // Health values without a case leave BatteryHealth at its previous value.
                switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        BatteryHealth = "未知错误";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        BatteryHealth = "状态良好";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        BatteryHealth = "电池没有电";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        BatteryHealth = "电池过热";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        BatteryHealth = "电池电压过高";
                        break;
                }

                // Any nonzero plugged value counts as charging, including sources other than AC,
                // USB and wireless; 0 means running on battery.
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                    //AC充电
                    isCharge = true;
                } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                    isCharge = true;
                } else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    isCharge = true;
                } else if (plugged != 0) {
                    isCharge = true;
                } else isCharge = false;

                // While charging, the level is not shown, e.g. plugged in at 45% shows the
                // charging text, while unplugged shows 当前电量：45%.
                String quantity = isCharge ? "充电中..." : MessageFormat.format("当前电量：{0}%", BatteryN);
                binding.tvBatteryQuantity.setText(quantity);
            }
        }
    };
}
