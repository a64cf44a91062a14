/*
 * Gathers a layout's views by ID from the root, including a BatteryView and a nested title-bar
 * binding built over an included layout. It also wires one shared click listener to its two
 * buttons.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvito.play.widget.view.BatteryView;
import ice.jws.bxrootbox.R;

public abstract class ActivityPowerRecoverBinding extends ViewDataBinding {
    public final LayoutTitleBarBinding includeTitleBar;
    public final BatteryView battery;
    public final ImageView ivBatteryRecover;
    public final TextView tvBattery;
    public final TextView tvTip;
    public final TextView tvBatteryQuantity;
    public final Button btnRecover;
    public final Button btnRecoverComplete;
    public final FrameLayout container;

    protected ActivityPowerRecoverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The nested binding is built over the view with the include's ID, so its lookups search
        // only that subtree. If that ID is missing, the nested constructor gets a null root and
        // construction throws a NullPointerException.
        includeTitleBar = new LayoutTitleBarBindingImpl(bindingComponent, root.findViewById(R.id.include_title_bar));
        battery = root.findViewById(R.id.battery);
        ivBatteryRecover = root.findViewById(R.id.iv_battery_recover);
        tvBattery = root.findViewById(R.id.tv_battery);
        tvTip = root.findViewById(R.id.tv_tip);
        tvBatteryQuantity = root.findViewById(R.id.tv_battery_quantity);
        btnRecover = root.findViewById(R.id.btn_recover);
        btnRecoverComplete = root.findViewById(R.id.btn_recover_complete);
        container = root.findViewById(R.id.container);
    }

    /**
     * Only the two buttons are wired; the title bar's back and right images are reached through
     * includeTitleBar and need their own listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        btnRecover.setOnClickListener(onClickListener);
        btnRecoverComplete.setOnClickListener(onClickListener);
    }
}
