/*
 * Finds a BatteryView, three labels, a Switch and an image under the root view, plus a nested
 * title-bar binding. It exposes a method that routes clicks from the image.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvito.play.widget.view.BatteryView;
import ice.jws.bxrootbox.R;

public abstract class ActivityPowerSavingBinding extends ViewDataBinding {
    public final LayoutTitleBarBinding includeTitleBar;
    public final BatteryView battery;
    public final TextView tvBattery;
    public final TextView tvBatteryMode;
    public final TextView tvBatteryTip;
    public final Switch stPowerSaving;
    public final ImageView ivPowerSaving;

    protected ActivityPowerSavingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The title bar gets its own binding rooted at the included view, so its back and right
        // images are reached through includeTitleBar.
        includeTitleBar = new LayoutTitleBarBindingImpl(bindingComponent, root.findViewById(R.id.include_title_bar));
        battery = root.findViewById(R.id.battery);
        tvBattery = root.findViewById(R.id.tv_battery);
        tvBatteryMode = root.findViewById(R.id.tv_battery_mode);
        tvBatteryTip = root.findViewById(R.id.tv_battery_tip);
        stPowerSaving = root.findViewById(R.id.st_power_saving);
        ivPowerSaving = root.findViewById(R.id.iv_power_saving);
    }

    /**
     * The switch gets no listener here; its state changes need a separate listener set by the
     * caller.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivPowerSaving.setOnClickListener(onClickListener);
    }
}
