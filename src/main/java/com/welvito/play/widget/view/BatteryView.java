/*
 * The view inflates the battery layout and serves as the receiver's callback itself. init
 * registers a BatteryBroadCast; each reading then updates the image level, is cached, and is
 * forwarded to the outside callback when one is set. No reading arrives before init. The receiver
 * is unregistered when the view detaches.
 */
package com.welvito.play.widget.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.welvito.play.databinding.LayoutBatteryViewBinding;
import com.welvito.play.utils.battery.BatteryBroadCast;
import com.welvito.play.utils.battery.ChargeMode;

import ice.jws.bxrootbox.R;

/**
 * 电池图：按百分比画出电量，init 后跟随电池广播并把每次变化交给回调。
 */
public class BatteryView extends FrameLayout implements BatteryBroadCast.BatteryChangeCallBack {

    private final LayoutBatteryViewBinding binding;
    private BatteryBroadCast batteryBroadCast;
    private BatteryBroadCast.BatteryChangeCallBack batteryChangeCallBack;
    private int lastLevel;
    private ChargeMode lastChargeMode;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the inflated layout inside this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_battery_view, this, true);
    }

    /**
     * @param percent 0–100，ClipDrawable 的 level 为 0–10000
     */
    public void updatePower(int percent) {
        // Example: 57 percent becomes level 5700, so the clip shows 57% of the drawable.
        binding.ivPower.setImageLevel(percent * 100);
    }

    public void init() {
        batteryBroadCast = new BatteryBroadCast(this);
        // ACTION_BATTERY_CHANGED is sticky, so a reading can arrive right after registration,
        // before any callback is set.
        getContext().registerReceiver(batteryBroadCast, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void setBatteryChangeCallBack(BatteryBroadCast.BatteryChangeCallBack batteryChangeCallBack) {
        this.batteryChangeCallBack = batteryChangeCallBack;
        // The sticky reading may have come before the callback was set.
        if (lastChargeMode != null) {
            batteryChangeCallBack.onBatteryChange(lastLevel, lastChargeMode);
        }
    }

    @Override
    public void onBatteryChange(int level, ChargeMode chargeMode) {
        updatePower(level);
        lastLevel = level;
        // A non-null lastChargeMode marks that at least one reading has arrived;
        // setBatteryChangeCallBack relies on it to replay that reading.
        lastChargeMode = chargeMode;
        if (batteryChangeCallBack != null) {
            batteryChangeCallBack.onBatteryChange(level, chargeMode);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (batteryBroadCast != null) {
            // Nulling the field after unregistering keeps a later detach from unregistering again.
            // A view that never ran init skips this block.
            getContext().unregisterReceiver(batteryBroadCast);
            batteryBroadCast = null;
        }
    }
}
