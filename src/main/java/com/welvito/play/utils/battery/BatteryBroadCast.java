/*
 * Ignores every intent except ACTION_BATTERY_CHANGED. It reads the level and plugged extras and
 * forwards the level together with the plugged value mapped through ChargeMode.of.
 */
package com.welvito.play.utils.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电池广播：把电量和充电方式交给回调。
 */
public class BatteryBroadCast extends BroadcastReceiver {

    public interface BatteryChangeCallBack {
        void onBatteryChange(int level, ChargeMode chargeMode);
    }

    private final BatteryChangeCallBack callBack;

    public BatteryBroadCast(BatteryChangeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Missing extras default to 0, which gives level 0 and NONE. The level is passed as
            // read, without applying EXTRA_SCALE.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            callBack.onBatteryChange(level, ChargeMode.of(plugged));
        }
    }
}
