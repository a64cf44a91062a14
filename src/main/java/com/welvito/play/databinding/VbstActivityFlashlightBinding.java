/*
 * Finds four ImageViews, a TextView and a Switch by ID under the root view, and offers a method
 * that attaches a click listener to just one of the images.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class VbstActivityFlashlightBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvPowerQuantity;
    public final ImageView ivFlashlightLight;
    public final ImageView ivFlashlight;
    public final Switch switchOn;
    public final ImageView ivSos;

    protected VbstActivityFlashlightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.iv_back);
        tvPowerQuantity = root.findViewById(R.id.tv_power_quantity);
        ivFlashlightLight = root.findViewById(R.id.iv_flashlight_light);
        ivFlashlight = root.findViewById(R.id.iv_flashlight);
        switchOn = root.findViewById(R.id.switch_on);
        ivSos = root.findViewById(R.id.iv_sos);
    }

    /**
     * Only ivSos is wired. ivBack, both other images and the switch need listeners set directly by
     * the caller, and a null argument clears the listener on ivSos.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivSos.setOnClickListener(onClickListener);
    }
}
