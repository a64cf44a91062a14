/*
 * Holds one ImageView looked up by ID under the root view at construction; the field stays null if
 * the layout lacks that ID.
 */
package com.welvito.play.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ice.jws.bxrootbox.R;

public abstract class LayoutBatteryViewBinding extends ViewDataBinding {
    public final ImageView ivPower;

    protected LayoutBatteryViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivPower = root.findViewById(R.id.iv_power);
    }
}
